/*
 * Click listener that closes the cropped image preview screen it was built with.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.CroppedImagePreviewActivity;

public class CloseClickListener implements View.OnClickListener {
    public final CroppedImagePreviewActivity previewActivity;
    public CloseClickListener(CroppedImagePreviewActivity previewActivity){
        this.previewActivity=previewActivity;
    }
    @Override
    public void onClick(View view) {
        previewActivity.finish();
    }
}
