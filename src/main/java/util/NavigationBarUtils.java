/*
 * Reports whether a screen's navigation bar is visible and how tall it is, both by asking the
 * utilcode BarUtils.
 */
package util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

/**
 * The system navigation bar of a screen.
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static boolean hasNavigationBar(Activity activity) {
        return BarUtils.isNavBarVisible(activity);
    }

    public static int getNavigationBarHeight(Activity activity) {
        return BarUtils.getNavBarHeight();
    }
}
