/*
 * Converts every size to pixels once and uses the values twice. getItemOffsets reserves the space
 * around each item, plus the divider height under all but the last. onDraw then paints into that
 * same space behind the items. isLast decides the divider in both places, so the offsets and the
 * drawing agree.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces around the items of a list, given in dp: leftRight on both sides and topBottom above and
 * below each item; the space is filled with the colour when one is given (0 leaves it clear).
 * setDividerParam adds a divider line of the given colour, height and left and right insets
 * (dp) under every item but the last.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final int leftRight;
    private final int topBottom;
    private final Paint spacePaint;
    private Paint dividerPaint;
    private int dividerHeight;
    private int dividerLeft;
    private int dividerRight;

    /**
     * The color argument is a colour value, while setDividerParam takes a colour resource id.
     */
    public SpacesItemDecoration(Context context, int leftRight, int topBottom, int color) {
        this.context = context;
        this.leftRight = dp(leftRight);
        this.topBottom = dp(topBottom);
        if (color != 0) {
            spacePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            spacePaint.setColor(color);
        } else {
            spacePaint = null;
        }
    }

    /**
     * Returns this for chaining. Call it before the list lays out its items so getItemOffsets
     * leaves room for the divider.
     */
    public SpacesItemDecoration setDividerParam(int colorRes, int height, int left, int right) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, colorRes));
        dividerHeight = dp(height);
        dividerLeft = dp(left);
        dividerRight = dp(right);
        return this;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, and adding 0.5 gives 8.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.top = topBottom;
        outRect.bottom = topBottom;
        if (dividerPaint != null && !isLast(view, parent)) {
            // The divider gets its own room below the bottom space, so it never overlaps the
            // coloured space.
            outRect.bottom += dividerHeight;
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Without an adapter, every item counts as last and gets no divider. A view with no
        // adapter position gives -1, which counts as last only when the item count is 0.
        return adapter == null || position == adapter.getItemCount() - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (spacePaint != null) {
                // The fill covers the item plus its left, right, top and bottom space, but not the
                // divider's room. onDraw paints beneath the items, so only the space around them
                // stays visible.
                c.drawRect(child.getLeft() - leftRight, child.getTop() - topBottom,
                        child.getRight() + leftRight, child.getBottom() + topBottom, spacePaint);
            }
            if (dividerPaint != null && !isLast(child, parent)) {
                // The divider starts just under the bottom space and spans the list's width inside
                // its padding and the given insets.
                int top = child.getBottom() + topBottom;
                c.drawRect(parent.getPaddingLeft() + dividerLeft, top,
                        parent.getWidth() - parent.getPaddingRight() - dividerRight, top + dividerHeight, dividerPaint);
            }
        }
    }
}
