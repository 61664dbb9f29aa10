/*
 * Formats debug lines and errors, puts the current userPrefix in front, writes them to logcat
 * under TAG and forwards the same text to the registered UpdateThrottle.LogCallback. The prefix
 * and callback are static and shared by every caller, so one setUserId call marks all later lines
 * from anywhere.
 */
package util;

import android.text.TextUtils;
import android.util.Log;

import app.update.UpdateThrottle;

/**
 * The app's debug log: writes to logcat under one tag, prefixed with the chat pair when one is
 * set, and hands each line to the callback when one is set.
 */
public class Logger {

    private static final String TAG = "hiyo";

    private static UpdateThrottle.LogCallback callback;
    /**
     * Empty until setUserId is first called, so early lines carry no prefix.
     */
    private static String userPrefix = "";

    public static void setCallback(UpdateThrottle.LogCallback logCallback) {
        callback = logCallback;
    }

    /**
     * Marks the following lines with the chat between the two accounts.
     */
    public static void setUserId(String accountId, String targetAccountId) {
        // Example: setUserId("1", "2") makes every later line start with "[1->2] ".
        userPrefix = "[" + accountId + "->" + targetAccountId + "] ";
    }

    public static void log(String... messages) {
        // Parts are joined with single spaces: log("a", "b") writes "a b".
        write(TextUtils.join(" ", messages));
    }

    public static void d(String message) {
        write(message);
    }

    public static void debug(String message) {
        write(message);
    }

    public static void logTab(int tab) {
        write("tab=" + tab);
    }

    public static void error(Throwable throwable) {
        String message = userPrefix + Log.getStackTraceString(throwable);
        Log.e(TAG, message);
        if (callback != null) {
            callback.onLog(message);
        }
    }

    private static void write(String message) {
        String line = userPrefix + message;
        Log.d(TAG, line);
        if (callback != null) {
            callback.onLog(line);
        }
    }
}
