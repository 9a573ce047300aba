package app.photo.ui;

import android.util.Log;

import b.c.b.a.a.b_2;

/**
 * Logs a native ad that fails to load; the container then stays empty.
 */
public class NativeAdListener extends b_2 {
    public final AdActivity activity;

    public NativeAdListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("NativeAdListener", "Failed to load native ad: " + errorCode);
    }
}
