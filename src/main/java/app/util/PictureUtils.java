/*
 * Tells from the API level whether to use a picked file's content uri (API 29 on) or its plain
 * path; isOriginal gives the same answer.
 */
package app.util;

import android.os.Build;

/**
 * Which path of a picked file to use: from Android Q (API 29) on, files are reached through the
 * picker's Q path (content uri), before it through the plain file path.
 */
public final class PictureUtils {

    private PictureUtils() {
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isOriginal() {
        return isAndroidQ();
    }
}
