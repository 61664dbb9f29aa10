/*
 * Stand-in for Baidu's map SDK (SDKInitializer): keeps the privacy consent and the application
 * context that the app hands it; no map service is reached.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean agreePrivacy;
    private static Context context;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        // Without the user's consent the SDK stays uninitialized.
        if (agreePrivacy) {
            SDKInitializer.context = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
