/*
 * Receives the result of a compression run as an intent carrying num_pics and the resized_paths
 * array. It passes both extras unchanged to CompressedListActivity, which it starts from the grid
 * activity it holds. It then shows a toast with the count and, only when that activity reports a
 * network, an interstitial ad.
 */
package app.photo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.briritec.photoresizer.CompressedListActivity;
import com.briritec.photoresizer.ImageGridActivityy;

public class CompressResultReceiver extends BroadcastReceiver {
    public final ImageGridActivityy activity;

    public CompressResultReceiver(ImageGridActivityy activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int numPics = intent.getIntExtra("num_pics", -1); // Default value if "num_pics" is not present
        String[] resizedFiles = intent.getStringArrayExtra("resized_paths");

        // Message is built but not used
        new StringBuilder().append("Jordan onReceive: ").append(resizedFiles[0]).toString();

        Intent intent2 = new Intent(activity, CompressedListActivity.class);
        intent2.putExtra("resized_paths", resizedFiles);
        intent2.putExtra("num_pics", numPics);
        activity.startActivity(intent2);

        Toast.makeText(context, "Success: " + numPics + " pic(s) compressed!", Toast.LENGTH_LONG).show();
        // The ad check comes after the list screen and the toast are already launched, so offline
        // runs still see their results.
        if (activity.isNetworkAvailable(activity)) {
            activity.showInterstitialAd();
        }
    }
}
