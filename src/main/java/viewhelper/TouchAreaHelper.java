/*
 * Reads the view's hit rectangle on the parent's message queue, widens it and installs it as the
 * parent's only TouchDelegate. A later call for a sibling under the same parent therefore replaces
 * the earlier delegate.
 */
package viewhelper;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Makes a small view easier to tap: its touch area grows by the given number of pixels on each
 * side, through a TouchDelegate on its parent once the parent is laid out.
 */
public final class TouchAreaHelper {

    private TouchAreaHelper() {
    }

    public static void expandTouchArea(final View view, final int extra) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            // The hit rect is in the parent's coordinates; for example, 40x40 at (10,10) with
            // extra 8 becomes (2,2) to (58,58).
            view.getHitRect(bounds);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }
}
