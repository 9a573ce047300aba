/*
 * Receiver that ends the compress screen's progress indicator and toasts how many pictures were
 * compressed, using the num_pics extra.
 */
package app.photo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.briritec.photoresizer.CompressPicActivity;

public class CompressPicReceiver extends BroadcastReceiver {
    public final CompressPicActivity compressActivity;
    public CompressPicReceiver(CompressPicActivity compressActivity){
        this.compressActivity=compressActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bar is made determinate and then hidden, so it stops spinning before it disappears.
        compressActivity.progressBar.setIndeterminate(false);
        compressActivity.progressBar.setVisibility(View.GONE);
        // Shows -1 when the broadcast carries no num_pics extra.
        Toast.makeText(context,"Success: "+intent.getIntExtra("num_pics",-1)+" pics compressed!", Toast.LENGTH_LONG).show();
    }
}
