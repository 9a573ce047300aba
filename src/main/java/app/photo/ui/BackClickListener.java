/*
 * Click listener that runs the owning AdActivity's back handling, including its interstitial
 * cleanup.
 */
package app.photo.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final AdActivity activity;
    public BackClickListener(AdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
