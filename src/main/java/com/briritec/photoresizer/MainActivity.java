/*
 * Serves as the home screen: its buttons start camera capture, multi-image gallery picking, a
 * cropping picker or the saved-pictures screen, and every outcome comes back through
 * onActivityResult keyed by request code. Code 25 brings gallery URIs that are turned into file
 * paths for ImageGridActivityy. Code 3 means the camera wrote into the fixed capture file. Code 4
 * brings an image URI that is re-encoded as JPEG into the PicResizer folder and opened in
 * CroppedImagePreviewActivity. Permission results start the action that asked for them once
 * granted, else a denial dialog. After each hand-off an interstitial is shown when online, and
 * onAdFinished loads the next one.
 */
package com.briritec.photoresizer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.media.util.files.FileUtils;
import app.photo.ui.AdActivity;
import app.photo.ui.CameraChoiceHolder;
import app.photo.ui.CameraClickListener;
import app.photo.ui.ConsentAccessClickListener;
import app.photo.ui.CropClickListener;
import app.photo.ui.GalleryClickListener;
import app.photo.ui.MenuClickListener;
import app.photo.ui.OpenSettingsClickListener;
import app.photo.ui.PermissionCancelClickListener;
import app.photo.ui.StorageClickListener;
import app.resizer.adapters.GridItemAdapter;

import com.briritec.imageresizerphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Random;

public class MainActivity extends AdActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Name of the private field that showPopup looks for by reflection; the object it holds is
     * then asked to show menu icons.
     */
    public static String popupFieldName = "mPopup";
    public static String forceShowIconMethodName = "setForceShowIcon"; // used to force showing icons in the popup menu
    public ImageView cameraButton;
    public ImageView galleryButton;
    public ImageView storageButton;
    public ImageView menuButton;
    public ImageView cropButton;
    /**
     * All three must be granted for hasPermissions to pass; onCreate opens the consent dialog
     * otherwise, and every permission-result branch checks this same set.
     */
    public static final String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public Dialog consentDialog;
    /**
     * Filled by the gallery result, one path per picked URI in clip order; also sent to
     * StorageActivity under the key hello1.
     */
    public String[] selectedImagePaths;

    /**
     * Index i of appTitles, appIcons and appPackages describes the same promoted app, so the three
     * arrays must keep equal length and order; the grid position is used directly as an index into
     * appPackages.
     */
    public String[] appTitles = {"Mp3 & Music Cutter", "Men Beard Hairstyle Editor",

            "Photo Video Maker with Music","Gps Route\n Finder","Video Cutter",
            "Mobile Drums", "Collage photo maker", "Caller Announcer", "Moving balls into hole"
    };
    public int[] appIcons = {R.drawable.caller, R.drawable.findcaller, R.drawable.indian, R.drawable.route, R.drawable.blurapp, R.drawable.calc,R.drawable.driving,R.drawable.snake,R.drawable.ringtone};
    public String[] appPackages = {"com.briritec.mp3cutter.voicerchangeringtonemaker", "com.briritec.beardmaneditor",
            "com.briritec.photovideomaker", "com.briritec.Gpsrouteaddressfinder",
            "com.briritec.videocutterzinn", "com.drummusic.mobiledrum",
            "com.briritec.collageforall","com.briritec.callernametextannouncer","com.briritec.movingballs"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Code 25 is the gallery chooser started from onRequestPermissionsResult; a cancelled pick
        // or a null intent skips the branch.
        if (requestCode == 25 && resultCode == RESULT_OK && intent != null) {
            StringBuilder logBuilder;
            // A single pick arrives through getData with no ClipData; several picks arrive as
            // ClipData items, e.g. three chosen photos give a three-element URI array.
            if (intent.getClipData() == null) {
                Uri[] imagesUri = new Uri[1];
                imagesUri[0] = intent.getData();
                selectedImagePaths = FileUtils.getPathsFromUris(this, imagesUri);
                logBuilder = new StringBuilder("onActivityResult11: ");
                logBuilder.append(selectedImagePaths[0]);
            } else {
                Uri[] imagesUri = new Uri[intent.getClipData().getItemCount()];
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    imagesUri[i] = intent.getClipData().getItemAt(i).getUri();
                }
                selectedImagePaths = FileUtils.getPathsFromUris(this, imagesUri);
                logBuilder = new StringBuilder("onActivityResult: ");
                logBuilder.append(selectedImagePaths[0].length());
            }
            // debug message is built but not logged
            logBuilder.toString();
            // Paths travel under the extra key hello, the same key the camera branch uses, so both
            // flows open the grid screen the same way.
            Intent intent1 = new Intent(this, ImageGridActivityy.class);
            intent1.putExtra("hello",selectedImagePaths);
            startActivity(intent1);

            // The next screen is already started; the ad is only attempted when a network is
            // available.
            if (isNetworkAvailable(MainActivity.this)) {
                showInterstitialAd();
            }
        }
        // Code 3 is launchCamera's capture. The photo was written to the EXTRA_OUTPUT file, so the
        // result intent carries nothing and the path is rebuilt from getCaptureFile.
        if (requestCode == 3 && resultCode == RESULT_OK) {

            String[] stringPath = new String[1];
            stringPath[0] = getCaptureFile(this).getAbsolutePath();
            Intent intent1 = new Intent(this, ImageGridActivityy.class);
            intent1.putExtra("hello",stringPath);
            startActivity(intent1);
            if (isNetworkAvailable(MainActivity.this)) {
                showInterstitialAd();
            }

        }
        // Code 4 comes from both launchCropPicker and launchResizePicker; the chosen image's URI
        // arrives in the extra named path.
        if (requestCode == 4 && resultCode == RESULT_OK) {

            File file;
            Bitmap bitmap;
            Uri croppedUri = intent.getParcelableExtra("path");
            try {
                // The whole bitmap is decoded from the content resolver; an IOException here skips
                // saving and only prints the trace.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Photo_resize" + File.separator + "PicResizer");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name is Image- plus a number from 0 to 9999, e.g. Image-42.jpg; an existing
                // file of that name is deleted first, so a repeated number replaces an older
                // picture.
                file = new File(folder, "Image-" + new Random().nextInt(10000) + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
                // On a write failure the preview doesn't open.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // Quality 90 on JPEG's 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                    fileOutputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
                    return;
                }
                String path = file.getAbsolutePath();
                Intent intent1 = new Intent(this, CroppedImagePreviewActivity.class);
                intent1.putExtra("picturePath", path);
                startActivity(intent1);

                if (isNetworkAvailable(MainActivity.this)) {
                    showInterstitialAd();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);

        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
        storageButton = findViewById(R.id.storage);
        menuButton = findViewById(R.id.menu);
        cropButton = findViewById(R.id.crop);

        // Ads are set up only when online; onAdFinished reloads the interstitial after each
        // showing.
        if (isNetworkAvailable(this)) {
            setupNativeAd(R.id.linearAds, R.layout.ad_unified_small);
            loadInterstitial(true);
        }
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        storageButton.setOnClickListener(new StorageClickListener(this));
        cropButton.setOnClickListener(new CropClickListener(this));
        menuButton.setOnClickListener(new MenuClickListener(this));

        // 231 is the consent code; onRequestPermissionsResult shows the denial dialog for it only
        // while permissions are still missing.
        if (!hasPermissions(this, requiredPermissions))
            showConsentDialog(231);
    }

    /**
     * Returns true below API 23, where permissions are granted at install, and for a null array;
     * otherwise false at the first permission not granted, e.g. camera granted but storage denied
     * gives false.
     */
    public boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Always the same file, image.jpg in the PicResizer folder, so each capture overwrites the one
     * before; the folder is created on demand.
     */
    public final File getCaptureFile(Context context) {
        File file = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Photo_resize" + File.separator + "PicResizer"));
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, "image.jpg");
    }

    /**
     * The access button's listener is given this activity and permissionCode; 231 is the code
     * onCreate passes.
     */
    public void showConsentDialog(int permissionCode) {
        consentDialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        consentDialog.setContentView(R.layout.dialog_consent);

        ((Button) consentDialog.findViewById(R.id.accessBtn)).setOnClickListener(new ConsentAccessClickListener(this, permissionCode));
        consentDialog.show();
    }

    @Override
    public void onAdFinished() {
        if (isNetworkAvailable(this)) {
            loadInterstitial(true);
        }
    }

    /**
     * The camera app writes into the capture file through a FileProvider content URI; the
     * authority string must match a provider declared for this app, or getUriForFile throws.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MainActivity.this, "com.briritec.imageresizerphoto.provider", getCaptureFile(this)));
        startActivityForResult(intent, 3);
    }

    /**
     * Picker option 0 with a locked 1:1 aspect and output capped at 1000 by 1000 pixels; the
     * result returns as code 4.
     */
    public final void launchCropPicker() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);
        startActivityForResult(intent, 4);
    }

    /**
     * Picker option 1 with the same 1:1 lock but no size cap; it also returns code 4, so
     * onActivityResult saves both results the same way.
     */
    public final void launchResizePicker() {
        Intent intent2 = new Intent(this, ImagePickerActivity.class);
        intent2.putExtra("image_picker_option", 1);
        intent2.putExtra("lock_aspect_ratio", true);
        intent2.putExtra("aspect_ratio_x", 1);
        intent2.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent2, 4);
    }

    /**
     * Promotion grid shown on Back, with exit, cancel and rate buttons.
     */
    public void showCrossPromoDialog() {
        Dialog dialog = new Dialog(this);
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cross_promo);
        GridView grid = dialog.findViewById(R.id.grid);
        GridItemAdapter gridItemAdapter = new GridItemAdapter(this, this.appTitles, this.appIcons);


        // The market URI opens the store app; if no app handles it, ActivityNotFoundException
        // falls back to the web store page for the same package.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackages[position])));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackages[position])));
            }
        });
        grid.setAdapter(gridItemAdapter);
        ((Button) dialog.findViewById(R.id.exitBtn)).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        ((Button) dialog.findViewById(R.id.cancelBtn)).setOnClickListener(view -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.rateme)).setOnClickListener(view -> {
            openPlayStore(getPackageName());
            dialog.dismiss();

        });
        dialog.show();
    }

    public final void openImagePicker() {
        ImagePickerActivity.showPickerDialog(this, new CameraChoiceHolder(this));
    }

    /**
     * Static forwarders to the instance launchers; each just calls through on the given activity.
     */
    public static void invokeOpenPicker(MainActivity mainActivity) {
        mainActivity.openImagePicker();
    }

    public static void invokeCropPicker(MainActivity mainActivity) {
        mainActivity.launchCropPicker();
    }

    public static void invokeStoragePicker(MainActivity mainActivity) {
        mainActivity.launchResizePicker();
    }

    public static void invokeLaunchCamera(MainActivity mainActivity) {
        mainActivity.launchCamera();
    }

    /**
     * Not cancelable, so the user must press one button; the positive one is labelled Cancel and
     * the negative one Settings.
     */
    public void showPermissionDeniedDialog() {

                new AlertDialog.Builder(this)
                .setTitle("Permission denied")
                .setCancelable(false)
                .setMessage("Without this Permission app will not work. Click Settings to go to App settings.")
                .setPositiveButton("Cancel", new PermissionCancelClickListener(this))
                        .setNegativeButton("Settings", new OpenSettingsClickListener(this))
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back alone doesn't close the screen.
        showCrossPromoDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // rateus opens this app's store page, share sends a text chooser, and any other id does
        // nothing; returning false reports the click as not consumed.
        int id = menuItem.getItemId();
        if (id != R.id.rateus) {
            if (id == R.id.share) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    // The shared text links to the store page of a fixed package id rather than
                    // getPackageName.
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.briritec.imageresizerphoto" + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception unused) {
                }
            }
        }else openPlayStore(getPackageName());

        return false;
    }

    /**
     * Each request code maps to one action: 1 opens the multi-image chooser, 2 the camera, 3 the
     * saved-images screen, 4 the picker dialog. When permissions are still missing for codes 1 to
     * 4, or for 231, control falls through to the denial dialog; other codes, and 231 once
     * granted, return quietly.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode != 3) {
                    if (requestCode != 4) {
                        if (requestCode != 231 || hasPermissions(this, requiredPermissions)) {
                            return;
                        }
                    } else if (hasPermissions(this, requiredPermissions)) {
                        openImagePicker();
                        return;
                    }
                } else if (hasPermissions(this, requiredPermissions)) {
                    Intent intent1 = new Intent(this, StorageActivity.class);
                    intent1.putExtra("hello1",selectedImagePaths);
                    startActivity(intent1);
                    return;
                }
            } else if (hasPermissions(this, requiredPermissions)) {
                launchCamera();
                return;
            }
        } else if (hasPermissions(this, requiredPermissions)) {
            // Multiple selection is allowed, types are limited to JPEG and PNG and to local items,
            // and the result returns as code 25.
            String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(Intent.createChooser(intent, "Pick Images from "), 25);
            return;
        }

        showPermissionDeniedDialog();
    }

    /**
     * Reflection finds the popup's private helper field and calls its setForceShowIcon(true) so
     * menu icons show; if no field matches, the loop ends and the menu shows without icons, and
     * any reflective failure is printed and ignored.
     */
    public void showPopup(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        try {
            Field[] declaredFields = popupMenu.getClass().getDeclaredFields();
            int length = declaredFields.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                Field field = declaredFields[i];
                if (field.getName().equals(MainActivity.popupFieldName)) {
                    field.setAccessible(true);
                    Object obj = field.get(popupMenu);
                    Class.forName(obj.getClass().getName()).getMethod(MainActivity.forceShowIconMethodName, Boolean.TYPE).invoke(obj, true);
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Inflate and listener come after the reflection, so the menu still appears when the icon
        // trick fails.
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }
}
