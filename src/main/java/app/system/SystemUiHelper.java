/*
 * Sets the decor view's system UI flags to layout-fullscreen, adding the light-status-bar flag
 * when isDark is true, and always returns true. Any flags set before are replaced.
 */
package app.system;

import android.view.View;
import android.view.Window;

/**
 * 统一设置状态栏深浅色值。
 */
public class SystemUiHelper {

    /**
     * 设置深色状态栏
     */
    public static boolean setDarkStatusBar(Window window, boolean isDark) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(isDark
                ? (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return true;
    }
}
