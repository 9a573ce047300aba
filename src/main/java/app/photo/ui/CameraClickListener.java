package app.photo.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.briritec.photoresizer.MainActivity;

/**
 * Asks for the permissions with code 2; onRequestPermissionsResult then starts the camera.
 */
public class CameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, MainActivity.requiredPermissions, 2);
    }
}
