/*
 * TextView whose constructors each set its typeface from the font file named in applyFont, loaded
 * through FontProvider.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.FontProvider;

public class MediumTextView extends TextView {

    public MediumTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // Set after the super constructor, so it replaces any typeface applied from XML attributes
        // or styles.
        setTypeface(FontProvider.getTypeface("SF-UI-Display-Medium.otf", context));
    }
}
