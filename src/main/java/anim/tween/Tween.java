/*
 * Contract for anything that writes animated values for a given time.
 */
package anim.tween;

import anim.AnimatedValues;

public interface Tween {
    void apply(AnimatedValues target, long currentTimeMillis);
}
