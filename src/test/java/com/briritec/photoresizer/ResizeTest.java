/*
 * Covers the resize path from picking pictures to the results list. Pictures come from the gallery
 * chooser or camera capture on the home screen. They can also be written as JPEGs into the
 * external cache and handed straight to ImageGridActivityy under the hello extra. Each test picks
 * a preset or a custom size in one of the grid's dialogs. runCompression then runs the
 * CompressService the grid queued and idles, so its completion opens CompressedListActivity.
 * compressed reads the written paths from that queued intent and returns each output's size,
 * leaving the intent queued for tests that go on to open the results screen.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.util.files.FileUtils;

import com.briritec.imageresizerphoto.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery, camera, resize by percentage or to a size, and the results list.
 */
public class ResizeTest extends AppTest {
    /**
     * Three PERMISSION_GRANTED values (0), one per permission in MainActivity.requiredPermissions.
     */
    private static final int[] GRANTED = {0, 0, 0};

    /**
     * Writes a JPEG of the given size under camera/ in the app's external cache; the name may
     * include a subfolder.
     */
    private File picture(String name, int width, int height) throws IOException {
        return jpeg(new File(app.getExternalCacheDir(), "camera/" + name), width, height);
    }

    /** The grid screen for an 800x600 and a 1200x900 picture, as the gallery opens it. */
    private ImageGridActivityy grid() throws Exception {
        // The preset labels checked below match percentages of this first picture's 800x600.
        return grid(picture("a.jpg", 800, 600).getPath(), picture("b.jpg", 1200, 900).getPath());
    }

    private ImageGridActivityy grid(String... paths) throws Exception {
        // The grid reads its picture paths from the extra named hello.
        return start(new Intent(app, ImageGridActivityy.class).putExtra("hello", paths));
    }

    /** Runs the CompressService that the grid started, as Android would. */
    private static void runCompression(ImageGridActivityy grid) {
        // Fails unless the grid queued a CompressService start; the service then runs on the test
        // thread, and idle delivers what it posts back.
        Intent request = shadowOf(grid).getNextStartedService();
        assertEquals(CompressService.class.getName(), request.getComponent().getClassName());
        Robolectric.buildService(CompressService.class, request).create().get().onHandleIntent(request);
        idle();
    }

    private static void choose(ListView list, int row, int rowLayoutId) {
        // Builds a fresh row view with no view to reuse and clicks the given part of it, which
        // fires the listener the adapter attached while building the row.
        list.getAdapter().getView(row, null, list).findViewById(rowLayoutId).performClick();
    }

    /** Opens the percentage dialog, picks the row and presses its compress button. */
    private static void percentagePreset(ImageGridActivityy grid, int row) {
        // Row 4 is the custom row: the compress button then opens percentageInput with its yes
        // button instead of starting the service.
        grid.percentageButton.performClick();
        choose(grid.percentageList, row, R.id.pLayout1);
        grid.percentageCompressButton.performClick();
    }

    private static String label(ListView list, int row, int textId) {
        // Reads a row's label from a freshly built row view.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText().toString();
    }

    /**
     * Runs the compression and returns the sizes of the pictures written, from the results screen
     * that its broadcast starts (left to be opened).
     */
    private String[] compressed(ImageGridActivityy grid) {
        runCompression(grid);
        // peek leaves the results intent queued, so a caller can still start the results screen
        // with getNextStartedActivity.
        String[] paths = shadowOf(grid).peekNextStartedActivity().getStringArrayExtra("resized_paths");
        String[] sizes = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            // Every output sits directly in the picResizer folder and is named resized_ followed
            // by digits.
            assertEquals(picResizer(), new File(paths[i]).getParentFile());
            assertTrue(new File(paths[i]).getName().matches("resized_\\d+\\.jpg"));
            sizes[i] = size(paths[i]);
        }
        return sizes;
    }

    @Test
    public void galleryPicksOpenTheGridWithReadablePaths() throws Exception {
        MainActivity main = home();
        // Both pictures share the name IMG_0001.jpg in different folders, so resolving them must
        // keep them apart.
        File first = picture("IMG_0001.jpg", 800, 600);
        File second = picture("other/IMG_0001.jpg", 1200, 900);
        main.onRequestPermissionsResult(1, MainActivity.requiredPermissions, GRANTED);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The gallery chooser wraps a GET_CONTENT pick that allows several items.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // A multiple pick arrives as ClipData holding content URIs from the app's provider.
        ClipData clip = ClipData.newRawUri("", providerUri(first));
        clip.addItem(new ClipData.Item(providerUri(second)));
        Intent several = new Intent();
        several.setClipData(clip);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, several);
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGridActivityy.class.getName(), grid.getComponent().getClassName());
        String[] paths = grid.getStringArrayExtra("hello");
        // Each content URI becomes a readable path to its own picture, 800x600 and 1200x900, and
        // the second keeps its file name.
        assertEquals("800x600", size(paths[0]));
        assertEquals("1200x900", size(paths[1]));
        assertEquals("IMG_0001.jpg", new File(paths[1]).getName());

        // A single pick arrives as the intent's data instead; a file URI passes through as its own
        // path.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(first)));
        assertArrayEquals(new String[]{first.getPath()}, shadowOf(main).getNextStartedActivity().getStringArrayExtra("hello"));
    }

    @Test
    public void cameraPictureOpensTheGrid() throws Exception {
        MainActivity main = home();
        main.onRequestPermissionsResult(2, MainActivity.requiredPermissions, GRANTED);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // Camera capture uses request code 3 and asks for the picture at a content URI of the
        // app's provider.
        assertEquals(3, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.briritec.imageresizerphoto.provider", output.getAuthority());
        // Writes a 640x480 JPEG to that URI before the result is delivered.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The result carries no data; the grid still opens on image.jpg in the picResizer folder,
        // which holds the 640x480 picture written above.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        String[] paths = shadowOf(main).getNextStartedActivity().getStringArrayExtra("hello");
        assertArrayEquals(new String[]{new File(picResizer(), "image.jpg").getPath()}, paths);
        assertEquals("640x480", size(paths[0]));
    }

    @Test
    public void gridShowsEachPictureAndItsPreview() throws Exception {
        ImageGridActivityy grid = grid();
        RecyclerView strip = grid.previewRecycler;
        // The preview strip lays out one child per picture.
        assertEquals(2, strip.getChildCount());
        File first = new File(grid.imagePaths[0]);
        // Each item shows its file size formatted by FileUtils.formatFileSize.
        assertEquals(FileUtils.formatFileSize(first.length()), ((TextView) strip.getChildAt(0).findViewById(R.id.size)).getText().toString());

        // Clicking an item opens the preview with the path under imagePreview and the file name
        // under name.
        strip.getChildAt(0).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(first.getPath(), preview.getStringExtra("imagePreview"));
        assertEquals("a.jpg", preview.getStringExtra("name"));
        ImagePreviewActivity screen = start(preview);
        assertEquals("Image Preview", screen.titleText.getText().toString());
        // Opened from the grid, the preview hides its delete button; opened from the results list
        // it shows it.
        assertEquals(View.GONE, screen.deleteButton.getVisibility());
    }

    @Test
    public void percentagePresetResizesEveryPicture() throws Exception {
        ImageGridActivityy grid = grid();
        grid.percentageButton.performClick();
        // The first four labels are 25, 40, 50 and 75 percent of the first picture's 800x600; row
        // 4 is the custom entry.
        String[] labels = {"200 x 150 (25%)", "320 x 240 (40%)", "400 x 300 (50%)", "600 x 450 (75%)", "Custom %"};
        for (int row = 0; row < labels.length; row++) {
            assertEquals(labels[row], label(grid.percentageList, row, R.id.text1));
        }
        choose(grid.percentageList, 2, R.id.pLayout1);
        grid.percentageCompressButton.performClick();
        // Row 2 (50%) resizes both pictures to the labelled 400x300, so the 1200x900 picture also
        // comes out at 400x300 rather than at half its own size.
        assertArrayEquals(new String[]{"400x300", "400x300"}, compressed(grid));
    }

    @Test
    public void resolutionPresetResizesToIt() throws Exception {
        ImageGridActivityy grid = grid();
        grid.resolutionButton.performClick();
        // Fixed target sizes, with Custom as row 4.
        String[] labels = {"600 x 450", "768 x 576", "1024 x 768", "1200 x 900", "Custom"};
        for (int row = 0; row < labels.length; row++) {
            assertEquals(labels[row], label(grid.dimensionList, row, R.id.heightandwidth));
        }
        choose(grid.dimensionList, 0, R.id.mdLayout1);
        grid.dimensionCompressButton.performClick();
        // Row 0 gives both pictures exactly 600x450.
        assertArrayEquals(new String[]{"600x450", "600x450"}, compressed(grid));
    }

    @Test
    public void moreResolutionPresetResizesToIt() throws Exception {
        ImageGridActivityy grid = grid();
        grid.moreResolutionButton.performClick();
        // The longer list holds nine sizes, from 480 x 360 in row 0 to 3072 x 2304 in row 8.
        assertEquals(9, grid.moreDimensionList.getAdapter().getCount());
        assertEquals("480 x 360", label(grid.moreDimensionList, 0, R.id.heightandwidth));
        assertEquals("3072 x 2304", label(grid.moreDimensionList, 8, R.id.heightandwidth));
        choose(grid.moreDimensionList, 0, R.id.mdLayout1);
        grid.moreDimensionCompressButton.performClick();
        assertArrayEquals(new String[]{"480x360", "480x360"}, compressed(grid));
    }

    @Test
    public void resultsListShowsEachPictureAndOpensItsPreview() throws Exception {
        ImageGridActivityy grid = grid();
        percentagePreset(grid, 0);
        // Row 0 (25%) gives 200x150 for both; the results intent is still queued from compressed.
        assertArrayEquals(new String[]{"200x150", "200x150"}, compressed(grid));
        CompressedListActivity results = start(shadowOf(grid).getNextStartedActivity());

        // The results screen counts the written pictures and shows one list item per picture.
        assertEquals("Success 2 Images Compressed", results.successText.getText().toString());
        assertEquals(2, results.recyclerView.getChildCount());
        File first = new File(results.resizedPaths[0]);
        // Each item shows the output's size on disk, and clicking it opens the preview for that
        // exact file.
        assertEquals(FileUtils.formatFileSize(first.length()), ((TextView) results.recyclerView.getChildAt(0).findViewById(R.id.size1)).getText().toString());
        results.recyclerView.getChildAt(0).performClick();
        ImagePreviewActivity preview = start(shadowOf(results).getNextStartedActivity());
        assertEquals(first, preview.imageFile);
        // Opened from the results, the preview shows its delete button.
        assertEquals(View.VISIBLE, preview.deleteButton.getVisibility());

        // The back button finishes the results screen.
        results.backButton.performClick();
        assertTrue(results.isFinishing());
    }

    @Test
    public void customPercentageRejectsValuesOutOfRange() throws Exception {
        ImageGridActivityy grid = grid();
        // Each case pairs an input with its expected toast: 0 and 600 fall outside 1 to 500, and
        // an empty input gets its own message.
        String[][] cases = {{"0", "Value must be in range 1-500"}, {"600", "Value must be in range 1-500"}, {"", "Value cannot be exceeded"}};
        for (String[] rejected : cases) {
            // The custom row is chosen again each time, so every rejected value goes into a
            // freshly opened input.
            percentagePreset(grid, 4);
            grid.percentageInput.setText(rejected[0]);
            grid.percentageYesButton.performClick();
            assertEquals(rejected[1], ShadowToast.getTextOfLatestToast());
            // A rejected value starts no service.
            assertNull(shadowOf(grid).getNextStartedService());
        }
        percentagePreset(grid, 4);
        // A custom 50 matches the 50% preset: 400x300 for both pictures.
        grid.percentageInput.setText("50");
        grid.percentageYesButton.performClick();
        assertArrayEquals(new String[]{"400x300", "400x300"}, compressed(grid));
    }

    @Test
    public void thinPictureKeepsAtLeastOnePixelPerSide() throws Exception {
        // A 400x2 picture tests the lower bound: 25% gives 100 by 0.5, and the height is kept at 1
        // pixel.
        ImageGridActivityy grid = grid(picture("thin.jpg", 400, 2).getPath());
        percentagePreset(grid, 0);
        assertArrayEquals(new String[]{"100x1"}, compressed(grid));

        percentagePreset(grid, 4);
        // 10% gives 40 by 0.2, again held at 1 pixel high.
        grid.percentageInput.setText("10");
        grid.percentageYesButton.performClick();
        assertArrayEquals(new String[]{"40x1"}, compressed(grid));
    }

    @Test
    public void pictureThatCannotBeReadIsLeftOutOfTheResults() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as Android decodes: no picture, null
        File good = picture("a.jpg", 800, 600);
        // Text bytes saved under a .jpg name, so decoding it fails.
        File broken = new File(good.getParentFile(), "broken.jpg");
        Files.write(broken.toPath(), "not a picture".getBytes());
        ImageGridActivityy grid = grid(good.getPath(), broken.getPath());
        // Row 2 is the 50% preset.
        percentagePreset(grid, 2);
        runCompression(grid);

        // The unreadable picture is skipped: the toast, the success line and the list each count
        // only the one written picture.
        assertEquals("Success: 1 pic(s) compressed!", ShadowToast.getTextOfLatestToast());
        CompressedListActivity results = start(shadowOf(grid).getNextStartedActivity());
        assertEquals("Success 1 Images Compressed", results.successText.getText().toString());
        assertEquals(1, results.recyclerView.getChildCount());
    }

    @Test
    public void customSizeAsksForBothFieldsThenResizesExactly() throws Exception {
        ImageGridActivityy grid = grid();
        grid.resolutionButton.performClick();
        // Row 4 is Custom; its compress button opens width and height inputs with yes and no
        // buttons.
        choose(grid.dimensionList, 4, R.id.mdLayout1);
        grid.dimensionCompressButton.performClick();
        // Each case is a width, a height and the toast expected when either or both are empty; no
        // service starts for any of them.
        String[][] cases = {{"", "", "Please enter height & width"}, {"", "200", "Please enter width"}, {"320", "", "Please enter height"}};
        for (String[] rejected : cases) {
            grid.widthInput.setText(rejected[0]);
            grid.heightInput.setText(rejected[1]);
            grid.resizeYesButton.performClick();
            assertEquals(rejected[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(grid).getNextStartedService());
        }
        grid.widthInput.setText("320");
        grid.heightInput.setText("200");
        grid.resizeYesButton.performClick();
        // Both pictures come out at exactly 320x200, not kept to their 4:3 ratio, which would give
        // 320x240.
        assertArrayEquals(new String[]{"320x200", "320x200"}, compressed(grid));
    }

    @Test
    public void percentagePresetStillResizesAfterTheCustomSizeRow() throws Exception {
        ImageGridActivityy grid = grid();
        grid.resolutionButton.performClick();
        choose(grid.dimensionList, 4, R.id.mdLayout1);
        grid.dimensionCompressButton.performClick();
        // Declines the custom size; the preset chosen after it must still produce 400x300 for both
        // pictures.
        grid.resizeNoButton.performClick();

        percentagePreset(grid, 2);
        assertArrayEquals(new String[]{"400x300", "400x300"}, compressed(grid));
    }
}
