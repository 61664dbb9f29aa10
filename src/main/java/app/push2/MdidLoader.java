/*
 * Finds a library class by name through ReflectUtils. When the class is found, the code calls its
 * static InitEntry(Context) method by reflection, guarded by a process-wide flag.
 */
package app.push2;

import android.content.Context;

import logging.PushLogger;

public class MdidLoader {
    private static volatile boolean loaded = false;

    private static void initLibrary(Class<?> clazz, Context context) {
        if (!loaded) {
            try {
                // The flag is set before the call, so a failing InitEntry is not attempted again
                // on later calls.
                loaded = true;
                // The Class object is passed as the receiver. For a static method, reflection
                // ignores the receiver.
                clazz.getDeclaredMethod("InitEntry",Context.class).invoke(clazz,context);
            } catch (Throwable e) {
                PushLogger.warn("mdid:load lib error " + e);
            }
        }
    }

    /**
     * Returns true whenever the class is found, even if its initialisation failed or had already
     * run. Returns false when the class is absent or the lookup throws.
     */
    public static boolean checkAndLoad(Context context) {
        try {
            Class<?> clazz = ReflectUtils.findClass(context, "com.bun.miitmdid.core.JLibrary");
            if (clazz != null) {
                initLibrary(clazz, context);
                return true;
            }
        } catch (Throwable e) {
            PushLogger.warn("mdid:check error " + e);
        }
        return false;
    }
}
