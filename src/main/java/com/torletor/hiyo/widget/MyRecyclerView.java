/*
 * A RecyclerView for a paged grid that decides, on each touch move, whether its parent may take
 * the gesture. It stores the start point from ACTION_DOWN and compares each later x with it. The
 * parent may intercept only when the swipe points past the first or the last page of the
 * PagerGridLayoutManager.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.widget.pagerecycler.PagerGridLayoutManager;

public class MyRecyclerView extends RecyclerView {

    /**
     * X of the last ACTION_DOWN; each later move is compared with this point, not with the
     * previous move.
     */
    private int downX;
    private int downY;

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                // Blocks the parent from the start, so it cannot claim the gesture before any move
                // is seen.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) e.getX();
                // Requires the layout manager to be a PagerGridLayoutManager; any other manager
                // fails this cast.
                PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) getLayoutManager();
                int totalPageCount = pagerGridLayoutManager.getTotalPageCount();
                int count = pagerGridLayoutManager.getChildCount();
                int current = pagerGridLayoutManager.getCurrentPageIndex();
                if (endX > downX) {
                    // 向右滑动
                    if (current != 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Swiping right on the first page (index 0) has nothing to go back to, so
                        // the parent may take the gesture.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else if (endX < downX) {
                    // 向左滑动
                    if (current != totalPageCount - 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Swiping left on the last page, such as index 4 of 5 pages, also hands
                        // the gesture to the parent.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

        }
        return super.dispatchTouchEvent(e);
    }
}
