package app.media.util.files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtils {

    /**
     * A file path for each Uri: a file Uri gives its own path, a content Uri the file named in its
     * _data column. A provider without that column gets its content copied into the cache, under
     * its display name, in a folder of its own. A Uri that cannot be read gives null.
     */
    public static String[] getPathsFromUris(Context context, Uri[] uris) {
        String[] paths = new String[uris.length];
        for (int i = 0; i < uris.length; i++) {
            paths[i] = getPath(context, uris[i]);
        }
        return paths;
    }

    private static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    name = cursor.getString(nameIndex);
                }
            }
        }
        try {
            // Each copy lies in a new folder of its own, so picks with one name keep their content.
            File folder = File.createTempFile("pick", "", context.getCacheDir());
            folder.delete();
            folder.mkdir();
            // Only the last segment of the name is kept, so the copy stays inside its folder.
            File copy = new File(folder, new File(name).getName());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Size text in 1024 steps with at most two decimals: 512 gives "512 B", 1536 "1.5 KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + " " + units[unit];
    }
}
