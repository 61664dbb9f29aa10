/*
 * Walks the given views, clearing each one's focus and asking the input method manager to hide the
 * keyboard for that view's window.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Releases input from a screen's views once their input is done: each view loses its focus and
 * the soft keyboard it raised is hidden.
 */
public final class ViewListHelper {

    private ViewListHelper() {
    }

    public static void bind(Activity activity, List<View> views) {
        // One lookup serves every view. When the service is unavailable, the views still lose
        // focus but no keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            view.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
