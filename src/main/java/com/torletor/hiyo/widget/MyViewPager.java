/*
 * A ViewPager that, once a RecyclerView is registered with setView, asks its own parent not to
 * intercept from ACTION_DOWN until the gesture ends with ACTION_UP or ACTION_CANCEL. Whether the
 * pager itself intercepts is still left to ViewPager. Two static helpers report whether a
 * RecyclerView has reached its last page or its last item, and they use no instance state.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletor.hiyo.widget.pagerecycler.PagerGridLayoutManager;

public class MyViewPager extends ViewPager {

    private int downX;
    private int downY;
    private RecyclerView recyclerView;


    /**
     * 检查页面是否处于末尾被判断最后一页
     *
     * @param recyclerView
     */
    public static boolean isPagerAtEnd(RecyclerView recyclerView) {
        // Assumes a PagerGridLayoutManager. Returns true only when some children are attached and
        // the current page is the last one, for example page index 2 of 3 pages.
        PagerGridLayoutManager pagerGridLayoutManager = (PagerGridLayoutManager) recyclerView.getLayoutManager();
        int totalPageCount = pagerGridLayoutManager.getTotalPageCount();
        int count = pagerGridLayoutManager.getChildCount();
        int current = pagerGridLayoutManager.getCurrentPageIndex();
        int scollState = recyclerView.getScrollState();
        if (count > 0 && current == totalPageCount - 1) {
            return true;
        }
        return false;
    }

    public static boolean isLinearListAtEnd(RecyclerView recyclerView) {
        // Assumes a LinearLayoutManager; a list with no attached children gives false.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int count = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int scollState = recyclerView.getScrollState();
        // This is true when children are attached and the last visible adapter position is the
        // last item, at index total - 1. For example, with 20 items it returns true only when
        // position 19 is the last one visible.
        if (count > 0 && lastVisibleItemPosition == totalItemCount - 1) {
            return true;
        }
        return false;
    }


    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Without a registered RecyclerView, the handling below is skipped and ViewPager behaves
        // as usual.
        if (recyclerView != null) {
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) e.getX();
                    downY = (int) e.getY();
                    // Stops ancestors from intercepting for the rest of this gesture; the request
                    // is cleared again on UP or CANCEL.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:

                    float currentX = e.getX();

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;

            }
        }

        // Whatever happened above, ViewPager's own logic still decides whether this pager
        // intercepts.
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Turns on the disallow-intercept handling in onInterceptTouchEvent; passing null turns it off
     * again.
     */
    public void setView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
