/*
 * Sets a screen's status bar colour, tries every ROM's way of darkening its icons, and reads the
 * bar's height from the system's dimension resource; setLightMode, setStatusBarLightMode and
 * getHeight only delegate.
 */
package app.system;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * A screen's status bar: its colour, its light mode (dark icons on a light bar, set through the
 * MIUI, Flyme and ColorOS helpers beside this class where the ROM has its own flag, and through
 * the platform flag from Android M on) and its height.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        boolean done = MiuiStatusBarHelper.setMiuiDarkStatusBar(window, light);
        // The non-short-circuit |= makes both ROM helpers run on every device; done is true if
        // either returned true.
        done |= MeizuStatusBarHelper.setMeizuDarkStatusBar(window, light);
        // From Android M the platform flag is set as well, even after a ROM helper returned true;
        // below M the ColorOS helper runs only when neither ROM helper returned true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemUiHelper.setDarkStatusBar(window, light);
        } else if (!done) {
            ColorOsStatusBarHelper.setColorOsDarkStatusBar(window, light);
        }
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /**
     * Draws the status bar in the given colour (0 is transparent).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the draws-background flag added, or the window
        // ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The status bar's height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, giving a height of 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getHeight(Context context) {
        return getStatusBarHeight(context);
    }
}
