/*
 * Thin wrappers over android.util.Log: info and logWithTag log at info level, while warn and
 * logException log at warning level.
 */
package logging;

import android.util.Log;

/**
 * The push statistics' log, written to Android's log under the tag "PushStat" (or the given tag).
 */
public final class PushLogger {

    private static final String TAG = "PushStat";

    private PushLogger() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void logException(Throwable e) {
        // Logs only the throwable's message and stack trace, with no extra text.
        Log.w(TAG, e);
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, msg);
    }
}
