/*
 * Shows one image file named by the launching intent, with its size, name and parent folder, and
 * offers back, share and delete buttons whose listener classes receive this activity. Sharing goes
 * through shareImage, reachable from those listeners via the static triggerShare, which exposes
 * the file through a FileProvider Uri.
 */
package com.briritec.photoresizer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.image.loader.ImageLoader;
import app.photo.ui.AdActivity;
import app.photo.ui.BackPressListener;
import app.photo.ui.DeleteFileListener;
import app.photo.ui.PreviewActionListener;

import com.briritec.imageresizerphoto.R;

import java.io.File;

public class ImagePreviewActivity extends AdActivity {

    public ImageView previewImage, backButton, deleteButton, shareButton;
    public String imagePath, fileSize, fileName;
    public TextView sizeText, pathText, titleText, nameText;
    public File imageFile;
    public boolean showTitle;

    /**
     * Static bridge that lets listener classes start sharing for a given activity.
     */
    public static void triggerShare(ImagePreviewActivity activity) {
        activity.shareImage();
    }

    public final void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Uses a fixed provider authority, so it must match the FileProvider the app declares or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(ImagePreviewActivity.this, "com.briritec.imageresizerphoto.provider", imageFile);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_image);
        previewImage = findViewById(R.id.imagePreview);
        sizeText = findViewById(R.id.size);
        titleText = findViewById(R.id.titleLabel);
        nameText = findViewById(R.id.resolution);
        backButton = findViewById(R.id.back1);
        pathText = findViewById(R.id.path);
        shareButton = findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete);

        if (getIntent() != null) {
            // The "imagePreview" extra is required: a null path makes new File throw, and a path
            // with no parent directory makes getParentFile return null below.
            imagePath = getIntent().getStringExtra("imagePreview");
            imageFile = new File(imagePath);
            fileSize = getIntent().getStringExtra("size");
            fileName = getIntent().getStringExtra("name");
            showTitle = getIntent().getBooleanExtra("title", false);
            ImageLoader.with(this)
                    .load(imagePath)
                    .into(previewImage);
            sizeText.setText("File Size: " + fileSize);
            nameText.setText("File Name: " + fileName);
            pathText.setText("Folder :  " + new File(imagePath).getParentFile().getAbsolutePath());
        }
        // With the title flag set, the screen shows "Image Preview" and hides the delete button so
        // the file cannot be removed from here.
        if (showTitle) {
            titleText.setText("Image Preview");
            deleteButton.setVisibility(View.GONE);
        }
        if (isNetworkAvailable(this)) {
            setupBannerAd(R.id.linearAds);
        }
        backButton.setOnClickListener(new BackPressListener(this));
        shareButton.setOnClickListener(new PreviewActionListener(this));
        // Listeners are attached even when the delete button is hidden; a GONE view receives no
        // clicks.
        deleteButton.setOnClickListener(new DeleteFileListener(this));
    }

}
