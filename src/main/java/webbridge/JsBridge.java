/*
 * Keeps a final reference to the activity given to its constructor for as long as the object
 * lives.
 */
package webbridge;

import android.app.Activity;

/**
 * The object that the app's web pages reach as "android". It holds the page's activity and offers
 * the pages no method to call.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
