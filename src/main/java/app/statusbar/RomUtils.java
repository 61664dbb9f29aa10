/*
 * Detects the ROM from a system property and the build's display id and reads its major version,
 * so status bar code can choose between MIUI flags, Flyme flags and the platform flag.
 * getSystemProperty reaches the hidden SystemProperties class; each version parse takes the first
 * run of digits.
 */
package app.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which ROM the device runs, for the dark status bar icons: MIUI and Flyme have window flags
 * of their own, other ROMs from Android M on use the platform's light status bar flag.
 */
public class RomUtils {

    public static final int OTHER = 0;
    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_M = 3;

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public static int getRomType() {
        // MIUI is checked first: any non-empty version name marks it, whatever Build.DISPLAY says.
        if (!TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))) {
            return MIUI;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme")) {
            return FLYME;
        }
        // A ROM that is neither gets ANDROID_M from API 23 on, else OTHER.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ANDROID_M;
        }
        return OTHER;
    }

    /**
     * MIUI's major version from its version name ("V12" gives 12), 0 when it holds none.
     */
    public static int getMiuiVersion() {
        String name = getSystemProperty(KEY_MIUI_VERSION_NAME);
        Matcher matcher = NUMBER.matcher(name == null ? "" : name);
        // Only the first digit run counts, so "V12.5" gives 12; a run too long for an int throws
        // NumberFormatException.
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }

    /**
     * Flyme's major version from the build's display id ("Flyme 7.1.0.0A" gives 7). Throws
     * NumberFormatException when the display id names no Flyme version.
     */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        int start = display.toLowerCase(Locale.ROOT).indexOf("flyme");
        // Math.max keeps substring valid when "flyme" is absent, so the method reaches its own
        // exception instead of one from substring.
        Matcher matcher = NUMBER.matcher(display.substring(Math.max(start, 0)));
        if (start < 0 || !matcher.find()) {
            throw new NumberFormatException("No Flyme version in " + display);
        }
        return Integer.parseInt(matcher.group());
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is read through reflection; null when
     * it cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // get is static, so it is invoked with a null receiver.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
