package startup;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Makes sure the app's shared utilities know the application before a part that may run early
 * (the app's start, the update check) uses them. Later calls do nothing.
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    private boolean initialized;

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        Utils.init((Application) context.getApplicationContext());
        initialized = true;
    }
}
