/*
 * Reads a percentage from the grid activity's percentageInput and, if it lies in 1-500, scales the
 * source size it was given into target dimensions. It then starts CompressService with the
 * compress_pic action and the activity's imagePaths. The intent also carries the target size, a
 * fixed quality of 60 and a sample size taken from source over target. The percentage dialog is
 * dismissed on every path, including empty or out-of-range input.
 */
package app.photo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briritec.photoresizer.CompressService;
import com.briritec.photoresizer.ImageGridActivityy;

public class PercentCompressListener implements View.OnClickListener {
    public final ImageGridActivityy activity;
    public final int height;
    public final int width;

    /**
     * Height comes before width in this constructor, the reverse of SizeCompressListener's order.
     */
    public PercentCompressListener(ImageGridActivityy activity, int height, int width) {
        this.activity = activity;
        this.height = height;
        this.width = width;
    }

    @Override
    public void onClick(View v) {
        int percent;
        if (!TextUtils.isEmpty(this.activity.percentageInput.getText().toString())) {
            percent = Integer.parseInt(this.activity.percentageInput.getText().toString().trim());
            if (percent <= 0 || percent > 500) {
                this.activity.percentageInput.setText("");
                Toast.makeText(this.activity, "Value must be in range 1-500", Toast.LENGTH_SHORT).show();
            } else {
                // The target is a percentage of the source. For example, 4000 x 3000 at 25% gives
                // 1000 x 750. A side never drops below 1 pixel.
                int targetHeight = Math.max(1, (int) (((float) this.height) / 100.0f * percent));
                int targetWidth = Math.max(1, (int) (((float) this.width) / 100.0f * percent));
                // The smaller whole-number ratio of source to target becomes sample_size. For 4000
                // x 3000 at 25% this is min(4, 4) = 4, while any percentage over 100 gives 0.
                int sampleSize = Math.min(this.width / targetWidth, this.height / targetHeight);
                Intent i = new Intent(this.activity, CompressService.class);
                i.setAction("compress_pic");
                i.putExtra("pic_paths", this.activity.imagePaths);
                i.putExtra("theight", targetHeight);
                i.putExtra("twidth", targetWidth);
                i.putExtra("pic_quality", 60);
                i.putExtra("sample_size", sampleSize);
                this.activity.startService(i);
            }
        } else {
            Toast.makeText(this.activity, "Value cannot be exceeded", Toast.LENGTH_SHORT).show();
        }
        this.activity.percentageDialog.dismiss();
    }
}
