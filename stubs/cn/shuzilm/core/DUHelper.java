/*
 * Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core.DUHelper), under the short member names
 * that the SDK's own client code (device.id.client) calls. It keeps the configuration it is given
 * and derives a stable device id on this machine from the platform's ANDROID_ID, the package name
 * and the app id asked for; no device-id service is reached.
 */
package cn.shuzilm.core;

import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;

import device.id.client.DeviceIdListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DUHelper {

    /** The application context, once u() has been given one. */
    public static Context e;
    /** 1 once D() has found the init keys stored, else 0. */
    public static int i;

    private static final DUHelper INSTANCE = new DUHelper();
    private static final Map<String, String> config = new ConcurrentHashMap<>();
    private static final Set<DeviceIdListener> listeners = new CopyOnWriteArraySet<>();

    private static final String TAG_KEY = "tag";
    private static final String ID_KEY = "id";
    private static final String API_KEY = "apiKey";

    /** The helper instance. */
    public static DUHelper f() {
        return INSTANCE;
    }

    /** The key under which the caller's tag is stored. */
    public static String P() {
        return TAG_KEY;
    }

    /** The key under which the caller's id is stored. */
    public static String S() {
        return ID_KEY;
    }

    /** The API key stored so far, or "" before one is. */
    public static String M() {
        String apiKey = config.get(API_KEY);
        return apiKey == null ? "" : apiKey;
    }

    /** Keeps the application context and stores value under key. */
    public static void u(DUHelper helper, Context context, String key, String value) {
        e = context.getApplicationContext();
        put(key, value);
    }

    /** Stores value under key. */
    public static void v(DUHelper helper, String key, String value) {
        put(key, value);
    }

    /** Marks the helper initialized once both keys hold a value. */
    public static void D(Context context, String firstKey, String secondKey) {
        i = config.containsKey(firstKey) && config.containsKey(secondKey) ? 1 : 0;
    }

    /** Stores an int setting; answers 1 when it was stored. */
    public static int i0(String key, String value) {
        return put(key, value) ? 1 : 0;
    }

    /** Reads an int setting, or the given default. A value that is not a number reads as 0. */
    public static int j0(String key, String defaultValue) {
        String value = config.get(key);
        try {
            return Integer.parseInt(value != null ? value : defaultValue);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Reads a string setting, or the given default. */
    public static String V(Context context, String key, String defaultValue) {
        String value = config.get(key);
        return value != null ? value : defaultValue;
    }

    /** Stores a string setting. */
    public static void h0(Context context, String key, String value) {
        put(key, value);
    }

    /** Stores the caller's id and advertising id. */
    public static void Y(Context context, String id, String adid) {
        put(ID_KEY, id);
        put("adid", adid);
    }

    /** The device id for the stored API key. */
    public static String j(DUHelper helper, Context context, String tag, String id) {
        return deviceId(context, M());
    }

    /** The device id for an app id. */
    public static String k(DUHelper helper, Context context, String tag, String appid, String id) {
        return deviceId(context, appid);
    }

    /** The device id with no app id, used when the others give none. */
    public static String F(DUHelper helper, Context context) {
        return deviceId(context, "");
    }

    public static Map X(Context context, String key, String append, int notify, DeviceIdListener listener) {
        return e0(context, key, append, null, notify, listener);
    }

    /**
     * The device information for key. With notify 1 the listener is kept and told the device id.
     */
    public static Map e0(Context context, String key, String append, String ext, int notify, DeviceIdListener listener) {
        String did = deviceId(context, key);
        Map<String, String> info = new HashMap<>();
        info.put("did", did);
        if (append != null) {
            info.put("append", append);
        }
        if (ext != null) {
            info.put("ext", ext);
        }
        if (notify == 1 && listener != null) {
            listeners.add(listener);
            try {
                listener.onDeviceIdReceived(did);
            } catch (RemoteException ex) {
                listeners.remove(listener);
            }
        }
        return info;
    }

    /** Forgets a listener. */
    public static void c(Context context, DeviceIdListener listener) {
        listeners.remove(listener);
    }

    private static boolean put(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        config.put(key, value);
        return true;
    }

    private static String deviceId(Context context, String appid) {
        Context appContext = context != null ? context.getApplicationContext() : e;
        String androidId = null;
        String packageName = "";
        if (appContext != null) {
            androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            packageName = appContext.getPackageName();
        }
        String seed = androidId + "|" + packageName + "|" + (appid == null ? "" : appid);
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
