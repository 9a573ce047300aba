package b.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, under its shrunk name. It serves no ads: a(request)
 * loads nothing, so a.b() (is loaded) stays false and a.c() (show) shows nothing.
 */
public class i {
    public final Ad a = new Ad();
    public String adUnitId;
    public b_2 adListener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d_2 request) {
    }

    public void a(b_2 adListener) {
        this.adListener = adListener;
    }

    public static class Ad {
        public boolean b() {
            return false;
        }

        public void c() {
        }
    }
}
