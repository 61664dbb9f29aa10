/*
 * Sets one bundled face on a plain TextView. Each constructor calls applyFont after super, so this
 * face replaces any typeface the XML or style gave.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.FontProvider;

/**
 * A TextView drawn in the semibold italic face, like MediumTextView and RegularTextView.
 */
public class SemiboldItalicTextView extends TextView {

    public SemiboldItalicTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public SemiboldItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public SemiboldItalicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    /**
     * FontProvider is asked for the face by its asset file name; a later setTypeface call replaces
     * it.
     */
    private void applyFont(Context context) {
        setTypeface(FontProvider.getTypeface("SF-UI-Display-SemiboldItalic.otf", context));
    }
}
