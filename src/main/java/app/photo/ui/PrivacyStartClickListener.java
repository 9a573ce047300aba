package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.PrivacyActivity;

/**
 * START on the consent layout: remembers the consent in the preferences named after the package,
 * then opens the home screen.
 */
public class PrivacyStartClickListener implements View.OnClickListener {
    public final PrivacyActivity activity;

    public PrivacyStartClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences(activity.getPackageName(), 0).edit().putBoolean("privacycheck", true).apply();
        PrivacyActivity.invokeNavigateToMain(activity);
    }
}
