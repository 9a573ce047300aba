package app.photo.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.briritec.photoresizer.MainActivity;

/**
 * Asks for the permissions with code 3; onRequestPermissionsResult then opens the storage screen.
 */
public class StorageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public StorageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, MainActivity.requiredPermissions, 3);
    }
}
