package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.MainActivity;

/**
 * Shows the popup menu anchored to the clicked view.
 */
public class MenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPopup(view);
    }
}
