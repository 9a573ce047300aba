package app.photo.ui;

import android.content.DialogInterface;

import com.briritec.photoresizer.MainActivity;

/**
 * The denied dialog's Cancel: closes the dialog and nothing else.
 */
public class PermissionCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public PermissionCancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
