package app.photo.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.briritec.photoresizer.MainActivity;

/**
 * Closes the consent dialog and asks for the permissions with the code the dialog was shown for.
 */
public class ConsentAccessClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int permissionCode;

    public ConsentAccessClickListener(MainActivity activity, int permissionCode) {
        this.activity = activity;
        this.permissionCode = permissionCode;
    }

    @Override
    public void onClick(View view) {
        activity.consentDialog.dismiss();
        ActivityCompat.requestPermissions(activity, MainActivity.requiredPermissions, permissionCode);
    }
}
