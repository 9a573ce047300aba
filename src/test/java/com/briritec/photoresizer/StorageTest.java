/*
 * Reaches the storage screen the way a user does, through the home screen's permission result,
 * after writing pictures or other files into the picResizer folder. A tapped grid cell starts the
 * preview screen for result. The tests build that screen from the same intent, act on the file on
 * disk, and hand the result back to the storage screen to check its reload. The order of
 * savedFiles must match grid position.
 */
package com.briritec.photoresizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.media.util.files.FileUtils;

import com.briritec.imageresizerphoto.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The storage grid of saved pictures, their preview, share and delete.
 */
public class StorageTest extends AppTest {

    /** The storage screen as the home screen's storage button opens it. */
    private StorageActivity storage() throws Exception {
        MainActivity main = home();
        // Answers request code 3 with three grants, 0 being PERMISSION_GRANTED; the storage screen
        // is expected to be the next activity this starts.
        main.onRequestPermissionsResult(3, MainActivity.requiredPermissions, new int[]{0, 0, 0});
        return start(shadowOf(main).getNextStartedActivity());
    }

    private ShadowActivity.IntentForResult tapFirst(StorageActivity storage) {
        // getChildAt indexes laid-out cells, so index 0 is the first visible picture.
        storage.recyclerView.getChildAt(0).performClick();
        return shadowOf(storage).getNextStartedActivityForResult();
    }

    @Test
    public void storageGridPreviewsEachSavedPicture() throws Exception {
        jpeg(new File(picResizer(), "one.jpg"), 300, 200);
        jpeg(new File(picResizer(), "two.jpg"), 200, 300);
        // A file that is not a picture must be left out, so three files give two cells.
        Files.write(new File(picResizer(), "notes.txt").toPath(), "not a picture".getBytes());
        StorageActivity storage = storage();
        assertEquals(3, ((GridLayoutManager) storage.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, storage.recyclerView.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) storage.recyclerView.getChildAt(i).findViewById(R.id.ivGallery)).getDrawable());
        }

        ShadowActivity.IntentForResult preview = tapFirst(storage);
        // 786 is the request code the storage screen uses for previews; the delete test replays
        // this intent as the result.
        assertEquals(786, preview.requestCode);
        File file = storage.savedFiles.get(0);
        assertEquals(file.getPath(), preview.intent.getStringExtra("imagePreview"));
        ImagePreviewActivity screen = start(preview.intent);
        // The labels are matched literally, including the space before the colon and the two
        // spaces after it in the folder line.
        assertEquals("File Size: " + FileUtils.formatFileSize(file.length()), screen.sizeText.getText().toString());
        assertEquals("File Name: " + file.getName(), screen.nameText.getText().toString());
        assertEquals("Folder :  " + picResizer().getPath(), screen.pathText.getText().toString());
        assertNotNull(screen.previewImage.getDrawable());
    }

    @Test
    public void missingFolderIsCreatedAndShownEmptyUntilBack() throws Exception {
        StorageActivity storage = storage();
        assertTrue(picResizer().isDirectory());
        assertEquals(0, storage.imageAdapter.getItemCount());
        storage.backButton.performClick();
        assertTrue(storage.isFinishing());
    }

    @Test
    public void folderThatCannotBeListedIsShownEmpty() throws Exception {
        picResizer().getParentFile().mkdirs();
        // A plain file where the folder should be makes listing fail; the screen must still open,
        // with no items.
        Files.write(picResizer().toPath(), "a file where the folder should be".getBytes());
        assertEquals(0, storage().imageAdapter.getItemCount());
    }

    @Test
    public void deleteRemovesThePictureAndTheGridReloads() throws Exception {
        jpeg(new File(picResizer(), "one.jpg"), 300, 200);
        jpeg(new File(picResizer(), "two.jpg"), 200, 300);
        StorageActivity storage = storage();
        ShadowActivity.IntentForResult preview = tapFirst(storage);
        File file = storage.savedFiles.get(0);

        ImagePreviewActivity kept = start(preview.intent);
        // Back only closes the preview; the file must still be there.
        kept.backButton.performClick();
        assertTrue(kept.isFinishing());
        assertTrue(file.exists());

        ImagePreviewActivity screen = start(preview.intent);
        screen.deleteButton.performClick();
        assertFalse(file.exists());
        assertTrue(screen.isFinishing());
        // Delete finishes with RESULT_OK so the storage screen knows to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Picture deleted", ShadowToast.getTextOfLatestToast());

        // Handing that result back reloads the grid from disk: two pictures less the deleted one
        // leave one item.
        shadowOf(storage).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertEquals(1, storage.imageAdapter.getItemCount());
    }

    @Test
    public void shareSendsThePictureThroughTheProvider() throws Exception {
        File file = jpeg(new File(picResizer(), "one.jpg"), 300, 200);
        StorageActivity storage = storage();
        ImagePreviewActivity screen = start(tapFirst(storage).intent);
        screen.shareButton.performClick();

        // The send intent travels wrapped as EXTRA_INTENT of the started intent, as in a chooser.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.briritec.imageresizerphoto.provider", stream.getAuthority());
        // Reading through the content resolver proves the provider serves the same bytes as the
        // file on disk.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }
}
