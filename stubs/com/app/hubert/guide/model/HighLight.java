/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.model.HighLight): an area the guide leaves
 * uncovered, with its shape.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    /** The area in the coordinates of the given view (the guide's layer). */
    RectF getRectF(View target);

    float getRadius();

    Shape getShape();

    int getRound();

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
