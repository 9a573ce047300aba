package b.c.b.a.f.a;

/**
 * Stand-in for the ad SDK's native ad loader builder, under its shrunk name. It keeps what the app
 * gives it; X() hands it to the loader. No ads are served, so none of the listeners is called.
 */
public class Hba {
    public final String adUnitId;
    public mb loadedListener;
    public X options;
    public fba adListener;

    public Hba(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(mb loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void a(X options) {
        this.options = options;
    }

    public void a(fba adListener) {
        this.adListener = adListener;
    }

    public Hba X() {
        return this;
    }
}
