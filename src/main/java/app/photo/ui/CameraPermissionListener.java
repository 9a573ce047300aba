/*
 * Listens for the result of a Dexter multi-permission check on the camera path of
 * ImagePickerActivity. When every permission is granted it names a new capture file, asks a camera
 * app to write into it and waits for request code 0. Any refusal ends the picker through
 * cancelAndFinish.
 */
package app.photo.ui;

import android.content.Intent;
import android.provider.MediaStore;

import com.briritec.photoresizer.ImagePickerActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Once the permissions are granted, captures a new picture to a fresh file in the picker's camera
 * cache (request 0); a refusal ends the picker as cancelled.
 */
public class CameraPermissionListener implements MultiplePermissionsListener {
    public final ImagePickerActivity activity;

    public CameraPermissionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // The name is set on the picker's static field before the intent is built, because
            // getCameraUri is given this same name.
            ImagePickerActivity.cameraFileName = System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.getCameraUri(ImagePickerActivity.cameraFileName));
            // Request code 0 is the code that CropTest expects for the capture.
            activity.startActivityForResult(intent, 0);
        } else {
            activity.cancelAndFinish();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing the request lets the system's permission dialog appear with no explanation
        // screen of the app's own first.
        token.continuePermissionRequest();
    }
}
