package app.photo.ui;

import android.util.Log;

import b.c.b.a.a.k;

/**
 * Logs the end of a native ad's video.
 */
public class NativeVideoCallbacks extends k.a_2 {
    public final AdActivity activity;

    public NativeVideoCallbacks(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        Log.d("NativeVideoCallbacks", "Video status: Video playback has ended.");
    }
}
