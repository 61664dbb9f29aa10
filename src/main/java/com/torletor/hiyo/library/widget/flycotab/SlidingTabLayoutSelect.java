/*
 * Adds a bold title for the selected tab by overriding updateTabStyles, so every path that
 * restyles the tabs also sets the typeface.
 */
package com.torletor.hiyo.library.widget.flycotab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * A SlidingTabLayout whose selected title is also drawn bold.
 */
public class SlidingTabLayoutSelect extends SlidingTabLayout {

    public SlidingTabLayoutSelect(Context context) {
        super(context);
    }

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updateTabStyles() {
        // The base call recolours the titles and invalidates first. The typeface pass then reads
        // the same current tab through the public getters.
        super.updateTabStyles();
        for (int i = 0; i < getTabCount(); i++) {
            getTitleView(i).setTypeface(i == getCurrentTab() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
