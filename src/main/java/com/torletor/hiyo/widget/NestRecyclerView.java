/*
 * A horizontally scrolling RecyclerView that keeps its parent from intercepting until it cannot
 * scroll any further in the direction the finger moves. On each move it compares the new x with
 * the x of the previous event and sets the edge flags through updateEdgeState. It frees the parent
 * when either flag is set, and lifting or cancelling the gesture always frees it.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {

    public NestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * X of the previous touch event in this gesture, not of the down event, so direction is judged
     * move by move.
     */
    private float lastX = 0;
    private boolean atRightEdge = false;
    private boolean atLeftEdge = false;
    /**
     * Clears both flags, then sets at most one, based on the direction since the last event; an
     * empty list sets both, so the parent always gets the swipe.
     */
    private void updateEdgeState(float currentX) {
        // 重置状态
        atRightEdge = false;
        atLeftEdge = false;

        // 计算滑动方向（当前X - 上一次X）
        float deltaX = currentX - lastX;

        // 没有item时视为两侧都到达边缘
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getItemCount() <= 0) {
            atLeftEdge = true;
            atRightEdge = true;
            return;
        }

        // 1. 已在最左侧且手指向右滑动
        if (!canScrollHorizontally(-1) && deltaX > 0) {
            atLeftEdge = true;
            return;
        }

        // 2. 已在最右侧且手指向左滑动
        if (!canScrollHorizontally(1) && deltaX < 0) {
            atRightEdge = true;
            return;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                // 到达边缘时交给父控件处理滑动
                updateEdgeState(currentX);
                if (atLeftEdge || atRightEdge) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                lastX = currentX;
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
