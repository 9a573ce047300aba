/*
 * Forwards every tap on its view to the preview activity's onBackPressed, so the view acts like
 * the system back key.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.ImagePreviewActivity;

public class BackPressListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public BackPressListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
