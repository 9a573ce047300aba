package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's video options and their builder, under their shrunk names; a is
 * "start muted". With no ads served, the options only travel with the request.
 */
public class l {
    public final boolean startMuted;

    public l(a_2 builder, Object unused) {
        startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
