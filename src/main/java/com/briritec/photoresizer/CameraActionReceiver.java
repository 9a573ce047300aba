/*
 * Forwards any broadcast that carries a data URI to CameraActionHandlerService, passing the URI as
 * the string extra "media_uri" and keeping the broadcast's action; broadcasts without data are
 * ignored.
 */
package com.briritec.photoresizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CameraActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getData() != null) {
            Intent serviceIntent = new Intent(context, CameraActionHandlerService.class);
            serviceIntent.putExtra("media_uri", intent.getData().toString());
            serviceIntent.setAction(intent.getAction());
            context.startService(serviceIntent);
        }
    }
}
