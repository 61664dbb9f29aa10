/*
 * Sets or clears a dark status bar icon bit through hidden WindowManager.LayoutParams fields read
 * by reflection, then on API 23 and above also applies the standard light-status-bar flags. It
 * returns true only when every step succeeds; any throwable, including a missing field, gives
 * false.
 */
package app.system;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme 系统深色状态栏设置助手。
 */
public class MeizuStatusBarHelper {

    public static boolean setMeizuDarkStatusBar(Window window, boolean darkIcon) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence the null receiver; it is then ORed in
                // for dark icons or masked out otherwise.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SystemUiHelper.setDarkStatusBar(window, darkIcon);
                }
                result = true;
            } catch (Throwable ignored) {
            }
        }
        return result;
    }
}
