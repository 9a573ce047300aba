/*
 * Shows the image paths from the launching intent in a horizontal preview strip and wires the
 * percentage, resolution and more-resolution buttons to listener classes that receive this
 * activity. Dialog builders, dialogs, inputs and preset lists are public fields so those listeners
 * can reach them. The custom-size and custom-percentage dialogs are rebuilt on demand by
 * showResizeDialog and showPercentageDialog. A local broadcast receiver is created in the
 * constructor, registered in onResume and unregistered in onPause. Banner and interstitial ads
 * load only while the network is available.
 */
package com.briritec.photoresizer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.ui.AdActivity;
import app.photo.ui.CompressResultReceiver;
import app.photo.ui.DimensionDialogListener;
import app.photo.ui.DismissDialogListener;
import app.photo.ui.DismissSizeDialogListener;
import app.photo.ui.FloatPair;
import app.photo.ui.GridBackListener;
import app.photo.ui.PercentCompressListener;
import app.photo.ui.PercentageDialogListener;
import app.photo.ui.ShowMoreDimensionsListener;
import app.photo.ui.SizeCompressListener;
import app.resizer.adapters.ChoiceListAdapter;
import app.resizer.adapters.DimensionAdapter;
import app.resizer.adapters.GalleryAdapter;
import app.resizer.adapters.PercentageAdapter;

import com.briritec.imageresizerphoto.R;

import java.util.ArrayList;

public class ImageGridActivityy extends AdActivity {

    public DimensionAdapter moreDimensionAdapter;
    public RecyclerView previewRecycler;
    public GalleryAdapter previewAdapter;
    /**
     * Only the first four views are looked up in onCreate; the rest are assigned elsewhere or stay
     * null until then.
     */
    public ImageView percentageButton, resolutionButton, moreResolutionButton, backButton, moreDimensionCompressButton, dimensionCompressButton, percentageCompressButton;
    public PercentageAdapter percentageAdapter = null;
    public ChoiceListAdapter dimensionAdapter;
    public BroadcastReceiver progressReceiver;
    /**
     * Each dialog field holds the dialog most recently created for it, because every show call
     * builds a new one and overwrites it.
     */
    public AlertDialog percentageDialog, dimensionDialog, moreDimensionDialog, resizeDialog;
    public AlertDialog.Builder percentagePresetBuilder, percentageBuilder, resizeBuilder, moreDimensionBuilder, dimensionBuilder;
    public EditText percentageInput, widthInput, heightInput;
    public Button percentageNoButton, percentageYesButton, resizeNoButton, resizeYesButton;
    public AlertDialog percentagePresetDialog;
    public ListView percentageList, moreDimensionList, dimensionList;

    /**
     * Stays null if the launching intent has no "hello" extra, because the lookup in onCreate
     * throws and is caught.
     */
    public String[] imagePaths;
    public int percentagePosition, dimensionPosition, moreDimensionPosition;
    /**
     * Static, so these preset lists are shared by every instance of the activity and survive its
     * recreation.
     */
    public static ArrayList<FloatPair> moreDimensionPresets, dimensionPresets, percentagePresets;
    /**
     * Paired by index: the width at index i goes with the height at index i, so index 0 gives 800
     * by 600, and both arrays hold four entries.
     */
    public int[] portraitWidths = new int[]{800, 1024, 1280, 1600},
            portraitHeights = new int[]{600, 768, 1024, 1200};
    /**
     * Also paired by index with landscapeHeights, nine entries each, so index 5 gives 1920 by
     * 1280.
     */
    public int landscapeWidths[] = new int[]{640, 800, 1024, 1280, 1600, 1920, 2048, 2560, 4096};
    public int landscapeHeights[] = new int[]{480, 600, 768, 1024, 1200, 1280, 1152, 1440, 3072};
    /**
     * Start at -1 and change only through setLastX and setLastY or direct field writes.
     */
    public int lastX = -1, lastY = -1;
    public final int percentages[] = new int[]{25, 40, 50, 75};

    /**
     * Stores the value and returns it, so a caller can record a coordinate and use it in the same
     * expression.
     */
    public static int setLastX(ImageGridActivityy activity, int x) {
        activity.lastX = x;
        return x;
    }

    public static int setLastY(ImageGridActivityy activity, int y) {
        activity.lastY = y;
        return y;
    }

    public static int getLastX(ImageGridActivityy activity) {
        return activity.lastX;
    }

    public static int getLastY(ImageGridActivityy activity) {
        return activity.lastY;
    }


    /**
     * Created here rather than in onCreate so that onResume and onPause register and unregister
     * the same receiver instance.
     */
    public ImageGridActivityy() {
        progressReceiver = new CompressResultReceiver(this);
    }

    
    /**
     * Inflates a fresh customresize layout on each call and overwrites the resize fields, so
     * widthInput and heightInput always point at the visible dialog's views.
     */
    public void showResizeDialog(int x, int y) {
        View view = getLayoutInflater().inflate(R.layout.customresize, null);
        resizeBuilder = new AlertDialog.Builder(this);
        resizeNoButton = view.findViewById(R.id.btn_no1);
        resizeYesButton = view.findViewById(R.id.btn_yes1);
        widthInput = view.findViewById(R.id.dimensionWidth);
        heightInput = view.findViewById(R.id.dimensionHeight);

        resizeBuilder.setView(view);
        resizeDialog = resizeBuilder.create();
        resizeDialog.show();

        // The listeners are attached after show(); this works because the buttons belong to the
        // inflated view and can still take listeners while the dialog is open.
        resizeYesButton.setOnClickListener(new SizeCompressListener(this, x, y));
        resizeNoButton.setOnClickListener(new DismissSizeDialogListener(this));
    }

    /**
     * Builds the custom-percentage dialog the same way as showResizeDialog and overwrites the
     * percentage fields on each call.
     */
    public void showPercentageDialog(int x, int y) {
        View customPercentageLayout = getLayoutInflater().inflate(R.layout.custom_percentage, null);
        percentageBuilder = new AlertDialog.Builder(this);
        percentageNoButton = customPercentageLayout.findViewById(R.id.btn_no);
        percentageYesButton = customPercentageLayout.findViewById(R.id.btn_yes);
        percentageInput = customPercentageLayout.findViewById(R.id.customPercentageDialogInput);

        percentageBuilder.setView(customPercentageLayout);
        percentageDialog = percentageBuilder.create();
        percentageDialog.show();

        percentageNoButton.setOnClickListener(new DismissDialogListener(this));
        // PercentCompressListener receives the coordinates in the order y, x, the reverse of the
        // x, y order SizeCompressListener receives.
        percentageYesButton.setOnClickListener(new PercentCompressListener(this, y, x));
    }

    @Override
    public void onAdFinished() {
        // The next interstitial is requested only when a connection exists; offline, nothing is
        // queued.
        if (isNetworkAvailable(this)) {
            loadInterstitial(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        previewRecycler = findViewById(R.id.previewRecycler);
        percentageButton = findViewById(R.id.percentage);
        resolutionButton = findViewById(R.id.resolution);
        moreResolutionButton = findViewById(R.id.moreresolution);
        backButton = findViewById(R.id.back);
        previewRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        previewRecycler.setHasFixedSize(true);
        // A missing "hello" extra makes the [0] lookup throw NullPointerException, and an empty
        // array throws ArrayIndexOutOfBoundsException; either is caught here, no adapter is set,
        // and the strip stays empty.
        try {
            if (getIntent() != null) {
                String firstPathMessage = "onCreate: " + getIntent().getStringArrayExtra("hello")[0];
                imagePaths = getIntent().getStringArrayExtra("hello");
                previewAdapter = new GalleryAdapter(this, imagePaths);
                previewRecycler.setAdapter(previewAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a network neither the banner in linearAds nor the interstitial is set up.
        if (isNetworkAvailable(this)) {
            setupBannerAd(R.id.linearAds);
            loadInterstitial(true);
        }

        backButton.setOnClickListener(new GridBackListener(this));

        percentageButton.setOnClickListener(new PercentageDialogListener(this));
        resolutionButton.setOnClickListener(new DimensionDialogListener(this));
        moreResolutionButton.setOnClickListener(new ShowMoreDimensionsListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so progress_update broadcasts reach the
        // receiver only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver,
                new IntentFilter("progress_update"));
    }
}
