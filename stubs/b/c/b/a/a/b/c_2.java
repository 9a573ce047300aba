package b.c.b.a.a.b;

import b.c.b.a.a.l;

/**
 * Stand-in for the ad SDK's native ad options and their builder, under their shrunk names; e is
 * the video options.
 */
public class c_2 {
    public final l videoOptions;

    public c_2(l videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static class a_2 {
        public l e;

        public c_2 a() {
            return new c_2(e);
        }
    }
}
