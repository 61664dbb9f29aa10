/*
 * Resolves the folder for downloaded files and reports whether shared external storage is mounted;
 * the two are independent, since getDownloadPath asks the context for its own external folder.
 */
package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads go: the shared storage when it is mounted, else the app's own download folder.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's download folder (external when there is one, else internal), created if missing.
     */
    public static String getDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; the fallback is a
        // Download folder inside the internal files directory.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
