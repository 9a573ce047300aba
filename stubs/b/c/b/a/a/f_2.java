package b.c.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's banner view, under its shrunk name. It serves no ads: a(request)
 * loads nothing, so the view stays empty; a(), b() and c() destroy, pause and resume nothing.
 */
public class f_2 extends FrameLayout {
    public e_2 adSize;
    public String adUnitId;
    public b_2 adListener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(b_2 adListener) {
        this.adListener = adListener;
    }

    public void a(d_2 request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
