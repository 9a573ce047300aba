/*
 * Result screen that lists the compressed pictures side by side in a horizontal RecyclerView and
 * states how many were written. It reads the "resized_paths" array and the "num_pics" count from
 * its intent and passes only the non-null paths to the adapter. It also sets up a native ad when
 * the network is available.
 */
package com.briritec.photoresizer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.ui.AdActivity;
import app.photo.ui.BackClickListener;
import app.resizer.adapters.ImageListAdapter;

import com.briritec.imageresizerphoto.R;

import java.util.ArrayList;

public class CompressedListActivity extends AdActivity {
    public RecyclerView recyclerView;
    public ImageListAdapter adapter;
    public String[] resizedPaths;
    public TextView successText;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compressed_list);
        recyclerView = findViewById(R.id.compressedList);
        backButton = findViewById(R.id.back2);
        successText = findViewById(R.id.compressedText);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        if (getIntent() != null) {
            // May contain null entries for pictures that failed in CompressService; the list
            // leaves them out.
            resizedPaths = getIntent().getStringArrayExtra("resized_paths");
            // When the extra is absent, -1 is what the success text shows.
            int numPics = getIntent().getIntExtra("num_pics", -1);
            ArrayList<String> written = new ArrayList<>();
            for (String path : resizedPaths) {
                if (path != null) {
                    written.add(path);
                }
            }
            // The filtered array can be shorter than resizedPaths, so adapter positions need not
            // match the input indexes.
            adapter = new ImageListAdapter(this, written.toArray(new String[0]));
            recyclerView.setAdapter(adapter);
            successText.setText("Success " + numPics + " Images Compressed");
        }
        // The ad layout is only set up when isNetworkAvailable reports a connection; otherwise the
        // ad container stays as inflated.
        if (isNetworkAvailable(this))
            setupNativeAd(R.id.linearAds, R.layout.ad_unified_large);
        backButton.setOnClickListener(new BackClickListener(this));
    }
}
