package b.c.b.a.a;

/**
 * Stand-in for the ad SDK's banner size, under its shrunk name; g is the size the banner asks for.
 */
public class e_2 {
    public static final e_2 g = new e_2();
}
