/*
 * Closes the grid activity's percentageDialog on tap; that field must already hold a dialog when
 * the listener fires.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.ImageGridActivityy;

public class DismissDialogListener implements View.OnClickListener {
    public final ImageGridActivityy activity;

    public DismissDialogListener(ImageGridActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.percentageDialog.dismiss();
    }
}
