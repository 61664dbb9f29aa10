/*
 * A TextView that applies the same FontProvider font in every constructor, so instances created in
 * XML and in code look alike.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import font.FontProvider;

public class RegularTextView extends TextView {
    public RegularTextView(Context context) {
        super(context);
        applyTypeface(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        // The font is looked up by asset name each time a view is built, so FontProvider must be
        // able to find it under this name.
        setTypeface(FontProvider.getTypeface("SF-UI-Display-Regular.otf", context));
    }
}
