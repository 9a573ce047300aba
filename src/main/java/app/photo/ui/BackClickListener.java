package app.photo.ui;

import android.view.View;

import com.briritec.photoresizer.CompressedListActivity;

/**
 * Sends the click to the activity's own back handling, the same path the system Back key takes.
 */
public class BackClickListener implements View.OnClickListener {
    public final CompressedListActivity activity;
    public BackClickListener(CompressedListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
