/*
 * Mutable holder with no logic of its own: tween code writes these public fields each frame and
 * readers take them directly.
 */
package anim;

/**
 * The values that tweens write for the current frame: a position and one float and one int
 * value.
 */
public class AnimatedValues {

    public float x;
    public float y;
    public float floatValue;
    public int intValue;
}
