/*
 * Background worker that handles a "compress_pic" intent. It decodes each listed picture with the
 * given sample size, scales it to exactly the target width and height, and writes it as a JPEG
 * into a Photo_resize/PicResizer folder on external storage. Being an IntentService, it handles
 * intents one at a time on a worker thread. After the whole batch it sends one local
 * "progress_update" broadcast with the number written and an array of output paths that lines up
 * index by index with the inputs.
 */
package com.briritec.photoresizer;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b.b.a.c.f;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressService extends IntentService {
    /**
     * Overwritten by each "compress_pic" intent.
     */
    public String[] picPaths;

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "compress_pic":
                    picPaths = intent.getStringArrayExtra("pic_paths");


                    String[] newImagePaths = new String[picPaths.length];
                    // A missing extra gives 0; BitmapFactory treats any inSampleSize below 1 as 1,
                    // meaning no subsampling.
                    int sampleSize = intent.getIntExtra("sample_size", 0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = sampleSize;
                    int compressed = 0;
                    for (int i = 0; i < picPaths.length; i++) {
                        File inFile = new File(picPaths[i]);
                        int quality = intent.getIntExtra("pic_quality", 0);
                        int twidth = intent.getIntExtra("twidth", 0);
                        int theight = intent.getIntExtra("theight", 0);
                        // If an IOException happens, that picture's slot in the result stays null.
                        String outPath = null;
                        try {
                            // The second element of the array returned for the file name is
                            // appended to the output name after the timestamp; the encoding below
                            // is JPEG whatever that element holds.
                            String[] parts = f.g(inFile.getName());
                            FileInputStream in = new FileInputStream(inFile);
                            Bitmap src = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            // decodeStream returns null for data it cannot decode; throwing
                            // IOException here sends that case through the same catch path, which
                            // leaves a null slot.
                            if (src == null) {
                                throw new IOException("Not a picture: " + inFile);
                            }
                            // Scales to the exact target size without filtering, whatever the
                            // source's aspect ratio; the sample size only lowers the memory used
                            // while decoding.
                            Bitmap scaled = Bitmap.createScaledBitmap(src, twidth, theight, false);

                            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                                    File.separator + "Photo_resize" + File.separator + "PicResizer");

                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            outPath = file.getAbsolutePath() + File.separator + "resized_" + System
                                    .currentTimeMillis() + parts[1];
                            FileOutputStream fos = new FileOutputStream(outPath);
                            scaled.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                            fos.close();
                            System.gc();
                            scaled.recycle();
                            // Counts only the pictures that were written, so "num_pics" can be
                            // smaller than the length of the path array.
                            compressed++;
                        } catch (IOException e) {
                            e.printStackTrace();
                            outPath = null;
                        }
                        newImagePaths[i] = outPath;
                    }

                    // Sent once, after the loop, so the listener gets no progress for each single
                    // picture.
                    Intent outIntent = new Intent("progress_update");
                    outIntent.putExtra("num_pics", compressed);
                    outIntent.putExtra("resized_paths", newImagePaths);
                    LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(outIntent);
                    break;
                default:
                    break;
            }
        }
    }

    public CompressService() {
        super("CompressImgsService");
    }
}
