package app.photo.ui;

import android.view.View;

import b.c.b.a.a.b_2;

/**
 * Shows the banner's container, which setupBannerAd hid, once a banner has loaded.
 */
public class BannerAdListener extends b_2 {
    public final AdActivity activity;

    public BannerAdListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        AdActivity.getAdContainer(activity).setVisibility(View.VISIBLE);
    }
}
