package b.c.b.a.f.a;

/**
 * Stand-in for the ad SDK's mediation adapter creator, under its shrunk name. The stand-in
 * mediates nothing.
 */
public class fe {
}
