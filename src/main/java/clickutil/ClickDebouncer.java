/*
 * Each wrapper keeps its own last-pass time, so every view is debounced separately.
 */
package clickutil;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that drop a tap coming less than a second after the last one they passed on.
 */
public class ClickDebouncer {

    private static final long MIN_INTERVAL_MS = 1000;

    public static void attach(View view, View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock neither opens nor
                // closes the window.
                long now = SystemClock.elapsedRealtime();
                // Zero means no tap yet; a dropped tap leaves lastClickTime alone, so after a pass
                // at 5000 ms, taps at 5600 and 6000 give a drop, then a pass.
                if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
