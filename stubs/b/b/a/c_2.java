package b.b.a;

import android.content.Context;
import android.widget.ImageView;

import app.image.loader.ImageLoader;

import java.io.File;

/**
 * Stand-in for the image loading library's entry point, under its shrunk name. c(context) and
 * a(context) start a request, a(File) or a(String) names the picture, a(options) takes the request
 * options, and a(ImageView) shows it through the project's own ImageLoader.
 */
public class c_2 {
    public final Context context;
    public String path;

    public c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public static c_2 c(Context context) {
        return new c_2(context);
    }

    public c_2 a(File file) {
        return a(file.getAbsolutePath());
    }

    public c_2 a(String path) {
        this.path = path;
        return this;
    }

    /**
     * ImageLoader keeps no cache, so the options that skip the caches are already met.
     */
    public c_2 a(b.b.a.g.f options) {
        return this;
    }

    public void a(ImageView imageView) {
        ImageLoader.with(context).load(path).into(imageView);
    }
}
