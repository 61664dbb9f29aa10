/*
 * Stand-in for GSYVideoPlayer (utils.Debuger): debug logging.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    private static final String LOG_TAG = "GSYVideoPlayer";

    /**
     * This always logs here, while GSYVideoPlayer's Debuger logs only after debugging has been
     * turned on.
     */
    public static void printfLog(String log) {
        Log.d(LOG_TAG, log == null ? "null" : log);
    }
}
