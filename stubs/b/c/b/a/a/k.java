package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's video controller, under its shrunk name. The stand-in's ads carry no
 * video: b() (has video) is false and a() (aspect ratio) is 0.
 */
public class k {
    public a_2 callbacks;

    public boolean b() {
        return false;
    }

    public float a() {
        return 0f;
    }

    public void a(a_2 callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The video lifecycle callbacks that the app's own NativeVideoCallbacks overrides.
     */
    public abstract static class a_2 {
        public void onVideoEnd() {
        }
    }
}
