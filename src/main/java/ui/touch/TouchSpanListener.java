/*
 * Single setter taking a boolean for whether a touch hit a span.
 */
package ui.touch;

public interface TouchSpanListener {
    void setTouchSpanHit(boolean isTouched);
}
