/*
 * Gives the app one Gson instance through getInstance and its alias getGson.
 */
package util;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance, made on first use. clearCache drops it, and the next call
 * makes a new one.
 */
public class GsonHelper {

    private static Gson gson;

    /**
     * Synchronized, so concurrent first calls build one Gson and clearCache cannot interleave with
     * the null check.
     */
    public static synchronized Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson getGson() {
        return getInstance();
    }

    public static synchronized void clearCache() {
        gson = null;
    }
}
