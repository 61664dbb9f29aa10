/*
 * Maps a clock time to one int and stores it in AnimatedValues.intValue, doing the interpolation
 * in float and converting to int only at the end.
 */
package anim.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import anim.AnimatedValues;

public class IntTween implements Tween {
    private Interpolator interpolator;
    private int startValue;
    private int endValue;
    private long startTime;
    private long endTime;
    private float duration;
    private float delta;

    public IntTween(int startValue, int endValue, long startTime, long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    /**
     * Times outside startTime..endTime clamp to startValue or endValue; a custom interpolator may
     * still overshoot in between.
     */
    public IntTween(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        duration = endTime - startTime;
        delta = endValue - startValue;
        this.interpolator = interpolator;
    }

    @Override
    public void apply(AnimatedValues values, long time) {
        int newValue = 0;
        if (time < startTime) {
            newValue = startValue;
        } else if (time > endTime) {
            newValue = endValue;
        } else {
            float t = (time - startTime) * 1f / duration;
            float fraction = interpolator.getInterpolation(t);
            // The cast truncates toward zero: 0 to 10 at fraction 0.55 gives 5.5 and then 5, and 0
            // to -10 gives -5.5 and then -5, so inside the window endValue is reached only once
            // the fraction reaches 1.
            newValue = (int) (startValue + delta * fraction);
        }
        values.intValue = newValue;
    }
}
