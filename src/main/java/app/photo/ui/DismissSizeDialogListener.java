/*
 * Closes the grid activity's resizeDialog on tap; that field must already hold a dialog when the
 * listener fires.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.ImageGridActivityy;

public class DismissSizeDialogListener implements View.OnClickListener {
    public final ImageGridActivityy activity;

    public DismissSizeDialogListener(ImageGridActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resizeDialog.dismiss();
    }
}
