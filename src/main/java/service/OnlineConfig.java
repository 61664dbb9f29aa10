package service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push service's online switches, kept in SharedPreferences by their numeric key; a switch
 * the service never sent reads as the given default.
 */
public class OnlineConfig {

    private static volatile OnlineConfig instance;

    private final SharedPreferences prefs;

    private OnlineConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_online_config", Context.MODE_PRIVATE);
    }

    public static OnlineConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (OnlineConfig.class) {
                if (instance == null) {
                    instance = new OnlineConfig(context);
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(int key, boolean defValue) {
        return prefs.getBoolean(String.valueOf(key), defValue);
    }
}
