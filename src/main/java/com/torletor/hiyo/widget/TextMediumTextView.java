/*
 * Each constructor lets TextView finish applying its XML attributes and only then sets the face
 * that FontProvider returns for the named asset, so that face replaces any typeface or font family
 * the layout gave; all three constructors must keep this order.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.FontProvider;

/**
 * A TextView drawn in the text medium face, like MediumTextView and RegularTextView.
 */
public class TextMediumTextView extends TextView {

    public TextMediumTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public TextMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        setTypeface(FontProvider.getTypeface("SF-UI-Text-Medium.otf", context));
    }
}
