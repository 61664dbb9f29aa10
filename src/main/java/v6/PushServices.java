package v6;

import android.content.Context;

/**
 * The vendor push service's start-up: no vendor push can be had here, so init keeps the
 * application context and the log switch it is given.
 */
public final class PushServices {

    private static Context appContext;
    private static boolean logEnabled;

    private PushServices() {
    }

    public static void init(Context context, boolean enableLog) {
        appContext = context.getApplicationContext();
        logEnabled = enableLog;
    }
}
