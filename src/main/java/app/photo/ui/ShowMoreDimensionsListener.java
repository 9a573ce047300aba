/*
 * Opens a dialog of extra target sizes for the grid activity's images. It reads only the pixel
 * bounds of the first path in imagePaths and stores them as the activity's last X and Y. From the
 * activity's landscape arrays it builds the static moreDimensionPresets list, each preset keeping
 * the source aspect ratio. The list feeds a DimensionAdapter shown in a newly inflated
 * AlertDialog, whose compress button gets a PickItemClickListener built from this listener.
 */
package app.photo.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import com.briritec.imageresizerphoto.R;
import com.briritec.photoresizer.ImageGridActivityy;

import app.resizer.adapters.DimensionAdapter;

import java.util.ArrayList;

public class ShowMoreDimensionsListener implements View.OnClickListener {
    public final ImageGridActivityy activity;

    public ShowMoreDimensionsListener(ImageGridActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // Important: Just decode bounds, do not decode the actual pixels

        // imagePaths must hold at least one path, and only its first image sets the bounds for
        // every preset.
        BitmapFactory.decodeFile(activity.imagePaths[0], options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        // The bounds go into the activity through its static setters, and the loop below reads
        // them back through the matching getters.
        ImageGridActivityy.setLastX(activity, imageWidth);
        ImageGridActivityy.setLastY(activity, imageHeight);

        // A new list is made on every click, so presets from an earlier image never carry over
        // into this dialog.
        ImageGridActivityy.moreDimensionPresets = new ArrayList<>();
        // The count comes from landscapeWidths, so landscapeHeights must be at least as long when
        // the image height is 500 or more.
        for (int i = 0; i < activity.landscapeWidths.length; i++) {
            FloatPair preset;
            // Heights under 500 take the first value from landscapeWidths; otherwise it comes from
            // landscapeHeights. The second value keeps the aspect ratio. For example, 400 x 300
            // with 800 gives 300 * 800 / 400 = 600, and it never drops below 1.
            if (ImageGridActivityy.getLastY(activity) < 500) {
                preset = new FloatPair(activity.landscapeWidths[i], Math.max(1, ImageGridActivityy.getLastY(activity) * activity.landscapeWidths[i] / ImageGridActivityy.getLastX(activity)));
            } else {
                preset = new FloatPair(activity.landscapeHeights[i], Math.max(1, ImageGridActivityy.getLastY(activity) * activity.landscapeHeights[i] / ImageGridActivityy.getLastX(activity)));
            }
            ImageGridActivityy.moreDimensionPresets.add(preset);
        }

        View inflate = activity.getLayoutInflater().inflate(R.layout.custom_dialog_moredimension, null);
        activity.moreDimensionBuilder = new AlertDialog.Builder(activity);
        activity.moreDimensionList = inflate.findViewById(R.id.moreDimesionList);
        activity.moreDimensionCompressButton = inflate.findViewById(R.id.compress3);
        activity.moreDimensionBuilder.setView(inflate);
        activity.moreDimensionAdapter = new DimensionAdapter(activity, ImageGridActivityy.moreDimensionPresets);
        activity.moreDimensionList.setAdapter(activity.moreDimensionAdapter);
        activity.moreDimensionDialog = activity.moreDimensionBuilder.create();
        activity.moreDimensionDialog.show();
        activity.moreDimensionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The button's tag carries moreDimensionPosition to the listener attached on the next line.
        activity.moreDimensionCompressButton.setTag(activity.moreDimensionPosition);
        activity.moreDimensionCompressButton.setOnClickListener(new PickItemClickListener(this));
    }
}
