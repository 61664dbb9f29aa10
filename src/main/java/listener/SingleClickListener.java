/*
 * Throttles clicks by the time since the last accepted click and forwards the accepted ones to
 * onSingleClick.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click at a time: a click within 500 ms of the last one taken is
 * ignored, so a double tap does not act twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Ignored clicks leave lastClickTime alone, so of taps at 1000, 1300 and 1600 ms, the
        // first and third run.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(View view);
}
