/*
 * Extends TagFlowLayout in three ways that all use the adapter and the tag views it creates.
 * setAdapter turns off checking for adapters that are not selectable. onViewAdded gives each tag
 * view a long-click handler that reports to the listener kept by setOnTagClickListener.
 * setItemChecked edits a copy of the selected set and hands it back to the adapter.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's tag flow layout: a TagFlowLayout that gives access to each tag's view, lets tags be
 * checked from code, and lets no tag be checked when its BaseTagAdapter is not selectable.
 */
public class CustomTagFlowLayout extends TagFlowLayout {

    private OnTagClickListener onTagClickListener;

    /**
     * A tag click listener that also hears long clicks on a tag.
     */
    public interface OnTagClickListener extends TagFlowLayout.OnTagClickListener {
        void onTagLongClick(View view, int position, FlowLayout parent);
    }

    public CustomTagFlowLayout(Context context) {
        super(context);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(TagAdapter adapter) {
        if (adapter instanceof BaseTagAdapter && !((BaseTagAdapter<?>) adapter).isSelectable()) {
            // This is set before super.setAdapter so the tags are built already limited to none
            // checked. A selectable adapter leaves the count as it was.
            setMaxSelectCount(0);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener listener) {
        // Only a listener of the extended interface is kept for long clicks. Any other listener
        // clears it, so long clicks then go unhandled.
        onTagClickListener = listener instanceof OnTagClickListener ? (OnTagClickListener) listener : null;
        super.setOnTagClickListener(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The position passed on is the child's index in this layout. Returning false when no
        // listener is kept leaves the long click unhandled.
        child.setOnLongClickListener(v -> {
            if (onTagClickListener == null) {
                return false;
            }
            onTagClickListener.onTagLongClick(v, indexOfChild(v), this);
            return true;
        });
    }

    /**
     * The view that holds the tag at position, or null.
     */
    public FrameLayout getTagView(int position) {
        // Both an out-of-range position and a child that is not a FrameLayout give null.
        View child = position >= 0 && position < getChildCount() ? getChildAt(position) : null;
        return child instanceof FrameLayout ? (FrameLayout) child : null;
    }

    /**
     * Checks or unchecks the tag at position; the views are rebuilt with the new selection.
     */
    public void setItemChecked(int position, boolean checked) {
        TagAdapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        // The current selection is copied into a new set so the edit does not touch the collection
        // getSelectedList returned. Adding a position that is already checked, or removing one
        // that is not, changes nothing.
        Set<Integer> selected = new HashSet<>(getSelectedList());
        if (checked) {
            selected.add(position);
        } else {
            // Set.remove takes an Object, so the int is boxed and that element is removed; it is
            // not treated as an index.
            selected.remove(position);
        }
        adapter.setSelectedList(selected);
    }

    public void setChecked(int position, boolean checked) {
        setItemChecked(position, checked);
    }
}
