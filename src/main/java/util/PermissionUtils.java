/*
 * Checks runtime permissions through ContextCompat.checkSelfPermission; hasPermissions and
 * isGranted only forward to hasPermission.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every given permission is granted to the app.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // Stops at the first permission that is not granted; an empty list passes the loop and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }
}
