/*
 * Follows a new camera picture from the system broadcast to the resize dialog and the compression
 * it starts. The broadcast helper hands the picture to the manifest's receiver and runs the
 * CameraActionHandlerService that receiver starts on the test thread. It returns the
 * CompressPicActivity intent the service produced. Tests then start that dialog, edit its linked
 * width and height fields and its quality bar, and press its buttons by their text. Compression is
 * checked by running CompressService directly and reading the size of the written file.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A new camera picture opens the resize dialog, which compresses it.
 */
public class NewPictureTest extends AppTest {

    /**
     * A 1000x800 JPEG under DCIM/Camera on external storage.
     */
    private File cameraPicture() throws Exception {
        return jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/new.jpg"), 1000, 800);
    }

    /**
     * Delivers the system's new-picture broadcast to the receivers that the manifest declares for
     * it (Robolectric's own delivery drops the filter's MIME type), runs the service that they
     * start, and returns the dialog's intent.
     */
    private Intent broadcast(Uri picture) throws Exception {
        Intent newPicture = new Intent("android.hardware.action.NEW_PICTURE").setDataAndType(picture, "image/jpeg");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(newPicture, 0);
        // Exactly one receiver must be declared for the new-picture action with the image/jpeg
        // type.
        assertEquals(1, receivers.size());
        // The receiver is created from its class name through its no-argument constructor, and the
        // broadcast is handed to it directly.
        Class<?> receiver = Class.forName(receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) receiver.getDeclaredConstructor().newInstance()).onReceive(app, newPicture);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CameraActionHandlerService.class.getName(), service.getComponent().getClassName());
        // The service receives the picture URI as a string under media_uri.
        assertEquals(picture.toString(), service.getStringExtra("media_uri"));
        // onHandleIntent runs on the test thread, so the dialog intent is already queued when it
        // returns.
        Robolectric.buildService(CameraActionHandlerService.class, service).create().get().onHandleIntent(service);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(CompressPicActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog is started from a service rather than an activity, which Android only allows
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return dialog;
    }

    /**
     * Clicks the first view whose text contains the given text, ignoring case, so the text must
     * match the intended button before any other view.
     */
    private static void click(CompressPicActivity dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void newPictureOpensTheDialogWhichCompressesIt() throws Exception {
        File picture = cameraPicture();
        CompressPicActivity dialog = start(broadcast(Uri.fromFile(picture)));
        // The dialog receives the file path, and its fields start at the picture's own 1000 by
        // 800.
        assertArrayEquals(new String[]{picture.getPath()}, dialog.picPaths);
        assertEquals("1000", dialog.resolutionView.widthEdit.getText().toString());
        assertEquals("800", dialog.resolutionView.heightEdit.getText().toString());

        // A width of 0 is rejected with a toast before any work: the progress bar stays hidden and
        // no service starts.
        dialog.resolutionView.setWidth("0");
        click(dialog, "Compress");
        assertEquals("Width and height must be at least 1", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertNull(shadowOf(dialog).getNextStartedService());

        // Width 500 makes the linked height 400 (800 × 500 / 1000); quality 70 goes to the service
        // as pic_quality.
        dialog.resolutionView.setWidth("500");
        dialog.qualityBar.setProgress(70);
        click(dialog, "Compress");
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        Intent request = shadowOf(dialog).getNextStartedService();
        assertEquals(70, request.getIntExtra("pic_quality", 0));
        // Running CompressService and then idling delivers its completion, which hides the
        // progress bar and shows the success toast.
        Robolectric.buildService(CompressService.class, request).create().get().onHandleIntent(request);
        idle();

        assertEquals(View.GONE, dialog.progressBar.getVisibility());
        assertEquals("Success: 1 pics compressed!", ShadowToast.getTextOfLatestToast());
        // The output is named resized_ followed by digits and has the requested 500x400.
        File[] resized = picResizer().listFiles((folder, name) -> name.matches("resized_\\d+\\.jpg"));
        assertEquals(1, resized.length);
        assertEquals("500x400", size(resized[0].getPath()));

        // Cancel closes the dialog.
        click(dialog, "Cancel");
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void contentPicturesAreReadAndBroadcastsWithoutDataStartNothing() throws Exception {
        // A picture in the external cache, offered through the app's content provider rather than
        // as a file URI.
        File picture = jpeg(new File(app.getExternalCacheDir(), "camera/shot.jpg"), 1000, 800);
        // The service reads the content URI into a path that holds the full 1000x800 picture.
        String[] paths = broadcast(providerUri(picture)).getStringArrayExtra("pic_path");
        assertEquals("1000x800", size(paths[0]));

        // A broadcast with no data starts no service.
        new CameraActionReceiver().onReceive(app, new Intent("android.hardware.action.NEW_PICTURE"));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void linkedFieldsKeepTheRatioBothWaysAndTheBarShowsTheQuality() throws Exception {
        CompressPicActivity dialog = start(broadcast(Uri.fromFile(cameraPicture())));
        EditResolutionView size = dialog.resolutionView;
        // Width 500 sets height 500 × 800 / 1000 = 400; height 200 then sets width 200 × 1000 /
        // 800 = 250, so the link works in both directions.
        size.setWidth("500");
        assertEquals("400", size.heightEdit.getText().toString());
        size.setHeight("200");
        assertEquals("250", size.widthEdit.getText().toString());
        // Clearing one field clears the other instead of computing from an empty value.
        size.setWidth("");
        assertEquals("", size.heightEdit.getText().toString());

        // The label beside the bar shows the bar's value.
        dialog.qualityBar.setProgress(35);
        assertEquals("Quality: 35", dialog.qualityText.getText().toString());
    }

    @Test
    public void nextPictureReachingTheOpenDialogKeepsItsOwnProportions() throws Exception {
        ActivityController<CompressPicActivity> open = Robolectric.buildActivity(CompressPicActivity.class,
                broadcast(Uri.fromFile(cameraPicture()))).setup();
        // A 720x1280 portrait picture sent while the first dialog is still open reaches it as a
        // new intent.
        File portrait = jpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/next.jpg"), 720, 1280);
        EditResolutionView size = open.newIntent(broadcast(Uri.fromFile(portrait))).get().resolutionView;
        // The fields switch to the new picture's size and the ratio follows it: width 360 gives
        // 360 × 1280 / 720 = 640, not the 288 the first picture's ratio would give.
        assertEquals("720", size.widthEdit.getText().toString());
        assertEquals("1280", size.heightEdit.getText().toString());
        size.setWidth("360");
        assertEquals("640", size.heightEdit.getText().toString());
    }

    @Test
    public void recreatedDialogKeepsItsPicturesSizeAndDetailLine() throws Exception {
        String first = cameraPicture().getPath();
        String second = jpeg(new File(first + ".second.jpg"), 600, 480).getPath();
        // Two pictures are given directly under pic_path; with two, the detail line is visible.
        Intent intent = new Intent(app, CompressPicActivity.class).putExtra("pic_path", new String[]{first, second});
        ActivityController<CompressPicActivity> controller = Robolectric.buildActivity(CompressPicActivity.class, intent).setup();
        assertEquals(View.VISIBLE, controller.get().detailText.getVisibility());
        // Width 500 makes height 400 from the first picture's 1000 by 800.
        controller.get().resolutionView.setWidth("500");

        // After recreation the paths, the chosen 500 by 400 size and the detail line are all
        // restored.
        CompressPicActivity recreated = controller.recreate().get();
        assertArrayEquals(new String[]{first, second}, recreated.picPaths);
        assertEquals(500, recreated.resolutionView.getResWidth());
        assertEquals(400, recreated.resolutionView.getResHeight());
        assertEquals(View.VISIBLE, recreated.detailText.getVisibility());
    }
}
