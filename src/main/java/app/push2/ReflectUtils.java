/*
 * Looks a class up through the context's class loader without running its static initializer; a
 * missing or unlinkable class yields null rather than an exception.
 */
package app.push2;

import android.content.Context;

/**
 * Looks classes up by name.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * The class, or null when the app's class loader has none of that name.
     */
    public static Class<?> findClass(Context context, String className) {
        try {
            return Class.forName(className, false, context.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
