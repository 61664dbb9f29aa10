/*
 * A ViewPager whose user swiping is off until setScrollable(true) is called. While off, it neither
 * intercepts nor consumes touches, so they stay with its pages' children, and pages change only
 * through code such as setCurrentItem.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 自定义可以禁用滑动的viewpager
 */

public class CustomScrollViewPager extends ViewPager {
    //是否允许滑动
    private boolean scrollable = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }



    //拦截事件
    //return true:此事件将由你处理。下一次事件序列仍然调用onTouchEvent处理itemview的点击
    //return false:不处理此事件，传递给子view处理item的点击
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while swiping is off, ViewPager's interception logic does not
        // run at all for the gesture.
        return this.scrollable && super.onInterceptTouchEvent(ev);
    }

    //消费事件
    //return true:自己消费，view可以处理item点击事件。下一次事件序列仍然调用onTouchEvent自己处理view点击
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When on, events are passed to ViewPager's own handling so pages can be dragged.
        if(scrollable) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
