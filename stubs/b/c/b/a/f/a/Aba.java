package b.c.b.a.f.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's internal client registry, under its shrunk name: a.c.a(context,
 * adUnitId, adapters) starts a native ad loader builder.
 */
public class Aba {
    public static final Aba a = new Aba();
    public final Builders c = new Builders();

    public static class Builders {
        public Hba a(Context context, String adUnitId, fe adapters) {
            return new Hba(adUnitId);
        }
    }
}
