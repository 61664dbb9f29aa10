/*
 * Wraps Java reflection for optional platform classes that may not be present. Classes load
 * through a shared cache keyed by name, and the field and method helpers catch the usual
 * reflective exceptions, log them under LOG_TAG and return null or do nothing instead of throwing.
 * The public entry points are loadClass, two checks for a static color field, and
 * SystemBarManagerHelper, which builds a system bar manager around a window and returns null when
 * that fails.
 */
package app.system;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Window;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 反射调用辅助工具。
 */
public class ReflectionHelper {

    private static String LOG_TAG = "ReflectHelper/TT";
    /**
     * Shared by all helpers; entries are never removed, and a failed lookup is not cached, so it
     * is retried on every call.
     */
    private static ConcurrentHashMap<String, Class<?>> classCache = new ConcurrentHashMap<>();

    /**
     * 通过名称加载类并使用缓存。
     *
     * @param className 类名。
     * @return 加载后的 Class 对象。
     * @throws ClassNotFoundException 类未找到。
     */
    public static Class loadClass(String className) throws ClassNotFoundException {
        // Unlike the private helpers, this lets ClassNotFoundException reach the caller.
        return loadClassCached(className);
    }

    private static Class<?> loadClassCached(String className) throws ClassNotFoundException {
        Class<?> targetClass = classCache.get(className);
        // get and put are separate steps, so two threads can both load the same name; the later
        // put simply replaces the entry.
        if (targetClass == null) {
            targetClass = Class.forName(className);
            classCache.put(className, targetClass);
        }
        return targetClass;
    }

    /**
     * receiver is the object the method is invoked on. The signature is built from the arguments'
     * runtime types. Every caught reflective failure is logged and returns null, the same as a
     * null result.
     */
    private static Object invokeMethod(Object receiver, String className,
                                       String methodName, Object... args) {
        Object res = null;
        try {
            Class<?> cls = loadClassCached(className);
            // A null argument is allowed only at the special positions below; anywhere else
            // args[i].getClass() throws NullPointerException, which none of the catch clauses
            // handle.
            Class<?>[] paramsType = new Class[args.length];
            for (int i = 0; i < args.length; ++i) {
                // For putIBinder the second parameter is always typed IBinder whatever is passed;
                // for yunosGetToken and setDynColorArray a null at the given index is typed
                // Handler or SparseIntArray.
                if (methodName.equals("putIBinder") && i == 1) {
                    paramsType[i] = IBinder.class;
                } else if (methodName.equals("yunosGetToken") && i == 2 && args[i] == null) {
                    paramsType[i] = Handler.class;
                } else if (methodName.equals("setDynColorArray") && i == 0 && args[i] == null) {
                    paramsType[i] = SparseIntArray.class;
                } else {
                    // 由参数的运行时类型推断方法签名
                    paramsType[i] = args[i].getClass();

                    Log.d(LOG_TAG, "methodName= " + methodName);
                    Log.d(LOG_TAG, "params[" + i + "]= " + args[i]);
                    Log.d(LOG_TAG, "paramsType[" + i + "]= " + paramsType[i]);

                    // Boxed wrappers map back to primitives because getMethod matches exact
                    // parameter types: a single Integer argument 5 makes the lookup search for a
                    // method taking int, not Integer.
                    if (paramsType[i].getSimpleName().contains("Integer")) {
                        paramsType[i] = int.class;
                    }
                    if (paramsType[i].getSimpleName().contains("Uri")) {
                        paramsType[i] = Uri.class;
                    }

                    paramsType[i].getSimpleName().contains("PackageInstallObserver");
                    if (paramsType[i].getSimpleName().contains("IBinder")) {
                        paramsType[i] = IBinder.class;
                    }

                    // Activity subclasses are typed as Activity so methods declared with an
                    // Activity parameter are found.
                    if (args[i] instanceof Activity) {
                        paramsType[i] = Activity.class;
                    }

                    // The match is by substring, so any class whose simple name contains Window,
                    // such as PhoneWindow, is typed as Window.
                    if (paramsType[i].getSimpleName().contains("Window")) {
                        paramsType[i] = Window.class;
                    }

                    if (paramsType[i].getSimpleName().contains("Boolean")) {
                        paramsType[i] = boolean.class;
                    }
                }
            }

            Method targetMethod = null;

            targetMethod = cls.getMethod(methodName, paramsType);
            // invoke unboxes Integer and Boolean arguments into int and boolean parameters; a null
            // receiver works only for static methods.
            res = targetMethod.invoke(receiver, args);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (NoSuchMethodException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalArgumentException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalAccessException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (InvocationTargetException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        }
        return res;
    }

    /**
     * Returns the public field's value, or null if the class or field is missing or access fails;
     * the receiver passed to get is ignored for a static field.
     */
    private static Object getStaticField(final String name, final String field) {
        Object value = null;
        try {
            Class<?> targetClass = loadClassCached(name);
            Field f = targetClass.getField(field);
            value = f.get(targetClass);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (NoSuchFieldException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalArgumentException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalAccessException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        }
        return value;
    }

    /**
     * Like getStaticField but reads from instance; a null instance for a non-static field throws
     * NullPointerException, which is not caught.
     */
    private static Object getInstanceField(Object instance, final String className, final String name) {
        Object value = null;
        try {
            Class<?> targetClass = loadClassCached(className);
            Field f = targetClass.getField(name);
            value = f.get(instance);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (NoSuchFieldException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalArgumentException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalAccessException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        }
        return value;
    }

    public static final class ViewClassNames {
        public static final String VIEW_CLASS_NAME = "android.view.View";
    }

    /**
     * 检查是否存在 Hwdroid 颜色资源。
     *
     * @return 是否包含 Hwdroid 颜色。
     */
    public static boolean hasHwdroidColor() {
        // For a primitive field, get returns a boxed value that is never null, so the presence of
        // the field alone decides the result.
        if (getStaticField("hwdroid.R$color", "hw_color_primary") != null) return true;
        return false;
    }

    /**
     * 检查是否存在主题主色。
     *
     * @return 是否包含主色资源。
     */
    public static boolean hasHwColorPrimary() {
        if (getStaticField("hwdroid.R$color", "hw_color_primary") != null) return true;
        return false;
    }

    /**
     * Failures are logged and the write is skipped; a value of the wrong type is logged as
     * IllegalArgumentException.
     */
    private static void setInstanceField(Object instance, final String className, final String name, Object value) {
        try {
            Class<?> targetClass = loadClassCached(className);
            Field f = targetClass.getField(name);
            f.set(instance, value);
        } catch (ClassNotFoundException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (NoSuchFieldException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalArgumentException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        } catch (IllegalAccessException e) {
            Log.d(LOG_TAG, "e = " + e.toString());
        }
    }

    /**
     * 系统栏管理器反射桥接。
     */
    public final static class SystemBarManagerHelper {

        public static final String SYSTEM_BAR_MANAGER_CLASS = "com.aliyun.ams.systembar.SystemBarColorManager";

        public static Object getSystemBarManager(Activity activity) {
            Window window = activity.getWindow();
            return createSystemBarManager(window);
        }

        /**
         * Looks up the public constructor taking exactly one Window and calls it with window;
         * every reflective failure is swallowed without logging and yields null.
         */
        public static Object createSystemBarManager(Window window) {
            Object systemBarManager = null;
            try {
                Class<?> systemBarManagerClass = loadClass(SYSTEM_BAR_MANAGER_CLASS);
                Class<?>[] argsClass = new Class[1];
                argsClass[0] = Window.class;
                Object[] argsObject = new Object[1];
                argsObject[0] = window;
                Constructor<?> systemBarManagerConstructor = systemBarManagerClass.getConstructor(argsClass);
                systemBarManager = systemBarManagerConstructor.newInstance(argsObject);
            } catch (ClassNotFoundException e) {
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InstantiationException e) {
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            }
            return systemBarManager;
        }
    }
}
