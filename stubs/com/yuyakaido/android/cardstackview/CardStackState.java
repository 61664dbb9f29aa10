/*
 * Stand-in for card-stack-view (CardStackState): the stack's top position, how far the top card
 * is dragged, and what it is doing.
 */
package com.yuyakaido.android.cardstackview;

public class CardStackState {

    public Status status = Status.Idle;
    public int width;
    public int height;
    public int dx;
    public int dy;
    public int topPosition;

    public Direction getDirection() {
        if (Math.abs(dy) < Math.abs(dx)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    /**
     * The drag is divided by the full width or height here, and a zero size gives 0; the library
     * divides by half the width or height, so its ratio reaches 1 after half the drag.
     */
    public float getRatio() {
        float ratioX = width == 0 ? 0f : Math.abs(dx) / (float) width;
        float ratioY = height == 0 ? 0f : Math.abs(dy) / (float) height;
        return Math.min(Math.max(ratioX, ratioY), 1f);
    }

    public enum Status {
        Idle,
        Dragging,
        Canceling,
        AutomaticSwipeAnimating,
        ManualSwipeAnimating;

        public boolean isDragging() {
            return this == Dragging;
        }

        public boolean isSwipeAnimating() {
            return this == AutomaticSwipeAnimating || this == ManualSwipeAnimating;
        }
    }
}
