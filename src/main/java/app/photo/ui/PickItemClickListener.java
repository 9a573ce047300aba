/*
 * Click listener that starts compression at a size picked from the extra dimension list.
 */
package app.photo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.briritec.photoresizer.CompressService;
import com.briritec.photoresizer.ImageGridActivityy;

/**
 * Compresses to the size picked from moreDimensionPresets. Unlike the other item listeners, it has no (0, 0)
 * or position-4 branch.
 */
public class PickItemClickListener implements View.OnClickListener {
    public final ShowMoreDimensionsListener parent;
    public PickItemClickListener(ShowMoreDimensionsListener parent){
        this.parent=parent;
    }

    @Override
    public void onClick(View view) {
        // The adapter's selection becomes the index into moreDimensionPresets.
        parent.activity.moreDimensionPosition=parent.activity.moreDimensionAdapter.selectedPosition;
        try {
            int twidth = (int) ImageGridActivityy.moreDimensionPresets.get(parent.activity.moreDimensionPosition).width;
            int theight = (int) ImageGridActivityy.moreDimensionPresets.get(parent.activity.moreDimensionPosition).height;
            Intent i1 = new Intent(parent.activity, CompressService.class);
            i1.setAction("compress_pic");
            i1.putExtra("pic_paths", parent.activity.imagePaths);
            i1.putExtra("theight", theight);
            i1.putExtra("twidth", twidth);
            i1.putExtra("pic_quality", 60);
            // Uses the source size last stored on the activity through setLastX and setLastY. A
            // zero target side throws ArithmeticException, which is caught below.
            int sampleSize = Math.min(ImageGridActivityy.getLastX(parent.activity) / twidth, ImageGridActivityy.getLastY(parent.activity) / theight);
            i1.putExtra("sample_size", sampleSize);
            parent.activity.startService(i1);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(parent.activity, "Please select a size", Toast.LENGTH_SHORT).show();
        }
        // Dismissed after the compress attempt, whether it succeeded or failed.
        parent.activity.moreDimensionDialog.dismiss();
    }
}
