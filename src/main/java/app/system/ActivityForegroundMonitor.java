/*
 * Reports when the app as a whole comes to the foreground or goes to the background by counting
 * started activities. register stores one listener and installs a lifecycle callback whose counter
 * rises on each onActivityStarted and falls on each onActivityStopped. onForeground fires when the
 * count goes from zero to one and onBackground when it returns to zero. unregister removes the
 * callback and leaves the listener field as it was.
 */
package app.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 前后台状态监听器。
 */
public class ActivityForegroundMonitor  {

    private ForegroundListener listener;

    private Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Shared across all activities: switching from A to B runs start B (count 2) before stop A
        // (count 1), so no background event fires between them.
        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * 注册前后台回调。
     *
     * @param application    应用对象。
     * @param foregroundListener 回调监听器。
     */
    public void register(Application application, ForegroundListener foregroundListener) {
        // A second register call replaces the listener used by the same callback object.
        listener = foregroundListener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 反注册前后台回调。
     */
    public void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    public interface ForegroundListener {
        /**
         * 进入前台。
         */
        void onForeground();

        /**
         * 进入后台。
         */
        void onBackground();
    }

}
