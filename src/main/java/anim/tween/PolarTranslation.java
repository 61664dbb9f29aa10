/*
 * Converts a length and an angle in degrees into fixed x and y offsets, then on each apply feeds
 * them through Interpolators.interpolate into the current x and y.
 */
package anim.tween;

import anim.AnimatedValues;
import motion.Interpolators;

public class PolarTranslation implements Tween {
    private float dx;
    private float dy;

    public PolarTranslation(float magnitude, float angle) {
        // the angle in radians is rounded to float precision first
        double radians = (float) (angle * Math.PI / 180);
        // Example: magnitude 10 at 90 degrees gives dy of 10 and dx close to 0.
        dx = (float) (magnitude * Math.cos(radians));
        dy = (float) (magnitude * Math.sin(radians));
    }

    @Override
    public void apply(AnimatedValues values, long currentTime) {
        float currentX = values.x;
        values.x = Interpolators.interpolate(dx, currentTime, currentTime, currentX);
        float currentY = values.y;
        values.y = Interpolators.interpolate(dy, currentTime, currentTime, currentY);
    }
}
