package app.photo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.briritec.photoresizer.CompressService;
import com.briritec.photoresizer.ImageGridActivityy;

public class SizeCompressListener implements View.OnClickListener {
    public final ImageGridActivityy activity;
    public final int width;
    public final int height;

    /**
     * Width comes before height here, which is the reverse of PercentCompressListener.
     */
    public SizeCompressListener(ImageGridActivityy activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onClick(View v) {
        // Check if both fields are empty
        if (TextUtils.isEmpty(activity.widthInput.getText().toString()) &&
                TextUtils.isEmpty(activity.heightInput.getText().toString())) {
            // The both-empty check must run first so the user gets one combined message instead of
            // the width message.
            Toast.makeText(activity, "Please enter height & width", Toast.LENGTH_SHORT).show();
            return; // Exit the method if both fields are empty
        }

        // Check if the width field is empty
        if (TextUtils.isEmpty(activity.widthInput.getText().toString())) {
            Toast.makeText(activity, "Please enter width", Toast.LENGTH_SHORT).show();
            return; // Exit the method if the width field is empty
        }

        // Check if the height field is empty
        if (TextUtils.isEmpty(activity.heightInput.getText().toString())) {
            Toast.makeText(activity, "Please enter height", Toast.LENGTH_SHORT).show();
            return; // Exit the method if the height field is empty
        }

        // Check if both fields are not empty, then proceed
        if (!TextUtils.isEmpty(activity.widthInput.getText().toString()) &&
                !TextUtils.isEmpty(activity.heightInput.getText().toString())) {
            int xSize = Integer.parseInt(activity.widthInput.getText().toString().trim());
            int ySize = Integer.parseInt(activity.heightInput.getText().toString().trim());

            // Check if the values are within the range
            if ((xSize <= 0 || ySize <= 0) || (xSize > 10000 || ySize > 10000)) {
                // A side outside 1-10000 clears both fields and stops before any service is started.
                activity.widthInput.setText("");
                activity.heightInput.setText("");
                Toast.makeText(activity, "Value must be in range 1-500", Toast.LENGTH_SHORT).show();
                return; // Exit the method if the values are not within the range
            }

            // Calculate sample size
            int sampleSize = Math.min(width / xSize, height / ySize);

            // Create an intent and start the CompressService
            Intent i = new Intent(activity, CompressService.class);
            i.setAction("compress_pic");
            i.putExtra("pic_paths", activity.imagePaths);
            // The entered values are sent as the exact target, not scaled to keep the aspect
            // ratio.
            i.putExtra("theight", ySize);
            i.putExtra("twidth", xSize);
            i.putExtra("pic_quality", 60);
            i.putExtra("sample_size", sampleSize);
            // The dialog is dismissed only after a request is sent, so rejected input leaves it
            // open for correction.
            activity.startService(i);

            // Dismiss the dialog
            activity.resizeDialog.dismiss();
        } else {
            Toast.makeText(activity, "Value cannot be exceeded", Toast.LENGTH_SHORT).show();
        }
    }
}
