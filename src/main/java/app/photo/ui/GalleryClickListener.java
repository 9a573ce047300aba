package app.photo.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.briritec.photoresizer.MainActivity;

/**
 * Asks for the permissions with code 1; onRequestPermissionsResult then opens the gallery chooser.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public GalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, MainActivity.requiredPermissions, 1);
    }
}
