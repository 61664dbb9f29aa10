/*
 * Adds no behaviour to RippleView: each of the three standard view constructors passes straight
 * through, so the view can be built in code or inflated from XML with or without a default style
 * attribute.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spreading rings drawn around a head in the moment lists. The rings are RippleView's: they
 * grow from the centre and are redrawn for as long as the view is shown.
 */
public class SpreadView extends RippleView {

    public SpreadView(Context context) {
        super(context);
    }

    public SpreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpreadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
