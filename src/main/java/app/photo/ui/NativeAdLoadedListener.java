package app.photo.ui;

import android.widget.LinearLayout;

import b.c.b.a.a.b.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Puts each loaded native ad into the container, filled into a fresh copy of the ad layout. The
 * ad it replaces is destroyed.
 */
public class NativeAdLoadedListener implements j.a_2 {
    public final AdActivity activity;
    public final int containerId;
    public final int layoutId;

    public NativeAdLoadedListener(AdActivity activity, int containerId, int layoutId) {
        this.activity = activity;
        this.containerId = containerId;
        this.layoutId = layoutId;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j nativeAd) {
        if (AdActivity.getNativeAd(activity) != null) {
            AdActivity.getNativeAd(activity).a();
        }
        AdActivity.setNativeAd(activity, nativeAd);
        LinearLayout container = activity.findViewById(containerId);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(layoutId, null);
        AdActivity.showNativeAd(activity, nativeAd, adView);
        container.removeAllViews();
        container.addView(adView);
    }
}
