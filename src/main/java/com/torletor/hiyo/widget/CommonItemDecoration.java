/*
 * Computes per-item spacing for RecyclerView lists and grids. getItemOffsets checks the layout
 * manager and its orientation, then routes to one of four helpers that fill outRect. Edge items
 * receive the configured insets, and neighbours along a row split spacing between them. rowSpacing
 * is added above every item that is not in the top row. Staggered grids and other layout managers
 * keep the zero offsets set by the base call.
 */
package com.torletor.hiyo.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int rowSpacing;
    private int topInset;
    private int leftInset;
    private int rightInset;
    private int bottomInset;

    /**
     * The two-argument form uses no outer insets; the three-argument form applies one value to all
     * four edges.
     */
    public CommonItemDecoration(int spacing, int rowSpacing) {
        this(spacing, rowSpacing, 0, 0, 0, 0);
    }

    public CommonItemDecoration(int spacing, int rowSpacing, int spacingEdge) {
        this(spacing, rowSpacing, spacingEdge, spacingEdge, spacingEdge, spacingEdge);
    }

    public CommonItemDecoration(int spacing, int rowSpacing, int leftInset, int topInset, int rightInset, int bottomInset) {
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.leftInset = leftInset;
        this.topInset = topInset;
        this.rightInset = rightInset;
        this.bottomInset = bottomInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, which is what a staggered or unrecognised layout manager
        // ends up with.
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // GridLayoutManager is tested first because it extends LinearLayoutManager; in the other
        // order, grids would be handled as plain lists.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            if (GridLayoutManager.VERTICAL == layoutManager.getOrientation()) {   //竖直
                // A one-span grid is laid out as a list. Routing it away also keeps spanCount - 1
                // from being zero in the grid helper's division.
                if (spanCount == 1) {
                    applyVerticalListOffsets(outRect, childAdapterPosition, itemCount);
                } else {
                    applyVerticalGridOffsets(outRect, childAdapterPosition, itemCount, spanCount);
                }
            } else if (layoutManager.getOrientation() == GridLayoutManager.HORIZONTAL) {   //水平
                if (spanCount == 1) {
                    applyHorizontalListOffsets(outRect, childAdapterPosition, itemCount);
                } else {
                    applyHorizontalGridOffsets(outRect, childAdapterPosition, itemCount, spanCount);
                }
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (LinearLayoutManager.VERTICAL == layoutManager.getOrientation()) {   //竖直
                applyVerticalListOffsets(outRect, childAdapterPosition, itemCount);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {  //水平

                applyHorizontalListOffsets(outRect, childAdapterPosition, itemCount);
            }
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // 瀑布流不设置偏移
        }

    }

    /**
     * 应用水平排列列表的偏移量
     *
     * @param outRect       Item对应的Rect，用于指定Item的偏移量
     * @param childPosition 当前Item的position
     * @param itemCount     Item总数量
     */
    private void applyHorizontalListOffsets(Rect outRect, int childPosition, int itemCount) {
        // Each gap between neighbours is two halves of spacing, so an odd value loses a pixel:
        // spacing 15 gives 7 + 7 = 14. A single item takes the first branch and gets spacing/2 on
        // its right instead of rightInset.
        if (childPosition == 0) {
            outRect.set(leftInset, topInset, spacing / 2, bottomInset);
        } else if (childPosition == itemCount - 1) {
            outRect.set(spacing / 2, topInset, rightInset, bottomInset);
        } else {
            outRect.set(spacing / 2, topInset, spacing / 2, bottomInset);
        }
    }

    /**
     * 应用竖直排列列表的偏移量
     *
     * @param outRect       Item对应的Rect，用于指定Item的偏移量
     * @param childPosition 当前Item的position
     * @param itemCount     Item总数量
     */
    private void applyVerticalListOffsets(Rect outRect, int childPosition, int itemCount) {
        // Only the top item gets topInset and only the last gets bottomInset; every other item is
        // pushed down by rowSpacing. With one item, position 0 takes the first branch, so no
        // bottomInset is added.
        if (childPosition == 0) {
            outRect.set(leftInset, topInset, rightInset, 0);
        } else if (childPosition == itemCount - 1) {
            outRect.set(leftInset, rowSpacing, rightInset, bottomInset);
        } else {
            outRect.set(leftInset, rowSpacing, rightInset, 0);
        }
    }

    /**
     * 应用垂直排列网格的偏移量
     *
     * @param outRect       Item对应的Rect，用于指定Item的偏移量
     * @param childPosition 当前Item的position
     * @param itemCount     Item总数量
     * @param spanCount     列数量
     */
    private void applyVerticalGridOffsets(Rect outRect, int childPosition, int itemCount, int spanCount) {
        /*
         * 水平方向，每个Item的宽度相同，如果没有padding，每个Item水平方向可用宽度显示为width-(spanCount-1)*spacing（n-1个间隔，n为列数），再平均分成列数。
         * item实际宽度参照：totleWidth=width-(spanCount-1)*spacing，itemWidth=totleWidth/spanCount。根据此公式，计算每个item左右两侧的offset值
         * 注意：layoutManager是由width、padding、spacing、spanCount等参数一瞬间动态计算并指定每个item的实际宽度的。而我们是在每个item显示之前，
         * 提前通过预估计算左右offset，再通过offset计算实际展示宽度。所以我们计算offset的公式，一定要跟系统的公式一致，否则界面显示会出现偏差！
         * 当然，如果你想界面左右两侧留白，那么外边距要考虑在横向计算中。
         */
        int totleOffset = leftInset + rightInset + spacing * (spanCount - 1);  //横向所有偏移综合
        // Every item gives up the same total horizontal offset, so all columns end up the same
        // width. With spacing 30, no insets and 3 spans, totleOffset is 60 and each item's left
        // plus right is 20.
        int itemWidth = totleOffset / spanCount;    //根据列数平均分配后每个Item分到的左右偏移总和
        // This is the ceiling of itemCount / spanCount: 7 items in 3 spans gives 2 + 1 = 3 rows,
        // so position 6 is in row 2, the last.
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1);   //总行数=总数/列数+余数，余数做1行处理
        int row = childPosition / spanCount;
        int column = childPosition % spanCount;
        //计算当前Item真实的左右偏移量，并根据此负值算出当前Item需要对外扩充显示的空白大小
        int currentLeft = leftInset + (column + 1 - 1) * ((itemWidth - leftInset - rightInset) / (spanCount - 1));
        int currentRight = itemWidth - currentLeft;
        // A grid with only one row matches row == 0 first, so bottomInset is not applied to it.
        if (row == 0) {     //当前Item在第一排
            outRect.set(currentLeft, topInset, currentRight, 0);
        } else if (row == rowCount - 1) {   //最后一排（有可能有一个空位）
            outRect.set(currentLeft, rowSpacing, currentRight, bottomInset);
        } else {    //当前Item在中间排
            outRect.set(currentLeft, rowSpacing, currentRight, 0);
        }
    }

    /**
     * 应用水平网格的偏移量
     *
     * @param outRect       Item对应的Rect，用于指定Item的偏移量
     * @param childPosition 当前Item的position
     * @param itemCount     Item总数量
     * @param spanCount     列数量
     */
    private void applyHorizontalGridOffsets(Rect outRect, int childPosition, int itemCount, int spanCount) {
        // In a horizontal grid, spanCount is the number of rows and items fill each column top to
        // bottom, so this value counts columns: 7 items with 3 spans make 3 columns.
        int rowCount = itemCount / spanCount + (itemCount % spanCount == 0 ? 0 : 1); //总列数=总数/行数+余数，余数做1列处理
        int col = childPosition / spanCount;    //落到第几列
        // This is the position within the column, shifted by one: 1 marks the top cell and 0 the
        // bottom one. With 3 spans, position 3 gives 4 % 3 = 1 (top of column 1) and position 5
        // gives 0 (bottom). With 2 spans the value is only ever 1 or 0, so there is no middle
        // cell.
        int columCount = (childPosition + 1) % spanCount;   //列偏移量
        if (columCount == 1) {   //在列的第一排
            // Only the first and last columns use leftInset and rightInset; inner columns take
            // spacing/2 on each side, so adjacent columns sit spacing apart.
            outRect.set(col == 0 ? leftInset : spacing / 2, topInset, col == rowCount - 1 ? rightInset : spacing / 2, 0);
        } else if (columCount == 0) {   //最后一排
            outRect.set(col == 0 ? leftInset : spacing / 2, rowSpacing, col == rowCount - 1 ? rightInset : spacing / 2, bottomInset);
        } else {    //中间排
            outRect.set(col == 0 ? leftInset : spacing / 2, rowSpacing, col == rowCount - 1 ? rightInset : spacing / 2, 0);
        }
    }
}
