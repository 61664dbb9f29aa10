/*
 * Keeps one instance for the whole process that stores the application passed to init.
 */
package core;

import android.app.Application;

/**
 * Holds the application that the library's shared parts work with.
 */
public class CoreManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final CoreManager INSTANCE = new CoreManager();

    private Application application;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        // Each call replaces the stored application.
        this.application = application;
    }
}
