package app.photo.ui;

import b.c.b.a.a.b_2;

/**
 * Hands a loaded interstitial to the screen. A closed one is dropped unless the screen keeps its
 * interstitial, and the screen then decides in onAdFinished whether to load the next.
 */
public class InterstitialAdListener extends b_2 {
    public final AdActivity activity;

    public InterstitialAdListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.onInterstitialAdLoaded(activity.interstitialAd);
    }

    @Override
    public void onAdClosed() {
        if (!AdActivity.isKeepInterstitial(activity)) {
            activity.interstitialAd = null;
        }
        activity.onAdFinished();
    }
}
