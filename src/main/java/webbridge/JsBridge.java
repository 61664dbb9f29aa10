package webbridge;

import android.app.Activity;

/**
 * The object that the app's web pages reach as "android". It holds the page's activity; the
 * pages of the first commit call no method on it.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
