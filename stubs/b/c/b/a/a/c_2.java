package b.c.b.a.a;

import android.content.Context;

import b.c.b.a.f.a.Hba;

/**
 * Stand-in for the ad SDK's native ad loader, under its shrunk name. It serves no ads:
 * a(request) loads nothing, so the builder's listeners are never called.
 */
public class c_2 {
    public final Hba builder;

    public c_2(Context context, Hba builder) {
        this.builder = builder;
    }

    public void a(d_2 request) {
    }
}
