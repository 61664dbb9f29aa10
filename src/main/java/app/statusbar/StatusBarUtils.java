/*
 * Colors the status and navigation bars of an AppCompatActivity and sets their icon style through
 * StatusBarDarkMode. applyStatusBarColor runs only on Android M or later and always takes the
 * no-action-bar, non-dark branch.
 */
package app.statusbar;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class StatusBarUtils {
    public static void applyStatusBarColor(AppCompatActivity activity, int statusBarColor, int navigationBarColor, boolean darkMode) {
        // darkMode is passed on as the isMiui argument.
        if (StatusBarUtils.isMarshmallowOrLater()) {
            StatusBarUtils.setStatusBarAndNavColor(activity, false, false, statusBarColor, navigationBarColor, darkMode);
        }
    }

    public static void setStatusBarAndNavColor(AppCompatActivity activity, boolean isSupportActionBar, boolean isDark, int bgColor, int navColor, boolean isMiui) {
        try {
            Window window = activity.getWindow();
            if (isSupportActionBar && isDark) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // The arguments move one place along: isSupportActionBar becomes statusLight,
                // isDark becomes navLight, and a zero bgColor becomes isSupportActionBar.
                StatusBarDarkMode.applyDarkStatusBar(activity, isSupportActionBar, isDark, bgColor == 0, isMiui);
            } else if (!isSupportActionBar && !isDark) {
                // requestFeature throws once content has been added, so this path must run before
                // setContentView. Otherwise the catch only prints the stack trace and no colors
                // are set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                StatusBarDarkMode.applyDarkStatusBar(activity, isSupportActionBar, isDark, bgColor == 0, isMiui);
            } else if (!isSupportActionBar && isDark) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                StatusBarDarkMode.applyDarkStatusBar(activity, isSupportActionBar, isDark, bgColor == 0, isMiui);
            } else {
                // isSupportActionBar true with isDark false leaves the window unchanged.
                return;
            }
            // Without this flag the window does not draw the bar backgrounds, so the colors set
            // below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            window.setNavigationBarColor(navColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
