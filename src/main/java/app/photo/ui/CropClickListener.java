package app.photo.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.briritec.photoresizer.MainActivity;

/**
 * Asks for the permissions with code 4; onRequestPermissionsResult then shows the camera or gallery choice.
 */
public class CropClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CropClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, MainActivity.requiredPermissions, 4);
    }
}
