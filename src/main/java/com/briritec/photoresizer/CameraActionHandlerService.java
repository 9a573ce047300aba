/*
 * Runs on the IntentService worker thread. It turns the "media_uri" string extra into a file path
 * and starts CompressPicActivity with that path.
 */
package com.briritec.photoresizer;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import app.media.util.files.FileUtils;

/**
 * Opens the resize dialog for the new camera picture that CameraActionReceiver passes as
 * "media_uri".
 */
public class CameraActionHandlerService extends IntentService {

    public CameraActionHandlerService() {
        super("CameraActionHandlerService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Uri mediaUri = Uri.parse(intent.getStringExtra("media_uri"));
        Intent dialogIntent = new Intent(this, CompressPicActivity.class);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // pic_path holds a one-element array, and its entry is null when the Uri cannot be read.
        dialogIntent.putExtra("pic_path", FileUtils.getPathsFromUris(this, new Uri[]{mediaUri}));
        startActivity(dialogIntent);
    }
}
