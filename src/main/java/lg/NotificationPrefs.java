/*
 * Stores and restores the IM status bar notification config field by field in one preferences
 * file. Empty strings stand for an absent sound or entrance, and the presence of the config_ring
 * key marks that a config was saved.
 */
package lg;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import util.PreferenceHelper;

/**
 * The IM notification settings kept in SharedPreferences: whether notifications are on (by
 * default they are) and the status bar config saved on the first login.
 */
public final class NotificationPrefs {

    private static final String FILE = "notification_prefs";

    private NotificationPrefs() {
    }

    private static PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(FILE);
    }

    public static boolean isNotificationOn() {
        return prefs().getBoolean("notification_on", true);
    }

    /**
     * The saved config, or null before one is saved.
     */
    public static StatusBarNotificationConfig getStatusBarConfig() {
        PreferenceHelper prefs = prefs();
        // Only config_ring is checked; once it exists, the other keys are read as they stand.
        if (!prefs.contains("config_ring")) {
            return null;
        }
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = prefs.getBoolean("config_ring");
        config.vibrate = prefs.getBoolean("config_vibrate");
        config.showBadge = prefs.getBoolean("config_show_badge");
        config.notificationSmallIconId = prefs.getInt("config_small_icon");
        String sound = prefs.getString("config_sound");
        // The empty string written for a missing sound turns back into null here.
        config.notificationSound = sound.isEmpty() ? null : sound;
        String entrance = prefs.getString("config_entrance");
        // An entrance class name that no longer resolves leaves the entrance null, rather than
        // failing the whole read.
        if (!entrance.isEmpty()) {
            try {
                config.notificationEntrance = Class.forName(entrance);
            } catch (ClassNotFoundException e) {
                config.notificationEntrance = null;
            }
        }
        return config;
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        // A null config writes nothing, so any config saved earlier stays.
        if (config == null) {
            return;
        }
        PreferenceHelper prefs = prefs();
        prefs.putBoolean("config_vibrate", config.vibrate);
        prefs.putBoolean("config_show_badge", config.showBadge);
        prefs.putInt("config_small_icon", config.notificationSmallIconId);
        prefs.putString("config_sound", config.notificationSound == null ? "" : config.notificationSound);
        prefs.putString("config_entrance", config.notificationEntrance == null ? "" : config.notificationEntrance.getName());
        // Written last, after the keys that getStatusBarConfig reads once it sees this one.
        prefs.putBoolean("config_ring", config.ring);
    }
}
