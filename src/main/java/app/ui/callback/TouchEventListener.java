/*
 * Callback that receives a MotionEvent and returns a boolean result.
 */
package app.ui.callback;

import android.view.MotionEvent;

public interface TouchEventListener {
    boolean onTouchEvent(MotionEvent event);
}
