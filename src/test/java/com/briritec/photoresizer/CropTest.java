/*
 * Runs the crop flow end to end under Robolectric. The home screen's crop button asks for
 * permissions, and the answered request shows a camera-or-gallery list, whose chosen item starts
 * ImagePickerActivity for result. The picker's own requests (capture 0, gallery 1, crop 69) are
 * answered by hand through its shadow. Its result is then handed back to the home screen, which
 * starts the preview. The helpers choose, picker, crop and preview must run in that order, since
 * each one reads the activity that the one before it started.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.media.util.files.FileUtils;

import com.karumi.dexter.DexterActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop: the camera or gallery choice, Dexter's permissions, the crop screen and the cropped preview.
 */
@Config(shadows = CropTest.RealMediaBitmap.class)
public class CropTest extends AppTest {
    /**
     * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank 100x100
     * bitmap; this one lets Android's code decode the picture.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // @Direct calls Android's real method instead of this shadow, which would otherwise
            // call itself again.
            return reflector(Media.class).getBitmap(resolver, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
        }
    }

    /**
     * Prefix of uCrop's intent extra keys, used below to build its error extra.
     */
    private static final String UCROP = "com.yalantis.ucrop.";

    /** The picker that the crop button's choice starts for the item: 0 camera, 1 gallery. */
    private ShadowActivity.IntentForResult choose(MainActivity main, int item) {
        main.cropButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Each 0 is PERMISSION_GRANTED, so all three permissions count as granted, and
        // MainActivity goes on to show the choice dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row view, so the row is built from the dialog's adapter,
        // which lets the item handler run as it would for a tap.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        // Runs anything the click posted to the main looper before the started activity is read.
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Clearing the queue means later reads see only the activities started after this pick.
        shadowOf(main).clearNextStartedActivities();
        return pick;
    }

    /** Starts the picker, which asks Dexter for the permissions; granted ones need no screen of Dexter's. */
    private ImagePickerActivity picker(Intent intent) {
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, intent).setup().get();
        idle();
        return picker;
    }

    /** Runs the crop screen that the picker started and hands its answer back. */
    private void crop(ImagePickerActivity picker) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(picker).getNextStartedActivityForResult();
        // The picker starts the crop screen with request code 69, and the refusal test below sends
        // crop answers under the same code.
        assertEquals(69, request.requestCode);
        UCropActivity crop = start(request.intent);
        // The crop activity really runs, so its result code and data are what uCrop produced for
        // the picture.
        shadowOf(picker).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Hands the picker's answer to the home screen and returns the cropped preview that it opens. */
    private CroppedImagePreviewActivity preview(MainActivity main, ShadowActivity.IntentForResult pick, ImagePickerActivity picker) throws Exception {
        // The picker must have finished with success before its result is passed on to the home
        // screen.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The preview is the activity that the home screen started on receiving the picker's
        // result.
        return start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cameraPictureIsCroppedSquareCappedAndPreviewed() throws Exception {
        MainActivity main = home();
        ShadowActivity.IntentForResult pick = choose(main, 0);
        // Request 4 matches the permission code that the crop button used.
        assertEquals(4, pick.requestCode);
        assertEquals(0, pick.intent.getIntExtra("image_picker_option", -1));
        // The camera path caps the width at 1000, while the gallery path sets no cap, as the next
        // test checks.
        assertEquals(1000, pick.intent.getIntExtra("max_width", 0));
        ImagePickerActivity picker = picker(pick.intent);

        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(0, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The picture is written through the content resolver to the Uri that the picker put in
        // EXTRA_OUTPUT, as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(1200, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null, as a camera app that writes to EXTRA_OUTPUT may return it.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(picker);

        CroppedImagePreviewActivity preview = preview(main, pick, picker);
        File saved = preview.imageFile;
        assertEquals(picResizer(), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        // A 1200x1200 capture, cropped square and capped at width 1000, comes out 1000x1000.
        assertEquals("1000x1000", size(saved.getPath()));
        assertNotNull(loaded(preview.previewImage));
        assertEquals("File Size: " + FileUtils.formatFileSize(saved.length()), preview.sizeText.getText().toString());
        assertEquals("File Name: " + saved.getName(), preview.nameText.getText().toString());
        // The two spaces after the colon belong to the label text that the screen builds.
        assertEquals("Folder :  " + picResizer().getPath(), preview.pathText.getText().toString());

        preview.shareButton.performClick();
        // Sharing goes through a chooser, so the share intent itself sits in the chooser's
        // EXTRA_INTENT, and its stream Uri must come from the app's FileProvider authority.
        Intent share = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.briritec.imageresizerphoto.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        preview.backButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void galleryPictureIsCroppedSquareAndPreviewed() throws Exception {
        MainActivity main = home();
        ShadowActivity.IntentForResult pick = choose(main, 1);
        assertEquals(1, pick.intent.getIntExtra("image_picker_option", -1));
        // With no max_width extra, the crop keeps the picture's own resolution.
        assertFalse(pick.intent.hasExtra("max_width"));
        ImagePickerActivity picker = picker(pick.intent);

        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1, gallery.requestCode);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A 1600x900 file, served through a FileProvider content Uri the way a gallery app would
        // answer.
        File picked = jpeg(new File(app.getExternalCacheDir(), "camera/wide.jpg"), 1600, 900);
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(providerUri(picked)));
        crop(picker);

        CroppedImagePreviewActivity preview = preview(main, pick, picker);
        // Without a width cap the square crop keeps the shorter side, so 1600x900 gives 900x900.
        assertEquals("900x900", size(preview.picturePath));
    }

    @Test
    public void refusalsAndCancellationsEndThePickerCancelled() throws Exception {
        MainActivity main = home();
        ShadowActivity.IntentForResult pick = choose(main, 0);

        // With the permissions denied, Dexter starts its own screen to ask for them.
        shadowOf(app).denyPermissions(MainActivity.requiredPermissions);
        ImagePickerActivity refused = picker(pick.intent);
        DexterActivity dexter = start(shadowOf(refused).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Each -1 is PERMISSION_DENIED, so Dexter reports a refusal, and the listener cancels the
        // picker.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        idle();
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());

        grantAll();
        // With the permissions granted again the picker goes straight to its capture, and
        // cancelling that capture cancels the picker.
        ImagePickerActivity cancelled = picker(pick.intent);
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // Two crop answers with no picture: an OK result without data, and uCrop's error result
        // with an exception under its Error extra.
        Intent[] answers = {null, new Intent().putExtra(UCROP + "Error", new IllegalStateException("no picture"))};
        int[] codes = {Activity.RESULT_OK, UCropActivity.RESULT_ERROR};
        for (int i = 0; i < codes.length; i++) {
            ImagePickerActivity picker = picker(pick.intent);
            // Called directly with code 69, skipping the capture, since only the handling of the
            // crop answer is under test.
            picker.onActivityResult(69, codes[i], answers[i]);
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        }

        shadowOf(main).clearNextStartedActivities();
        // A cancelled pick must not start the preview screen.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, shadowOf(refused).getResultIntent());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
