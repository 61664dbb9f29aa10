/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.model.HighlightView): a view to highlight,
 * located relative to the guide's layer when the guide draws.
 */
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {

    private final View view;
    private final Shape shape;
    private final int round;

    public HighlightView(View view, Shape shape, int round) {
        this.view = view;
        this.shape = shape;
        this.round = round;
    }

    @Override
    public RectF getRectF(View target) {
        int[] viewOnScreen = new int[2];
        int[] targetOnScreen = new int[2];
        view.getLocationInWindow(viewOnScreen);
        target.getLocationInWindow(targetOnScreen);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        rect.offset(viewOnScreen[0] - targetOnScreen[0], viewOnScreen[1] - targetOnScreen[1]);
        return new RectF(rect);
    }

    @Override
    public float getRadius() {
        return Math.max(view.getWidth() / 2f, view.getHeight() / 2f);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }
}
