/*
 * Click listener that hands the preview screen to CroppedImagePreviewActivity.shareFrom when
 * clicked.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.CroppedImagePreviewActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final CroppedImagePreviewActivity previewActivity;
    public PreviewClickListener (CroppedImagePreviewActivity previewActivity){
        this.previewActivity=previewActivity;
    }
    @Override
    public void onClick(View view) {
        CroppedImagePreviewActivity.shareFrom(previewActivity);
    }
}
