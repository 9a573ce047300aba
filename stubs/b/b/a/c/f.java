package b.b.a.c;

import android.util.Log;

import app.media.util.files.FileUtils;

/**
 * Stand-in for a shrunk helper class of the bundled libraries: file size text, file name split,
 * null check and error logging.
 */
public final class f {
    public static final String TAG = "f";

    public static String a(long bytes) {
        return FileUtils.formatFileSize(bytes);
    }

    /**
     * Splits a file name at its last dot into the base name and the extension with its dot:
     * "photo.jpg" gives {"photo", ".jpg"}, and a name with no dot gives {name, ""}.
     */
    public static String[] g(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return new String[]{name, ""};
        }
        return new String[]{name.substring(0, dot), name.substring(dot)};
    }

    public static <T> T a(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    public static void b(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
