/*
 * Lays out a fixed grid for a RecyclerView in one pass and binds every adapter item at once. Item
 * 0 spans two of three columns at the top left, and items 1 and 2 stack in the third column beside
 * it. Items 3 to 5 fill the row beneath, and later items fill further three-column rows below
 * that. onLayoutChildren scraps the attached views and calls layoutItems, which records the bottom
 * edge of the content in contentBottom. scrollVerticallyBy clamps a scroll against that edge and
 * the available height, and keeps the running total in scrollOffset.
 */
package com.torletor.hiyo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageEditLayoutManager extends RecyclerView.LayoutManager{
    /**
     * Pixels scrolled from the top, kept within the bounds that scrollVerticallyBy clamps travel
     * to.
     */
    private int scrollOffset;
    //内容高度
    private int contentBottom = 0;

    /**
     * Number of columns; each column is the available width divided by this, and item 0 takes two
     * of them.
     */
    private int spanCount = 3;
    // 第一个view的宽度
    private int firstItemWidth = 0;
    /**
     * Size of item 0 from the current pass; items 1 and 2 are placed against it.
     */
    private int firstItemHeight = 0;

    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so RecyclerView does not route vertical drags here, and scrollVerticallyBy
        // reports 0 consumed.
        return false;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Lets RecyclerView measure itself by laying out the children and wrapping their bounds,
        // so a wrap_content list takes the grid's height.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() <= 0) {
            return;
        }
        // The pre-layout pass for predictive animations is skipped; only the real pass places
        // views.
        if (state.isPreLayout()) {
            return;
        }
        // 把所有的子view都detach，意味着标记所有的child为scrap（废弃的），这样之后就会把我们不需要的child永远地remove掉
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler);
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        int offsetY = getPaddingTop();
        int offsetX = getPaddingLeft();

        // Integer division: 1000 px over 3 columns gives 333, so item 0 gets 666 and 1 px on the
        // right stays empty.
        int itemWidth = getAvailableWidth()/spanCount;
        int count = getItemCount();
        for (int position = 0; position < count; position++) {
            // Every position is fetched and added with no limit to the visible area, so all items
            // stay attached.
            final View view = recycler.getViewForPosition(position);
            addView(view);
            RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (position == 0){
                // The width must be set on the params before measureChildWithMargins, which turns
                // a fixed params width into an exact measure spec.
                mParams.width = itemWidth * 2;
                firstItemWidth = mParams.width;
            }else{
                mParams.width = itemWidth;
            }

            measureChildWithMargins(view, 0, 0);
            // Includes the decoration insets; for position 0 it becomes the cached
            // firstItemHeight.
            final int height = getDecoratedMeasuredHeight(view);
            if (position == 0){
                firstItemHeight = height;
            }
            Rect outRect = new Rect();
            calculateItemDecorationsForChild(view,outRect);
            if (position == 0){
                layoutDecoratedWithMargins(view, offsetX, offsetY, offsetX + firstItemWidth, offsetY + firstItemHeight);
                contentBottom = firstItemHeight + offsetY;
            }else if (position == 1){
                layoutDecoratedWithMargins(view, offsetX + firstItemWidth, offsetY,
                        offsetX + firstItemWidth + itemWidth, offsetY + height);
            }else if (position == 2){
                // Item 2 starts one item height below the top, under item 1, and its bottom lines
                // up with item 0's bottom.
                layoutDecoratedWithMargins(view, offsetX + firstItemWidth, offsetY + height,
                        offsetX + firstItemWidth + itemWidth, offsetY + firstItemHeight);
                contentBottom = firstItemHeight + offsetY;
            }else if (position > 2 && position <=5){

                // Positions 3, 4 and 5 map to columns 0, 1 and 2 of the row under item 0.
                int currentOffsetX = offsetX + itemWidth * (position-3);
                int currentOffsetY = offsetY +  firstItemHeight;
                // The row's bottom is three item heights below the top padding and is not derived
                // from firstItemHeight.
                int currentContentBottom = 3 * height + offsetY;
                layoutDecoratedWithMargins(view, currentOffsetX, currentOffsetY,
                        currentOffsetX + itemWidth, currentContentBottom);
                contentBottom = currentContentBottom;
            }else{
                // Position 6 gets column 0, 7 column 1 and 8 column 2. A new row, and a larger
                // contentBottom, starts only at column 0.
                int column = (position-6)%spanCount;
                int currentOffsetX = offsetX + itemWidth * column;

                if (column == 0){
                    contentBottom += height;
                }
                int currentOffsetY = contentBottom;

                // The view fills the item height just above contentBottom, so items in columns 1
                // and 2 share the row that column 0 started.
                layoutDecoratedWithMargins(view, currentOffsetX, currentOffsetY - height,
                        currentOffsetX + itemWidth, currentOffsetY);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 实际要滑动的距离
        // 向列表尾部滑动 contentBottom > getAvailableHeight()，dy为正，数值不变

        int travel = dy;
        // 如果滑动到最顶部
        if (scrollOffset + dy < 0) {
            // A scroll past the top is cut so that it exactly undoes the current offset.
            travel = -scrollOffset;
        }else if (scrollOffset + dy > contentBottom - getAvailableHeight()) {// 如果滑动到最底部
            // Example: contentBottom 1000, available height 800, scrollOffset 150 and dy 100
            // overshoot the 200 px limit, so travel becomes 50.
            travel = contentBottom - getAvailableHeight() - scrollOffset ;
        }
        // scrollOffset是相对于第一个view位置来说的，因此：
        // 1.当向第一个view顶部滑动时值为负数且逐渐趋近于0
        // 2.当自然状态时值为零
        // 3.当向最后一个view的顶部滑动时值为正数且逐渐趋近于列表总高度-getAvailableHeight()
        scrollOffset += travel;
        // Views move opposite to the scroll direction.
        offsetChildrenVertical(-travel);
        if (canScrollVertically()) {
            return travel;
        } else {
            return 0;
        }
    }
}
