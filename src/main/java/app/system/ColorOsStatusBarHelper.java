/*
 * Switches status bar icons between dark and light, but only when a vendor-specific build class
 * can be loaded; otherwise it returns false and changes nothing.
 */
package app.system;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * ColorOS 状态栏深色图标辅助工具。
 */
public class ColorOsStatusBarHelper {
    public static final int LIGHT_STATUS_FLAG = 0x00000010;

    public static boolean setColorOsDarkStatusBar(Window window, boolean darkIcon) {

        try {
            // The loaded class is not used; the lookup only tests whether it exists.
            Class<?> cLs = Class.forName("com.color.os.ColorBuild");
        }catch (ClassNotFoundException e){
            return false;
        }

        View view = window.getDecorView();
        if (darkIcon) {
            view.setSystemUiVisibility(LIGHT_STATUS_FLAG | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // On API 23 and above this call sets the decor view flags again, replacing those set just
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemUiHelper.setDarkStatusBar(window,darkIcon);
        }
        return true;
    }
}
