/*
 * Places every item by arithmetic alone: cellRect turns an adapter position into a page, row and
 * column in list coordinates, and offsetX or offsetY, the scroll distance along the paging axis,
 * shifts cells into view coordinates. onLayoutChildren and the scroll methods clamp the offset to
 * the last page and call fill, which binds exactly the cells that overlap the view;
 * scrollToPosition only sets the offset and requests a layout. After each fill,
 * dispatchPageChanges compares the page count and index with the last values it reported.
 * PagerGridSnapHelper reads getSnapOffset, findSnapPosition and the page size to settle on page
 * starts.
 */
package com.torletor.hiyo.widget.pagerecycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns cells, filled row by row, with the pages side by side
 * (HORIZONTAL) or one under the other (VERTICAL). Each page is as large as the list itself. The
 * listener hears the page count and every change of the current page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    private final int onePageSize;
    /**
     * Scroll distance in pixels from the start of the first page; only the one on the paging axis
     * ever moves from 0.
     */
    private int offsetX;
    private int offsetY;
    /**
     * -1 so that the first dispatch counts as a change of both.
     */
    private int lastPageCount = -1;
    private int lastPageIndex = -1;
    /**
     * Page size at the last full layout; 0 until the first one, which makes the rescaling in
     * onLayoutChildren skip.
     */
    private int layoutPageWidth;
    private int layoutPageHeight;
    private PageChangeListener pageChangeListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 become 1, so onePageSize is at least 1 and the divisions by it
        // never fail; e.g. 2 rows and 4 columns give 8 cells a page.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Pages are as large as the list, so a list that wraps its content takes the whole size its
     * parent offers (RecyclerView's own measure would give it only its padding).
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // With EXACTLY or AT_MOST the full offered size is taken; only an unspecified or zero size
        // falls back to padding plus the minimum size.
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED || width == 0) {
            width = getPaddingLeft() + getPaddingRight() + getMinimumWidth();
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED || height == 0) {
            height = getPaddingTop() + getPaddingBottom() + getMinimumHeight();
        }
        setMeasuredDimension(width, height);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        // Ceiling division: 17 items at 8 a page give (17 + 7) / 8 = 3 pages.
        return count <= 0 ? 0 : (count + onePageSize - 1) / onePageSize;
    }

    public int getPageCount() {
        return getTotalPageCount();
    }

    public int getCurrentPageIndex() {
        if (orientation == HORIZONTAL) {
            int width = pageWidth();
            // Rounds to the nearest page, e.g. offsetX 1400 with a 1000 px page gives page 1 and
            // 1600 gives page 2; a page not yet measured gives 0.
            return width <= 0 ? 0 : Math.round((float) offsetX / width);
        }
        int height = pageHeight();
        return height <= 0 ? 0 : Math.round((float) offsetY / height);
    }

    public int getCurrentPage() {
        return getCurrentPageIndex();
    }

    /**
     * Where the cell of the given adapter position sits, in list coordinates before scrolling.
     */
    private Rect cellRect(int position) {
        // Example with 2 rows, 4 columns and a 400 x 200 page: position 13 is page 1, index 5, so
        // column 1 and row 1, a 100 x 100 cell at left = paddingLeft + 100 + 400 when horizontal.
        // Pixels left over by the integer division stay empty at the right and bottom.
        int page = position / onePageSize;
        int index = position % onePageSize;
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int left = getPaddingLeft() + (index % columns) * cellWidth;
        int top = getPaddingTop() + (index / columns) * cellHeight;
        if (orientation == HORIZONTAL) {
            left += page * pageWidth();
        } else {
            top += page * pageHeight();
        }
        return new Rect(left, top, left + cellWidth, top + cellHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            offsetY = 0;
            dispatchPageChanges();
            return;
        }
        // The pre-layout pass lays nothing out, so item changes get no predictive animations.
        if (state.isPreLayout()) {
            return;
        }
        // Keeps the current page when the page size changed.
        if (layoutPageWidth > 0 && layoutPageWidth != pageWidth()) {
            // e.g. offsetX 2000 with 1000 px pages is page 2; after a resize to 800 px it becomes
            // 1600, still page 2.
            offsetX = Math.round((float) offsetX / layoutPageWidth) * pageWidth();
        }
        if (layoutPageHeight > 0 && layoutPageHeight != pageHeight()) {
            offsetY = Math.round((float) offsetY / layoutPageHeight) * pageHeight();
        }
        layoutPageWidth = pageWidth();
        layoutPageHeight = pageHeight();
        // Keeps the offset inside the last page after items were removed.
        offsetX = Math.min(offsetX, getMaxOffsetX());
        offsetY = Math.min(offsetY, getMaxOffsetY());
        fill(recycler);
        dispatchPageChanges();
    }

    private int getMaxOffsetX() {
        return orientation == HORIZONTAL ? Math.max(0, (getTotalPageCount() - 1) * pageWidth()) : 0;
    }

    private int getMaxOffsetY() {
        return orientation == VERTICAL ? Math.max(0, (getTotalPageCount() - 1) * pageHeight()) : 0;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // The visible area in list coordinates covers the whole view, padding included.
        Rect visible = new Rect(offsetX, offsetY, offsetX + getWidth(), offsetY + getHeight());
        // Every item is tested on every fill, so each layout and scroll step costs time in
        // proportion to the item count.
        for (int i = 0; i < getItemCount(); i++) {
            Rect cell = cellRect(i);
            if (!Rect.intersects(visible, cell)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Passing everything but the cell as used space measures the child against the cell
            // size less the list padding and the child's margins.
            measureChildWithMargins(child, getWidth() - cell.width(), getHeight() - cell.height());
            // Subtracting the offset turns list coordinates into view coordinates.
            layoutDecorated(child, cell.left - offsetX, cell.top - offsetY, cell.right - offsetX, cell.bottom - offsetY);
        }
        // Views still in scrap after the loop are no longer visible and are recycled; the list is
        // copied first because recycling changes it.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The offset stays between 0 and the last page, and only the distance actually moved is
        // returned, e.g. dx -50 at offset 0 consumes 0, which tells RecyclerView the edge is
        // reached.
        int target = Math.max(0, Math.min(getMaxOffsetX(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        dispatchPageChanges();
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(getMaxOffsetY(), offsetY + dy));
        int consumed = target - offsetY;
        offsetY = target;
        fill(recycler);
        dispatchPageChanges();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Clamped to an existing page; with no items the count minus one is -1 and the max brings
        // it to 0. The new offset is applied by the layout this requests.
        int page = Math.max(0, Math.min(getTotalPageCount() - 1, position / onePageSize));
        if (orientation == HORIZONTAL) {
            offsetX = page * pageWidth();
        } else {
            offsetY = page * pageHeight();
        }
        requestLayout();
    }

    @Override
    public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
        // Points from the current offset to the start of the target's page, so its sign gives the
        // direction a smooth scroller must move.
        Rect cell = cellRect(targetPosition - targetPosition % onePageSize);
        return new android.graphics.PointF(cell.left - getPaddingLeft() - offsetX, cell.top - getPaddingTop() - offsetY);
    }

    /**
     * How far the list must move to show the start of the page of the given position.
     */
    int[] getSnapOffset(int position) {
        // e.g. position 10 at 8 a page is page 1; with 1000 px pages and offsetX 1300 the result
        // is -300, moving back to the page start.
        int page = position / onePageSize;
        if (orientation == HORIZONTAL) {
            return new int[]{page * pageWidth() - offsetX, 0};
        }
        return new int[]{0, page * pageHeight() - offsetY};
    }

    int getOnePageSize() {
        return onePageSize;
    }

    int getOrientation() {
        return orientation;
    }

    /**
     * The adapter position of the first item of the page nearest to the current offset.
     */
    int findSnapPosition() {
        return getCurrentPageIndex() * onePageSize;
    }

    /**
     * Reports in order the page left, the new count, the page entered, then the current page on
     * every call, including calls from layout.
     */
    private void dispatchPageChanges() {
        if (pageChangeListener == null) {
            return;
        }
        int pageCount = getTotalPageCount();
        int pageIndex = getCurrentPageIndex();
        boolean countChanged = pageCount != lastPageCount;
        boolean pageChanged = pageIndex != lastPageIndex;
        int previousIndex = lastPageIndex;
        lastPageCount = pageCount;
        lastPageIndex = pageIndex;
        // No page left is reported on the first dispatch, when previousIndex is still -1.
        if (pageChanged && previousIndex >= 0) {
            pageChangeListener.onPageUnselected(previousIndex);
        }
        if (countChanged || pageChanged) {
            pageChangeListener.onPageChanged(pageCount);
        }
        if (pageChanged) {
            pageChangeListener.onPageSelected(pageIndex);
        }
        pageChangeListener.onPageScrolled(pageIndex);
    }

    /**
     * onPageChanged gets the page count whenever it or the current page changes; onPageSelected
     * and onPageUnselected get the page index entered and left; onPageScrolled gets the current
     * page index on every scroll step.
     */
    public interface PageChangeListener {
        default void onPageChanged(int totalPage) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageUnselected(int totalPage) {
        }

        default void onPageScrolled(int position) {
        }
    }
}
