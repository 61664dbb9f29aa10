/*
 * Single-method callback that is handed an android.view.Surface.
 */
package ui.surface;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceAvailable(Surface surface);
}
