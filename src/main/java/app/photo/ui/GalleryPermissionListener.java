/*
 * Listens for the result of a Dexter multi-permission check on the gallery path of
 * ImagePickerActivity. When all permissions are granted it opens a picker of images from external
 * media. Any refusal cancels the picker.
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
 * Once the permissions are granted, picks a picture from the gallery (request 1); a refusal ends
 * the picker as cancelled.
 */
public class GalleryPermissionListener implements MultiplePermissionsListener {
    public final ImagePickerActivity activity;

    public GalleryPermissionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // ACTION_PICK on the images collection asks any gallery app for one image and answers
            // with its content Uri as the data.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 keeps the gallery answer apart from the camera's 0.
            activity.startActivityForResult(intent, 1);
        } else {
            activity.cancelAndFinish();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
