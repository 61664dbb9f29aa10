/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.utils.LogUtils): error logs under the
 * library's tag, while logging is on in AutoSizeConfig.
 */
package me.jessyan.autosize.utils;

import android.util.Log;

import me.jessyan.autosize.AutoSizeConfig;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void e(String message) {
        if (AutoSizeConfig.getInstance().isLog()) {
            Log.e(TAG, message);
        }
    }
}
