/*
 * Click listener that builds percentage presets from the first image's size and shows them in a
 * dialog. PercentageItemClickListener then handles the dialog's compress button. The presets go
 * into the static percentagePresets list, which is replaced each time. It ends with a (0, 0)
 * marker that opens the custom percentage dialog.
 */
package app.photo.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import app.resizer.adapters.PercentageAdapter;

import com.briritec.imageresizerphoto.R;
import com.briritec.photoresizer.ImageGridActivityy;

import java.util.ArrayList;

public class PercentageDialogListener implements View.OnClickListener {
    public PercentageDialogListener(ImageGridActivityy activity){
        this.activity=activity;
    }
    public final ImageGridActivityy activity;
    @Override
    public void onClick(View view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the bounds of the first image, without its pixels; its size serves every
        // selected image.
        BitmapFactory.decodeFile(activity.imagePaths[0], options);
        ImageGridActivityy.setLastX(activity, options.outWidth);
        ImageGridActivityy.setLastY(activity, options.outHeight);
        ImageGridActivityy.percentagePresets = new ArrayList<>();

        for (int i = 0; i < activity.percentages.length; i++) {
            // Scales both sides by the same percent in float. For example, 4000x3000 at 50 gives
            // 2000.0 by 1500.0. A side never drops below 1 pixel.
            FloatPair preset = new FloatPair(Math.max(1, ImageGridActivityy.getLastX(activity)/100.0F*activity.percentages[i]),Math.max(1, ImageGridActivityy.getLastY(activity)/100.0F*activity.percentages[i]));
            ImageGridActivityy.percentagePresets.add(preset);
        }
        // Marker entry after the computed presets; PercentageItemClickListener reads (0, 0) as a
        // request for the custom dialog.
        ImageGridActivityy.percentagePresets.add(new FloatPair(0,0));
        View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog_percentage, null);
        activity.percentagePresetBuilder = new AlertDialog.Builder(activity);
        activity.percentageList = dialogView.findViewById(R.id.percentageList);
        activity.percentageCompressButton = dialogView.findViewById(R.id.compress1);

        activity.percentagePresetBuilder.setView(dialogView);
        activity.percentageAdapter = new PercentageAdapter(activity, ImageGridActivityy.percentagePresets);
        activity.percentageList.setAdapter(activity.percentageAdapter);
        activity.percentagePresetDialog = activity.percentagePresetBuilder.create();
        activity.percentagePresetDialog.show();
        activity.percentagePresetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The tag holds the position chosen last time, before this dialog was built.
        activity.percentageCompressButton.setTag(activity.percentagePosition);
        activity.percentageCompressButton.setOnClickListener(new PercentageItemClickListener(this));
    }
}
