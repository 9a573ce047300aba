package app.image.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Shows a picture file in an ImageView: ImageLoader.with(context).load(path).into(imageView).
 * Pictures larger than MAX_SIDE are decoded at a smaller sample size, and nothing is cached.
 */
public class ImageLoader {
    public static final int MAX_SIDE = 1024;
    public String path;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
