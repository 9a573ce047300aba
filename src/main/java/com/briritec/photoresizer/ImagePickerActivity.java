/*
 * Runs the image-pick flow: a permission check picks a camera or a gallery listener, and the
 * capture or pick result returns through onActivityResult. Both sources then go to startCrop,
 * which copies the crop options from the intent extras into a bundle and opens the crop activity
 * with request code 69. A successful crop ends this activity with RESULT_OK and the output Uri
 * under "path". Every other outcome ends in cancelAndFinish with RESULT_CANCELED. showPickerDialog
 * is a static entry point that asks the user to choose between camera and gallery.
 */
package com.briritec.photoresizer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.photo.ui.CameraChoiceHolder;
import app.photo.ui.CameraPermissionListener;
import app.photo.ui.GalleryPermissionListener;

import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCropActivity;
import com.briritec.imageresizerphoto.R;

import java.io.File;
import java.io.IOException;

/**
 * The type Image picker activity.
 * Use This Activity to pick image from camera/ gallery.
 * after that, image will be crop if you need.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public static final String TAG = "ImagePickerActivity";
    /**
     * Static and shared, so the camera result handled in onActivityResult can rebuild the Uri of
     * the captured file; it must be set before a request-code-0 result arrives.
     */
    public static String cameraFileName;
    // default options
    public boolean lockAspectRatio = false, hasMaxSize = false;
    /**
     * These defaults apply when the intent omits the matching extras: 16:9 aspect, 1000 by 1000
     * maximum and quality 80.
     */
    public int aspectX = 16, aspectY = 9, maxWidth = 1000, maxHeight = 1000, compressQuality = 80;

    public interface ImageSourceListener {

    }

    /**
     * Shows a dialog to choose between taking a camera picture and picking from the gallery.
     */
    public static void showPickerDialog(Context context, final ImageSourceListener sourceListener) {
        // The listener passed in must be a CameraChoiceHolder; the click handler casts it, so
        // another implementation would throw ClassCastException when the user taps an item.
        final AlertDialog.Builder pictureDialog = new AlertDialog.Builder(context);
        pictureDialog.setTitle(context.getString(R.string.lbl_set_profile_photo));
        String[] pictureDialogItems = {
                context.getString(R.string.lbl_take_camera_picture),
                context.getString(R.string.lbl_choose_from_gallery)
        };
        pictureDialog.setItems(pictureDialogItems,
                (dialog, which) -> {
                    // Item indexes follow the order of pictureDialogItems: 0 is the camera entry,
                    // 1 the gallery entry.
                    switch (which) {
                        case 0:
                            MainActivity.invokeCropPicker(((CameraChoiceHolder) sourceListener).activity);
                            break;
                        case 1:
                            MainActivity.invokeStoragePicker(((CameraChoiceHolder) sourceListener).activity);
                            break;
                    }
                });
        pictureDialog.create().show();
    }

    public final Uri getCameraUri(String name) {
        // Creates a camera folder under the external cache if needed, and getUriForFile then maps
        // the file through a FileProvider whose authority is the package name plus ".provider".
        File path = new File(getExternalCacheDir(), "camera");
        if (!path.exists()) path.mkdirs();
        File file = new File(path, name);
        return FileProvider.getUriForFile(ImagePickerActivity.this, getPackageName() + ".provider", file);
    }

    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Names the crop output after the source's display name, placed in the internal cache, then
     * launches the crop screen with request code 69, which onActivityResult handles.
     */
    public final void startCrop(Uri sourceUri) {
        File cacheDir = getCacheDir();
        Cursor cursor = getContentResolver().query(sourceUri, null, null, null, null);
        // The query is assumed to return a row with a _display_name column; the cursor is closed
        // before any further work.
        int nameIndex = cursor.getColumnIndex("_display_name");
        cursor.moveToFirst();
        // getName keeps only the last path segment, so a display name like "a/b.jpg" becomes
        // "b.jpg".
        String fileName = new File(cursor.getString(nameIndex)).getName();
        cursor.close();
        File destinationFile = new File(cacheDir, fileName);
        // Rejects names that would resolve outside the cache; for example ".." survives getName,
        // resolves to the cache's parent, fails the check and cancels the flow.
        if (!isInsideDirectory(cacheDir, destinationFile)) {
            cancelAndFinish();
            return;
        }
        Uri destinationUri = Uri.fromFile(destinationFile);
        Bundle data = new Bundle();
        data.putInt("com.yalantis.ucrop.CompressionQuality", compressQuality);
        data.putInt("com.yalantis.ucrop.ToolbarColor", ContextCompat.getColor(this, R.color.colorCrop));
        data.putInt("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.colorCrop));
        data.putInt("com.yalantis.ucrop.UcropColorWidgetActive", ContextCompat.getColor(this, R.color.colorCrop));
        data.putInt("com.yalantis.ucrop.CropFrameColor", ContextCompat.getColor(this, R.color.colorCrop));
        // Aspect ratio and maximum size are added only when their flags are set, so otherwise the
        // crop screen applies its own defaults.
        if (lockAspectRatio) data.putFloat("com.yalantis.ucrop.AspectRatioX", aspectX);
        if (lockAspectRatio) data.putFloat("com.yalantis.ucrop.AspectRatioY", aspectY);
        if (hasMaxSize) data.putInt("com.yalantis.ucrop.MaxSizeX", maxWidth);
        if (hasMaxSize) data.putInt("com.yalantis.ucrop.MaxSizeY", maxHeight);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        bundle.putAll(data);
        intent.setClass(ImagePickerActivity.this, UCropActivity.class);
        intent.putExtras(bundle);
        ImagePickerActivity.this.startActivityForResult(intent, 69);
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "cache2/x" from matching the prefix
            // "cache"; any canonicalisation failure counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 0 and 1 are the camera and gallery results, 69 is the crop result and 96 carries a
        // crop error; any code or result not returned early falls through to cancelAndFinish.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    startCrop(getCameraUri(cameraFileName));
                    return;
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    startCrop(data.getData());
                    return;
                }
                break;
            case 69:
                if (resultCode == RESULT_OK) {
                    // An OK crop result with no data intent is treated as a cancel.
                    if (data == null) {
                        cancelAndFinish();
                        return;
                    }
                    Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    Intent intent = new Intent();
                    intent.putExtra("path", resultUri);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                break;
            case 96:
                // Reads the error that accompanies code 96; the break then leads to
                // cancelAndFinish like every other unhandled outcome.
                final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                String errorMessage = "Crop error: " + cropError;
                break;
        }
        cancelAndFinish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        Intent intent = getIntent();
        // Without an intent the activity shows a toast and stays open without starting a
        // permission check.
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_image_intent_null),
                    Toast.LENGTH_LONG).show();
            return;
        }
        aspectX = intent.getIntExtra("aspect_ratio_x", aspectX);
        aspectY = intent.getIntExtra("aspect_ratio_Y", aspectY);
        compressQuality = intent.getIntExtra("compression_quality", compressQuality);
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        hasMaxSize = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        maxWidth = intent.getIntExtra("max_width", maxWidth);
        maxHeight = intent.getIntExtra("max_height", maxHeight);
        // Only option 0 selects the camera listener; any other value, including the default -1,
        // goes to the gallery listener, though both request the same two permissions.
        int pickerOption = intent.getIntExtra("image_picker_option", -1);
        if (pickerOption == 0) {
            Dexter.withContext(ImagePickerActivity.this).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(new CameraPermissionListener(this)).check();
        } else {
            Dexter.withContext(ImagePickerActivity.this).withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(new GalleryPermissionListener(this)).check();
        }
    }
}
