/*
 * Handles the compress button of the percentage dialog. It looks up the chosen preset and either
 * opens the custom percentage dialog or starts CompressService with the paths, the target size, a
 * quality of 60 and a sample size. The preset dialog is dismissed after both branches.
 */
package app.photo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.briritec.photoresizer.CompressService;
import com.briritec.photoresizer.ImageGridActivityy;

public class PercentageItemClickListener implements View.OnClickListener {
    public final PercentageDialogListener parent;
    public PercentageItemClickListener(PercentageDialogListener parent){
        this.parent=parent;
    }
    @Override
    public void onClick(View view) {
        // Stores the row picked in the adapter as the index into percentagePresets.
        parent.activity.percentagePosition=parent.activity.percentageAdapter.selectedPosition;
        // Position 4 and a (0, 0) preset both go to showPercentageDialog with the stored source
        // size.
        if (parent.activity.percentagePosition!=4) {
            try {
                // The float preset is cut to int. For example, 333 pixels at 50 percent gives
                // 166.5, which becomes 166.
                int twidth = (int) ImageGridActivityy.percentagePresets.get(parent.activity.percentagePosition).width;
                int theight = (int) ImageGridActivityy.percentagePresets.get(parent.activity.percentagePosition).height;
                if (twidth == 0 && theight == 0) {
                    parent.activity.showPercentageDialog(ImageGridActivityy.getLastX(parent.activity),ImageGridActivityy.getLastY(parent.activity));
                } else {
                    Intent i1 = new Intent(parent.activity, CompressService.class);
                    i1.setAction("compress_pic");
                    i1.putExtra("pic_paths", parent.activity.imagePaths);
                    i1.putExtra("theight", theight);
                    i1.putExtra("twidth", twidth);
                    i1.putExtra("pic_quality", 60);
                    // Whole-number ratio of source to target. For example, 4000x3000 at 50 percent
                    // gives 2000x1500 and min(2, 2) = 2. A source of 1 pixel at 50 percent gives
                    // 1, which the preset kept at a minimum of 1.
                    int sampleSize = Math.min(ImageGridActivityy.getLastX(parent.activity) / twidth, ImageGridActivityy.getLastY(parent.activity) / theight);
                    i1.putExtra("sample_size", sampleSize);
                    parent.activity.startService(i1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the selected position is out of range or a division by zero occurs
                // above.
                Toast.makeText(parent.activity, "Please select a size", Toast.LENGTH_SHORT).show();
            }
        }else{
            parent.activity.showPercentageDialog(ImageGridActivityy.getLastX(parent.activity),ImageGridActivityy.getLastY(parent.activity));
        }

        parent.activity.percentagePresetDialog.dismiss();
    }
}
