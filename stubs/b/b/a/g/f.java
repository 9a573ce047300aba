package b.b.a.g;

import b.b.a.c.b.r;

/**
 * Stand-in for the image loading library's request options, under their shrunk name: a(true)
 * skips the memory cache and a(r) picks the disk cache strategy. The stand-in loader keeps no
 * cache at all, so both only hand the options on.
 */
public class f {
    public f a(boolean skipMemoryCache) {
        return this;
    }

    public f a(r diskCacheStrategy) {
        return this;
    }
}
