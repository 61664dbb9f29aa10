/*
 * A shared linear interpolator and a plain linear-step formula for animation values driven by
 * hand.
 */
package motion;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolation for the app's animations.
 */
public final class Interpolators {

    public static final TimeInterpolator DEFAULT = new LinearInterpolator();

    private Interpolators() {
    }

    /**
     * The value that starts at start and moves by delta over duration, after elapsed time; a
     * duration of 0 gives the end value.
     */
    public static float interpolate(float delta, long elapsed, long duration, float start) {
        if (duration == 0) {
            return start + delta;
        }
        // With start 5, delta 10 and 250 of 1000 ms elapsed, the result is 7.5. Elapsed time past
        // the duration is not clamped, so the value moves beyond the end.
        return start + delta * elapsed / duration;
    }
}
