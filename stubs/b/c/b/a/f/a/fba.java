package b.c.b.a.f.a;

import b.c.b.a.a.b_2;

/**
 * Stand-in for the ad SDK's wrapper of an ad listener, under its shrunk name.
 */
public class fba {
    public final b_2 listener;

    public fba(b_2 listener) {
        this.listener = listener;
    }
}
