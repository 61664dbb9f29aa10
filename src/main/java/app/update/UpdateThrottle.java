/*
 * Starts the app updater at most once per 600 seconds of device uptime, initializing the app on
 * every call; any exception is logged and reported as false.
 */
package app.update;

import android.content.Context;
import android.os.SystemClock;

import util.Logger;

import startup.AppInitializer;

import updater.UpdateManager;

public class UpdateThrottle {

    /**
     * 上次运行时间（秒）
     */
    private static long lastRunTime;

    /**
     * 离上次运行至少间隔600s才会执行
     */
    public static boolean checkForUpdate(Context context) {
        try {
            AppInitializer.getInstance().init(context);
            long nowTime = SystemClock.elapsedRealtime() / 1000L;
            if (nowTime - lastRunTime < 600L) {
                // 处于防刷间隔时间内，不检查
                return false;
            }
            // Stored before starting, so a start that throws still blocks retries for the window;
            // with last 1000, now 1599 is refused and 1600 runs.
            lastRunTime = nowTime;

            UpdateManager.start(context);
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    public static void setLogCallback(LogCallback callback) {
        Logger.setCallback(callback);
    }

    public interface LogCallback {
        void onLog(String message);
    }
}
