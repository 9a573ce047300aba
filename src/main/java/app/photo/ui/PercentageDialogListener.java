package app.photo.ui;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;

import app.resizer.adapters.PercentageAdapter;

import com.briritec.imageresizerphoto.R;
import com.briritec.photoresizer.ImageGridActivityy;

import java.util.ArrayList;

/**
 * Builds the percentage presets from the size of the first selected image and shows them in a
 * dialog.
 */
public class PercentageDialogListener implements View.OnClickListener {
    public PercentageDialogListener(ImageGridActivityy activity){
        this.activity=activity;
    }
    public final ImageGridActivityy activity;
    @Override
    public void onClick(View view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so outWidth and outHeight are filled without allocating
        // pixels. Both stay -1 if decoding fails.
        options.inJustDecodeBounds = true;
        // imagePaths must hold at least one path, because only index 0 is measured.
        BitmapFactory.decodeFile(activity.imagePaths[0], options);
        ImageGridActivityy.setLastX(activity, options.outWidth);
        ImageGridActivityy.setLastY(activity, options.outHeight);
        ImageGridActivityy.pendingImages = new ArrayList<>();

        for (int i = 0; i < activity.percentages.length; i++) {
            // Scales both sides by the same percent in float. For example, 4000x3000 at 50 gives
            // 2000.0 by 1500.0. A side never drops below 1 pixel.
            FloatPair float_pair = new FloatPair(Math.max(1, ImageGridActivityy.getLastX(activity)/100.0F*activity.percentages[i]),Math.max(1, ImageGridActivityy.getLastY(activity)/100.0F*activity.percentages[i]));
            ImageGridActivityy.pendingImages.add(float_pair);
        }
        // The trailing (0, 0) entry is the one PercentageItemClickListener treats as a request to
        // reopen the dialog.
        ImageGridActivityy.pendingImages.add(new FloatPair(0,0));
        View view1 = activity.getLayoutInflater().inflate(R.layout.custom_dialog_percentage, null);
        activity.confirmBuilder = new AlertDialog.Builder(activity);
        activity.presetList = view1.findViewById(R.id.percentageList);
        activity.cropButton = view1.findViewById(R.id.compress1);

        activity.confirmBuilder.setView(view1);
        activity.gridAdapter = new PercentageAdapter(activity, ImageGridActivityy.pendingImages);
        activity.presetList.setAdapter(activity.gridAdapter);
        activity.progressDialog2 = activity.confirmBuilder.create();
        activity.progressDialog2.show();
        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        activity.progressDialog2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        activity.cropButton.setTag(activity.gridSpanX);
        activity.cropButton.setOnClickListener(new PercentageItemClickListener(this));
    }
}
