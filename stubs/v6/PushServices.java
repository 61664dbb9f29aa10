/*
 * Stand-in for a vendor push SDK's start-up (v6.PushServices), which can't be had here: init
 * accepts and keeps the application context and the log switch it is given. Only the member
 * the app calls.
 */
package v6;

import android.content.Context;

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
