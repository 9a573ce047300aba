package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener, under its shrunk name (the SDK's b, renamed beside the
 * package b). The stand-in serves no ads, so nothing in it calls these; they are the callbacks
 * that the app's own listeners override.
 */
public abstract class b_2 {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
