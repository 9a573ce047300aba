package b.c.b.a.a.b;

import b.c.b.a.a.k;

/**
 * Stand-in for the ad SDK's native ad, under its shrunk name. The stand-in serves none, so only a
 * test makes one, filling the assets that the getters return: b() advertiser, c() body, d() call
 * to action, e() headline, f() price, g() star rating, h() store, i() video controller;
 * a() destroys it.
 */
public class j {
    public String advertiser, body, callToAction, headline, price, store;
    public Double starRating;
    public final k videoController = new k();
    public boolean destroyed;

    public void a() {
        destroyed = true;
    }

    public String b() {
        return advertiser;
    }

    public String c() {
        return body;
    }

    public String d() {
        return callToAction;
    }

    public String e() {
        return headline;
    }

    public String f() {
        return price;
    }

    public Double g() {
        return starRating;
    }

    public String h() {
        return store;
    }

    public k i() {
        return videoController;
    }

    /**
     * Called with each native ad that loads; the app's own NativeAdLoadedListener implements it.
     */
    public interface a_2 {
        void onUnifiedNativeAdLoaded(j nativeAd);
    }
}
