/*
 * Switches the status bar between light and dark icon styles on stock Android M and later and on
 * MIUI and Flyme ROMs. applyDarkStatusBar chooses a path from RomUtils.getRomType. MIUI 7 or later
 * and stock M set system UI flags on the decor view. Older MIUI and Flyme first try vendor window
 * flags through reflection and fall back to the decor view flags if that fails. On every path,
 * isMiui decides whether the dark icon flag is turned on.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarDarkMode {

    /**
     * Both else-if conditions reduce to statusLight being false, which gives LAYOUT_STABLE plus
     * LAYOUT_FULLSCREEN. statusLight true with navLight false changes nothing.
     */
    private static void setSystemUiFlags(Activity activity, boolean statusLight, boolean navLight) {
        if (statusLight && navLight) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if ((!statusLight && !navLight) || (!statusLight && navLight)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyDecorViewFlags(Activity activity, boolean statusLight, boolean navLight, boolean isSupportActionBar, boolean isMiui) {
        try {
            View decorView;
            int uiOptions;
            if (isSupportActionBar) {
                Window window = activity.getWindow();
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                if (statusLight && navLight) {
                    if (isMiui && sdkInt >= Build.VERSION_CODES.M) {
                        decorView = window.getDecorView();
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        decorView = window.getDecorView();
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    }
                } else if ((!statusLight && !navLight) || (!statusLight && navLight)) {
                    if (isMiui && sdkInt >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    return;
                } else {
                    return;
                }
            } else {
                decorView = activity.getWindow().getDecorView();
                uiOptions = isMiui && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
            }
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception ignored) {}
    }

    /**
     * Returns false for a null activity or when the Meizu fields cannot be reached, and true
     * otherwise.
     */
    private static boolean setFlymeDarkMode(Activity activity, boolean statusLight, boolean navLight, boolean isSupportActionBar, boolean isMiui) {
        if (activity == null) return false;
        setSystemUiFlags(activity, statusLight, navLight);
        try {
            // Meizu keeps its dark status bar icon flag in hidden window attribute fields
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The dark flag is a static constant, hence getInt(null). The changed attributes are
            // passed back to setAttributes so the window picks them up.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            value = isMiui ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(params, value);
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
            return false;
        }

        try {
            // Flyme 7 and later also get the standard decor view flags. If reading the version
            // throws, those flags are applied anyway.
            if (RomUtils.getFlymeVersion() >= 7) {
                applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
            }
        } catch (Exception e){
            applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
        }

        return true;
    }

    public static void setLightStatusBar(Activity activity, boolean isMiui) {
        // With all flags false on MIUI 7 or later, for example, this reaches the plain decor path.
        // That path sets LIGHT_STATUS_BAR when isMiui holds on M or later, and sets the flags to 0
        // otherwise.
        applyDarkStatusBar(activity, false, false, false, isMiui);
    }

    public static void applyDarkStatusBar(Activity activity, boolean statusLight, boolean navLight, boolean isSupportActionBar, boolean isMiui) {
        // Only MIUI, Flyme and other ROMs on Android M or later are changed; OTHER changes nothing.
        int system = RomUtils.getRomType();
        switch (system) {
            case RomUtils.MIUI:
                // MIUI before version 7 needs its own extra flag
                if (RomUtils.getMiuiVersion() >= 7) {
                    applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
                } else {
                    setMiuiDarkMode(activity, statusLight, navLight, isSupportActionBar, isMiui);
                }
                break;
            case RomUtils.FLYME:
                setFlymeDarkMode(activity, statusLight, navLight, isSupportActionBar, isMiui);
                break;
            case RomUtils.ANDROID_M:
                applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
                break;
            default:
                break;
        }
    }

    public static void setLightStatusBarIfSupported(Activity activity, boolean statusLight, boolean navLight, boolean isSupportActionBar, boolean isMiui) {
        // Below Android M nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            applyDarkStatusBar(activity, statusLight, navLight, isSupportActionBar, isMiui);
        }
    }

    private static boolean setMiuiDarkMode(Activity activity, boolean statusLight, boolean navLight, boolean isSupportActionBar, boolean isMiui) {
        setSystemUiFlags(activity, statusLight, navLight);
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. The mask limits the change to the dark mode
            // bit, which is set when isMiui holds and cleared otherwise.
            method.invoke(activity.getWindow(), isMiui ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            applyDecorViewFlags(activity, statusLight, navLight, isSupportActionBar, isMiui);
            return false;
        }
    }
}
