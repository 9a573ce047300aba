/*
 * Click listener that runs the image grid screen's back handling.
 */
package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.ImageGridActivityy;

public class GridBackListener implements View.OnClickListener {
    public final ImageGridActivityy activity;
    public GridBackListener(ImageGridActivityy activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
