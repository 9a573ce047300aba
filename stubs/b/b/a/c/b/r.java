package b.b.a.c.b;

/**
 * Stand-in for the image loading library's disk cache strategy, under its shrunk name. a is the
 * strategy that the adapters pass: no disk cache.
 */
public class r {
    public static final r a = new r();
}
