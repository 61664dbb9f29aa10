/*
 * Linear interpolator: it returns the elapsed fraction unchanged, so 0.25 of the duration gives
 * 0.25 of the change.
 */
package anim;

import android.view.animation.Interpolator;

/**
 * Runs a pulse's keyframes (e.g. scale 0.8, 1, 1, 0.8) at a steady pace, so every cycle of a
 * repeating pulse looks the same.
 */
public class PulseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
