/*
 * Dialog screen that reads picture paths from its intent, shows the first picture's size in an
 * EditResolutionView, and starts CompressService with the chosen size, JPEG quality and a sample
 * size. The "pic_path" array comes in through onCreate or onNewIntent and goes to loadPictures;
 * compress then sends it on under "pic_paths". Results come back as a local "progress_update"
 * broadcast, which progressReceiver only hears between onResume and onPause. The original size,
 * the target size and the detail-line visibility survive recreation through the saved instance
 * state.
 */
package com.briritec.photoresizer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.photo.ui.CompressPicReceiver;
import app.photo.ui.FloatPair;
import app.photo.ui.QualitySeekListener;

import com.briritec.imageresizerphoto.R;

import java.util.ArrayList;

public class CompressPicActivity extends AppCompatActivity {

    /**
     * Paths handed in under "pic_path"; only the first one sets the original size, but all of them
     * are passed to the service.
     */
    public String[] picPaths;
    public EditResolutionView resolutionView;
    public SeekBar qualityBar;
    public TextView qualityText;
    public TextView detailText;
    public ProgressBar progressBar;

    /**
     * Stays -1 until loadPictures or a restored state fills it in.
     */
    public int origWidth = -1;
    public int origHeight = -1;
    public int targetWidth = -1;
    public int targetHeight = -1;
    /**
     * Percentages that compress turns into resizePresets.
     */
    public int[] scalePercents = {25, 40, 50, 75};
    public BroadcastReceiver progressReceiver = new CompressPicReceiver(this);
    /**
     * Static, so it is shared by every instance and replaced on each compress call; its last entry
     * is always the (0, 0) pair.
     */
    public static ArrayList<FloatPair> resizePresets;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        resolutionView = findViewById(R.id.editResolution);
        qualityBar = findViewById(R.id.seekbar_quality);
        qualityText = findViewById(R.id.tv_quality);
        detailText = findViewById(R.id.tv_detailText);
        progressBar = findViewById(R.id.progress);
        // On recreation the fields are set from the saved target size, so the width-to-height
        // ratio they keep follows that size rather than the original one.
        if (savedInstanceState != null && savedInstanceState.containsKey("pic_path")) {
            picPaths = savedInstanceState.getStringArray("pic_path");
            origWidth = savedInstanceState.getInt("ot");
            origHeight = savedInstanceState.getInt("oh");
            targetWidth = savedInstanceState.getInt("tw");
            targetHeight = savedInstanceState.getInt("th");
            resolutionView.setResolution(targetWidth, targetHeight);
            int visibility = savedInstanceState.getBoolean("dtv") ? View.VISIBLE : View.GONE;
            detailText.setVisibility(visibility);
            qualityBar.setOnSeekBarChangeListener(new QualitySeekListener(this));
        } else
            loadPictures(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        loadPictures(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a progress broadcast sent while the activity is
        // paused is not delivered to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, new IntentFilter("progress_update"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // With no pictures nothing is restored, and onCreate then falls back to loadPictures
        // because "pic_path" is absent.
        if (picPaths != null && picPaths.length > 0) {
            outState.putStringArray("pic_path", picPaths);
            outState.putInt("ot", origWidth);
            outState.putInt("oh", origHeight);
            outState.putInt("tw", resolutionView.getResWidth());
            outState.putInt("th", resolutionView.getResHeight());
        }
        outState.putBoolean("dtv", detailText.getVisibility() == View.VISIBLE);
    }

    public final void loadPictures(Intent intent) {
        picPaths = intent.getStringArrayExtra("pic_path");
        // The detail line is shown only for a batch.
        detailText.setVisibility(picPaths.length > 1 ? View.VISIBLE : View.GONE);
        // Only the dimensions of the first picture are read, not its pixels
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(picPaths[0], options);
        origWidth = options.outWidth;
        origHeight = options.outHeight;
        resolutionView.setResolution(origWidth, origHeight);
        qualityBar.setOnSeekBarChangeListener(new QualitySeekListener(this));
    }

    public void cancel(View view) {
        finish();
    }

    public void compress(View view) {
        progressBar.setVisibility(View.VISIBLE);
        targetWidth = resolutionView.getResWidth();
        targetHeight = resolutionView.getResHeight();
        // A zero side can't be divided by below nor scaled to.
        if (targetWidth <= 0 || targetHeight <= 0) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Width and height must be at least 1", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CompressService.class);
        intent.setAction("compress_pic");
        intent.putExtra("pic_paths", picPaths);
        intent.putExtra("theight", targetHeight);
        intent.putExtra("twidth", targetWidth);
        intent.putExtra("pic_quality", qualityBar.getProgress());
        // Integer division gives the whole factor by which each side can shrink. For example,
        // 4000x3000 down to 1000x1000 gives 4 and 3, and the smaller value, 3, is used so that
        // decoding does not go below the target on either side. A target larger than the original
        // gives 0.
        int widthScale = origWidth / targetWidth;
        int heightScale = origHeight / targetHeight;
        int minScale = Math.min(widthScale, heightScale);
        intent.putExtra("sample_size", minScale);
        resizePresets = new ArrayList<>();
        for (int i = 0; i < scalePercents.length; i++) {
            // The division happens before the multiplication, so the width is first cut to whole
            // hundreds: a width of 1050 at 25% gives 1050 / 100 = 10, times 25 = 250.
            FloatPair preset = new FloatPair(origWidth / 100 * scalePercents[i], origHeight / 100 * scalePercents[i]);
            resizePresets.add(preset);
        }
        resizePresets.add(new FloatPair(0.0F, 0.0F));
        // The service handles the intent off the main thread and answers with the
        // "progress_update" broadcast; this method does not hide the progress bar once the service
        // has started.
        startService(intent);
    }
}
