/*
 * Maps a clock time to one float and stores it in AnimatedValues.floatValue: before the window it
 * gives startValue, after it endValue, and inside it the interpolated share of delta.
 */
package anim.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import anim.AnimatedValues;

public class FloatTween implements Tween {
    private Interpolator interpolator;
    private float startValue;
    private float endValue;
    private long startTime;
    private long endTime;
    private long duration;
    private float delta;

    public FloatTween(float startValue, float endValue, long startTime, long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    public FloatTween(float startValue, float endValue, long startTime, long endTime, Interpolator interpolator) {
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
        float newValue;
        if (time < startTime) {
            newValue = startValue;
        } else if (time > endTime) {
            newValue = endValue;
        } else {
            // Example: 0 to 100 over 1000..2000 ms at time 1500 gives t = 0.5, a linear fraction
            // of 0.5 and a value of 50; times exactly at startTime or endTime come here with t of
            // 0 or 1.
            float t = (time - startTime) * 1f / duration;
            float fraction = interpolator.getInterpolation(t);
            newValue = startValue + delta * fraction;
        }
        values.floatValue = newValue;
    }
}
