package b.c.b.a.f.a;

import b.c.b.a.a.b.c_2;

/**
 * Stand-in for the ad SDK's wrapper of the native ad options, under its shrunk name.
 */
public class X {
    public final c_2 options;

    public X(c_2 options) {
        this.options = options;
    }
}
