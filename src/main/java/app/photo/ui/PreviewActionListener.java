/*
 * Starts sharing on tap by handing the preview activity to its static triggerShare method, which
 * does all the work.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.ImagePreviewActivity;

public class PreviewActionListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public PreviewActionListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePreviewActivity.triggerShare(activity);
    }
}
