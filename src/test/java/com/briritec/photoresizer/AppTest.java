package com.briritec.photoresizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the app's tests: pictures that they write, and screens that they start as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test has its own storage folders, but FileProvider keeps the roots that it first read in
     * a static cache, which outlives a test in Robolectric's shared sandbox.
     */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static File picResizer() {
        return new File(Environment.getExternalStorageDirectory(), "Photo_resize/PicResizer");
    }

    static File jpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 90, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static String size(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "x" + options.outHeight;
    }

    static Uri providerUri(File file) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.briritec.imageresizerphoto.provider", file);
    }

    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.requiredPermissions);
    }

    /** The home screen with its permissions granted. */
    static MainActivity home() {
        grantAll();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the intent names, the way Android would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Glide, which decodes on its own threads and shows the picture on the main looper. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return view.getDrawable();
    }
}
