/*
 * Switches maxLines between the collapsed limit and no limit on each click, tracks the state in
 * expanded, and reports each toggle to the listener. setText resets the view to collapsed so every
 * new text starts short.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that starts collapsed to a few lines and expands to all of them on a tap, and collapses
 * again on the next. The listener hears each change together with this view.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int DEFAULT_COLLAPSED_LINES = 3;
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int maxCollapsedLines;
    private boolean expanded;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The collapsed line count comes from the app-namespace attribute maxCollapsedLines, with
        // 3 as the default.
        maxCollapsedLines = attrs == null ? DEFAULT_COLLAPSED_LINES
                : attrs.getAttributeIntValue(APP_NS, "maxCollapsedLines", DEFAULT_COLLAPSED_LINES);
        // TextView's constructor calls setText before maxCollapsedLines is assigned, while it is
        // still 0, so this call puts the real limit back.
        setMaxLines(maxCollapsedLines);
        // Setting a click listener makes the whole view clickable, and any click on it toggles.
        setOnClickListener(v -> toggle());
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * New text is shown collapsed.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // The listener is not told about this reset to collapsed.
        expanded = false;
        setMaxLines(maxCollapsedLines);
        super.setText(text, type);
    }

    private void toggle() {
        expanded = !expanded;
        // Integer.MAX_VALUE removes the line limit.
        setMaxLines(expanded ? Integer.MAX_VALUE : maxCollapsedLines);
        if (listener != null) {
            listener.onExpandStateChanged(this, expanded);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
