/*
 * Caches one helper per preferences file name and looks up the SharedPreferences on every call
 * through the application from Utils.getApp(), so a helper holds only the file name. Reads pass
 * their defaults straight to SharedPreferences; writes open an editor and call apply(), which
 * updates memory at once and persists to disk in the background. The put overloads forward to the
 * typed putters.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the app's small values in SharedPreferences: getInstance() gives the app's default file,
 * getInstance(name) a named one. A missing value reads as "", 0 or false unless a default is given.
 */
public class PreferenceHelper {

    /**
     * Guarded by the synchronized getInstance(String), so one name always maps to exactly one
     * helper.
     */
    private static final Map<String, PreferenceHelper> INSTANCES = new HashMap<>();

    private final String name;

    private PreferenceHelper(String name) {
        this.name = name;
    }

    public static PreferenceHelper getInstance() {
        // The package name plus "_preferences" is the file that PreferenceManager's default shared
        // preferences use, so values written there are visible here.
        return getInstance(Utils.getApp().getPackageName() + "_preferences");
    }

    public static synchronized PreferenceHelper getInstance(String name) {
        PreferenceHelper helper = INSTANCES.get(name);
        if (helper == null) {
            helper = new PreferenceHelper(name);
            INSTANCES.put(name, helper);
        }
        return helper;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * The stored value as text, whatever its type (a string set reads as "[a, b]"); "" if none.
     */
    public String getStringValue(String key) {
        // getAll() returns every stored value whatever its type, so an int 5 reads as "5" where
        // getString would throw ClassCastException.
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key) {
        // Reading a key stored under another type makes SharedPreferences throw
        // ClassCastException; the default applies only to missing keys.
        return prefs().getLong(key, 0L);
    }

    public float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    public void putStringSet(String key, Set<String> values) {
        prefs().edit().putStringSet(key, values).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
