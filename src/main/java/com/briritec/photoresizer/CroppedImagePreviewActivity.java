/*
 * Shows one saved picture, given by its "picturePath" extra and loaded with Glide, together with
 * its file size, file name and parent folder, and lets the user share it. The back and share
 * buttons get listeners built with this activity. shareImage builds the share intent from
 * imageFile, so onCreate must have set that field first.
 */
package com.briritec.photoresizer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.photo.ui.CloseClickListener;
import app.photo.ui.PreviewClickListener;

import b.b.a.c.f;

import com.bumptech.glide.Glide;
import com.briritec.imageresizerphoto.R;

import java.io.File;

public class CroppedImagePreviewActivity extends AppCompatActivity {
   public File imageFile;
    public ImageView previewImage,backButton,shareButton;
    public TextView sizeText,nameText,pathText;
    public String picturePath;

    /**
     * Static entry point that only delegates to shareImage on the given activity.
     */
    public static void shareFrom(CroppedImagePreviewActivity activity) {
        activity.shareImage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cropped_preview_image);
        previewImage=findViewById(R.id.imagePreview2);
        backButton=findViewById(R.id.back1);
        sizeText=findViewById(R.id.size);
        nameText=findViewById(R.id.resolution);
        pathText=findViewById(R.id.path);
        shareButton=findViewById(R.id.share);


        if (getIntent() != null) {
            picturePath = getIntent().getStringExtra("picturePath");
           imageFile = new File (picturePath);
            Glide.with(this).load(picturePath).into(previewImage);
                // File.length() returns 0 for a file that does not exist.
                sizeText.setText("File Size: "+f.a(imageFile.length()) );
                nameText.setText("File Name: "+imageFile.getName() );
            pathText.setText("Folder :  "+new File(picturePath).getParentFile().getAbsolutePath());
        }
        backButton.setOnClickListener(new CloseClickListener(this));
        shareButton.setOnClickListener(new PreviewClickListener(this));
    }

   public final void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        // FileProvider.getUriForFile needs this authority to match a provider declared in the
        // manifest and needs the file to lie under one of that provider's configured paths;
        // otherwise it throws IllegalArgumentException.
        Uri uri =FileProvider.getUriForFile(this,"com.briritec.imageresizerphoto.provider",imageFile);

//Attach Uri of the image
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser shows the app picker every time instead of using a default handler.
        startActivity(Intent.createChooser(share, "Share Image using"));
    }
}
