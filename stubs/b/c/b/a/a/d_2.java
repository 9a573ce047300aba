package b.c.b.a.a;

import java.util.HashSet;

/**
 * Stand-in for the ad SDK's ad request and its builder, under their shrunk names. It serves no
 * ads, so the request only carries the test devices that the builder collected.
 */
public class d_2 {
    public final HashSet<String> testDevices;

    public d_2(a_2 builder, Object unused) {
        testDevices = new HashSet<>(builder.a.d);
    }

    public static class a_2 {
        public final Targeting a = new Targeting();
    }

    public static class Targeting {
        public final HashSet<String> d = new HashSet<>();
    }
}
