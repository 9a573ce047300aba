package app.photo.ui;

import com.briritec.photoresizer.StorageActivity;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;

/**
 * Accepts only files whose name gives an image MIME type, such as .jpg or .png.
 */
public class ImageFileFilter implements FileFilter {
    public final StorageActivity activity;

    public ImageFileFilter(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return file.isFile() && type != null && type.startsWith("image/");
    }
}
