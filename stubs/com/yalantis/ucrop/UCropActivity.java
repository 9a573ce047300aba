package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the crop library's crop screen. It crops at once, with no frame to drag: the
 * centred part of the input picture at the aspect ratio given (all of it when none is given),
 * scaled down to fit the maximum size when one is given, written as a JPEG at the given quality to
 * the output Uri. It answers RESULT_OK with the output Uri, or RESULT_ERROR with the error.
 */
public class UCropActivity extends Activity {
    public static final String EXTRA_PREFIX = "com.yalantis.ucrop.";
    public static final int RESULT_ERROR = 96;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Uri inputUri = extras.getParcelable(EXTRA_PREFIX + "InputUri");
        Uri outputUri = extras.getParcelable(EXTRA_PREFIX + "OutputUri");
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(inputUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("Not a picture: " + inputUri);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            float ratioX = extras.getFloat(EXTRA_PREFIX + "AspectRatioX");
            float ratioY = extras.getFloat(EXTRA_PREFIX + "AspectRatioY");
            if (ratioX > 0 && ratioY > 0) {
                if (width * ratioY > height * ratioX) {
                    width = Math.round(height * ratioX / ratioY);
                } else {
                    height = Math.round(width * ratioY / ratioX);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            int maxX = extras.getInt(EXTRA_PREFIX + "MaxSizeX");
            int maxY = extras.getInt(EXTRA_PREFIX + "MaxSizeY");
            if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
                float scale = Math.min((float) maxX / width, (float) maxY / height);
                cropped = Bitmap.createScaledBitmap(cropped, Math.round(width * scale),
                        Math.round(height * scale), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, extras.getInt(EXTRA_PREFIX + "CompressionQuality", 90), out);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + "OutputUri", outputUri));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_PREFIX + "Error", e));
        }
        finish();
    }
}
