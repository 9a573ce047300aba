package b.c.b.a.f.a;

import b.c.b.a.a.b.j;

/**
 * Stand-in for the ad SDK's wrapper of the native-ad-loaded listener, under its shrunk name.
 */
public class mb {
    public final j.a_2 listener;

    public mb(j.a_2 listener) {
        this.listener = listener;
    }
}
