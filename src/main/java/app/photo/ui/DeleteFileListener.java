/*
 * Deletes the previewed image file when its view is tapped, then closes the preview with RESULT_OK
 * and a toast.
 */
package app.photo.ui;

import android.app.Activity;
import android.view.View;

import com.briritec.imageresizerphoto.R;
import com.briritec.photoresizer.ImagePreviewActivity;

public class DeleteFileListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public DeleteFileListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the file is already gone, nothing happens: no result is set and the screen stays
        // open.
        if (activity.imageFile.exists()) {
            if (activity.imageFile.delete()) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                // finish only schedules the close, so the activity's resources are still reachable
                // here for the toast text.
                activity.showToast(activity.getResources().getString(R.string.toast_string_delte));
                System.out.println("file Deleted :" + activity.imagePath);
            } else {
                System.out.println("file not Deleted :" + activity.imagePath);
            }
        }
    }
}
