/*
 * Toggles dark status bar icons through a hidden window method found by reflection, passing a flag
 * value read from a hidden layout-params class. On API 23 and above it also sets the decor view's
 * light-status-bar flags itself. Any throwable, such as a missing class or method, makes it return
 * false.
 */
package app.system;

import android.os.Build;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * MIUI 状态栏深色图标辅助工具。
 */
public class MiuiStatusBarHelper {

    public static boolean setMiuiDarkStatusBar(Window window, boolean darkIcon) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager" + "$" + "LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the class object passed as receiver is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkIcon) {
                    // Both branches pass darkModeFlag as the second argument; only the first
                    // argument switches between the flag and 0.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkIcon) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
                result = true;
            } catch (Throwable ignored) {
            }
        }

        return result;
    }

}
