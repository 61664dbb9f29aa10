/*
 * Process-wide singleton for awake reports. It reads the report mode from a private preferences
 * file on every call and holds a dispatcher that callers set.
 */
package app.push2;

import android.content.Context;

/**
 * How awake reports go out: the report mode kept in the push preferences (0 until set) and the
 * dispatcher that delivers them (none until one is set).
 */
public class AwakeConfig {

    /**
     * Volatile because of the double-checked locking in getInstance: without it, another thread
     * could see a partly built instance.
     */
    private static volatile AwakeConfig instance;

    private final Context context;
    private AwakeDispatcher dispatcher;

    private AwakeConfig(Context context) {
        // Keeps the application context, so the singleton does not hold on to whichever component
        // created it.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed in later calls are ignored.
     */
    public static AwakeConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AwakeConfig.class) {
                if (instance == null) {
                    instance = new AwakeConfig(context);
                }
            }
        }
        return instance;
    }

    public int getReportMode() {
        // Read on each call, so a changed preference takes effect straight away. The default is 0
        // when the key is absent.
        return context.getSharedPreferences("push_awake_config", Context.MODE_PRIVATE).getInt("report_mode", 0);
    }

    public AwakeDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(AwakeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
