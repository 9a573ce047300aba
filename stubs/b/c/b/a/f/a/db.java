package b.c.b.a.f.a;

import android.graphics.drawable.Drawable;

import b.c.b.a.a.b.j;

/**
 * Stand-in for the ad SDK's concrete native ad, under its shrunk name; c is its icon, whose
 * drawable is b_4. Only a test makes one.
 */
public class db extends j {
    public Icon c;

    public static class Icon {
        public Drawable b_4;

        public Icon(Drawable drawable) {
            this.b_4 = drawable;
        }
    }
}
