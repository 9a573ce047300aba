/*
 * Click listener that builds the fixed size presets from the first image's dimensions and shows
 * them in a dialog. DimensionItemClickListener then handles the dialog's compress button. The
 * presets go into the static dimensionPresets list, which is replaced on every click. The last
 * entry is always a (0, 0) marker that the item listener treats as a request for a custom size.
 */
package app.photo.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import app.resizer.adapters.ChoiceListAdapter;

import com.briritec.imageresizerphoto.R;
import com.briritec.photoresizer.ImageGridActivityy;

import java.util.ArrayList;

public class DimensionDialogListener implements View.OnClickListener {
    public final ImageGridActivityy activity;
    public DimensionDialogListener(ImageGridActivityy activity){
        this.activity=activity;

    }
    @Override
    public void onClick(View view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds into options, without loading pixels; only the first path's
        // size is used for all images.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(activity.imagePaths[0], options);
        // Stored on the activity so the item listeners can compute sample sizes from the same
        // source size.
        ImageGridActivityy.setLastX(activity, options.outWidth);
        ImageGridActivityy.setLastY(activity, options.outHeight);
        ImageGridActivityy.dimensionPresets = new ArrayList<>();

        for (int i = 0; i < activity.portraitWidths.length; i++) {
            FloatPair preset;
            // Sources under 500 pixels tall take their target width from portraitWidths, and
            // taller ones from portraitHeights.
            if(ImageGridActivityy.getLastY(activity)<500){
                int preW = activity.portraitWidths[i];
                // Keeps the source aspect ratio in integer math, multiplying before dividing. For
                // example, a 600x400 source at width 300 gives 400 * 300 / 600 = 200. A side never
                // drops below 1 pixel.
                int preH = Math.max(1, ImageGridActivityy.getLastY(activity) * preW / ImageGridActivityy.getLastX(activity));
                preset = new FloatPair(activity.portraitWidths[i], preH);
            }else {
                // Same ratio formula with a value from portraitHeights used as the width. For
                // example, a 3000x4000 source with a value of 1200 gives 4000 * 1200 / 3000 =
                // 1600.
                int preW = activity.portraitHeights[i];
                int preH = Math.max(1, ImageGridActivityy.getLastY(activity) * preW /ImageGridActivityy.getLastX(activity));
                preset = new FloatPair(activity.portraitHeights[i],preH);
            }
            ImageGridActivityy.dimensionPresets.add(preset);
        }
        // The (0, 0) marker sits after the computed presets; DimensionItemClickListener opens the
        // resize dialog when it is chosen.
        ImageGridActivityy.dimensionPresets.add(new FloatPair(0, 0));
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog_dimension, null);
        activity.dimensionBuilder = new AlertDialog.Builder(activity);
        activity.dimensionList = dialogView.findViewById(R.id.dimesionList);
        activity.dimensionCompressButton = dialogView.findViewById(R.id.compress2);

        activity.dimensionBuilder.setView(dialogView);
        activity.dimensionAdapter = new ChoiceListAdapter(activity, ImageGridActivityy.dimensionPresets);
        activity.dimensionList.setAdapter(activity.dimensionAdapter);
        activity.dimensionDialog = activity.dimensionBuilder.create();
        activity.dimensionDialog.show();
        // The background is set after show, on the created dialog's window.
        activity.dimensionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The tag carries the position chosen last time, before this dialog was built.
        activity.dimensionCompressButton.setTag(activity.dimensionPosition);
        activity.dimensionCompressButton.setOnClickListener(new DimensionItemClickListener(this));
    }

}
