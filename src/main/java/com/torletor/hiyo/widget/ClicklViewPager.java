/*
 * Uses the pager's area as a three-zone tap surface. ViewPager's own interception still runs, but
 * onTouchEvent no longer calls the ViewPager implementation. Instead it records the down point
 * and, on release, reports a right, left or bottom tap to the optional listener. Side taps in the
 * upper 70% play their animation on the enclosing CardView, which is looked up on attach, so the
 * pager must sit two levels inside a CardView and be attached before a side tap arrives. Presses
 * below 80% of the height only call onBottomClick.
 */
package com.torletor.hiyo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import anim.LeftClickAnimation;
import anim.RightClickAnimation;

import me.jessyan.autosize.utils.LogUtils;

public class ClicklViewPager extends ViewPager {
    //是否允许滑动
    private boolean isScrollble = true;

    private OnViewPagerClickListener clickListener;

    private boolean hasMoved;
    private float downX;
    private float downY;
    private boolean isOnClick;

    private android.os.Vibrator vibrator;

    private Context context;

    private RightClickAnimation rightAnimation;
    private LeftClickAnimation leftAnimation;

    public ClicklViewPager(Context context) {
        super(context);
        this.context = context;

        // Animations are built once per instance with one repeat and replayed on every side tap.
        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);

    }

    public ClicklViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);
    }

    private void vibrateOnClick() {
        vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pulses for 1 millisecond, looking the service up again on each call.
        vibrator.vibrate(1);
    }

    public CardView parentCard;
    @Override
    public void onAttachedToWindow() {
        // The cast throws ClassCastException unless the grandparent is a CardView. Until this
        // runs, parentCard stays null.
        parentCard = (CardView) getParent().getParent();
        super.onAttachedToWindow();
    }

    //拦截事件
    //return true:此事件将由你处理。下一次事件序列仍然调用onTouchEvent处理itemview的点击
    //return false:不处理此事件，传递给子view处理item的点击
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Delegates unchanged, so ViewPager may still claim a drag from its children using its own
        // logic; the events it claims then go to onTouchEvent below.
        return super.onInterceptTouchEvent(ev);
    }

    //消费事件
    //return true:自己消费，view可以处理item点击事件。下一次事件序列仍然调用onTouchEvent自己处理view点击
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Since super.onTouchEvent is never called, ViewPager's own drag, fling and settle
        // handling in that method does not run for events delivered here.
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("down===");
                downX = event.getX();
                downY = event.getY();
                isOnClick = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("move===");
                return true;
            case MotionEvent.ACTION_UP:
                LogUtils.e("isOnClick==="+isOnClick);
                LogUtils.e("mDownX==="+downX+"mDownY==="+downY+"(float) getWidth() / 2=="+(float)getWidth() / 2+
                        "(float) (getHeight() / 3) * 2==="+(float) (getHeight()/10) * 7);

                // Same thresholds as the layout: for a height of 1000, side taps need downY ≤ 700
                // and the bottom tap needs downY > 800. No vibration is triggered on these taps.
                if (downX >= ((float)getWidth() / 2)&&downY <= (float) (getHeight()/10) * 7) {
                    parentCard.startAnimation(rightAnimation);
                    if (clickListener != null) {
                        clickListener.onRightClick();
                    }
                }

                if (downX <= ((float)getWidth() / 2)&&downY <= (float) (getHeight()/10) * 7) {
                    parentCard.startAnimation(leftAnimation);
                    if (clickListener != null) {
                        clickListener.onLeftClick();
                    }
                }

                if (downY > (float) (getHeight()/10)*8) {
                    if (clickListener != null) {
                        clickListener.onBottomClick();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public interface OnViewPagerClickListener {
        void onRightClick();
        void onBottomClick();
        void onLeftClick();
    }

    public void setOnImageClickLitener(OnViewPagerClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setNoScroll(boolean noScroll) {
        this.isScrollble = noScroll;
    }
}
