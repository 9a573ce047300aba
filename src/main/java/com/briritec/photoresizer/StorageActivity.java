/*
 * Lists the pictures saved in the PicResizer folder as a three-column grid, in reverse of
 * listFiles order. Tapping one opens ImagePreviewActivity with its path, formatted size and name,
 * and a RESULT_OK return reloads the whole folder. Ads load only when online, and Back shows an
 * interstitial before closing.
 */
package com.briritec.photoresizer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.files.FileUtils;
import app.photo.ui.AdActivity;
import app.photo.ui.BackClickListener;
import app.photo.ui.ImageFileFilter;
import app.photo.ui.adapters.SavedImageAdapter;

import com.briritec.imageresizerphoto.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StorageActivity extends AdActivity implements SavedImageAdapter.OnPhotoClickListener {

    public ImageView backButton;
    public ArrayList<File> savedFiles;
    public SavedImageAdapter imageAdapter;
    public File photoDir;
    public RecyclerView recyclerView;

    /**
     * Each call builds a fresh list and a new adapter instead of updating the old one; a missing
     * folder is created and shown empty.
     */
    public final void loadSavedImages() {
        savedFiles = new ArrayList<>();
        photoDir = new File((Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Photo_resize" + File.separator + "PicResizer"));
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        } else {
            // Only files accepted by ImageFileFilter are listed. A folder that can't be listed gives
            // null and is shown empty.
            File[] listFiles = photoDir.listFiles(new ImageFileFilter(this));
            if (listFiles != null) {
                for (File file : listFiles) {
                    savedFiles.add(file);
                }
            }
            // Reversal only flips the order listFiles returned; an empty list is left as is.
            if (savedFiles.size() > 0) {
                Collections.reverse(savedFiles);
            }
        }
        imageAdapter = new SavedImageAdapter(this, savedFiles);
        // Setting this activity as listener routes item taps to onPhotoClicked.
        imageAdapter.clickListener = this;
        recyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void onPhotoClicked(int position, File file) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("imagePreview", file.getAbsolutePath());
        intent.putExtra("size", FileUtils.formatFileSize(file.length()));
        intent.putExtra("name", file.getName());
        // Code 786 must match onActivityResult. There, RESULT_OK reloads the whole folder.
        startActivityForResult(intent, 786);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 786 && resultCode == RESULT_OK) {
            loadSavedImages();
        }
    }

    @Override
    public void onBackPressed() {
        // The ad call comes before super, which finishes the activity.
        showInterstitialAd();
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_savedimage);
        recyclerView = findViewById(R.id.previewRecycler1);
        this.backButton = findViewById(R.id.back1);
        this.backButton.setOnClickListener(new BackClickListener(this));
        if (isNetworkAvailable(this)) {
            setupBannerAd(R.id.linearAds);
            loadInterstitial(true);
        }
        // Three columns; fixed size tells RecyclerView that item changes won't resize the list
        // itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        // Runs after the layout manager is set, so the adapter attaches to a configured list.
        loadSavedImages();
    }

}
