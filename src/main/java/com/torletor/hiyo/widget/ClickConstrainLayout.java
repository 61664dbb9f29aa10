/*
 * Turns the whole layout into a three-zone tap pad. It intercepts every touch, so child views
 * never receive them, and it judges each tap on release using only where the finger first went
 * down. A press in the upper 70% of the height plays a side animation, vibrates for 20 ms and
 * calls onRightClick or onLeftClick, depending on which half of the width it is in. A press below
 * 80% of the height calls onBottomClick only. The listener is optional and is set through
 * setOnImageClickLitener.
 */
package com.torletor.hiyo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import anim.LeftClickAnimation;
import anim.RightClickAnimation;

import me.jessyan.autosize.utils.LogUtils;

public class ClickConstrainLayout extends ConstraintLayout {
    private OnClickConstrainListener clickListener;

    // 是否可点击
    private boolean enabled = true;

    private boolean hasMoved;
    private float downX;
    private float downY;
    private boolean isOnClick;

    private android.os.Vibrator vibrator;

    private Context context;

    private RightClickAnimation rightAnimation;
    private LeftClickAnimation leftAnimation;
    /**
     * Each constructor builds its own pair of animations with one repeat. The same instances are
     * replayed on every tap instead of being created per touch.
     */
    public ClickConstrainLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);
    }

    public ClickConstrainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);
    }

    public ClickConstrainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);
    }

    public ClickConstrainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        rightAnimation = new RightClickAnimation();
        rightAnimation.setRepeatCount(1);
        leftAnimation = new LeftClickAnimation();
        leftAnimation.setRepeatCount(1);
    }

    private void vibrateOnClick() {
        // The service is looked up again on each call and stored in the field, then pulses for 20
        // milliseconds.
        vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(20);
    }
    /**
     * Returning true sends even the first ACTION_DOWN straight to onTouchEvent below, so clickable
     * children placed inside this layout get no events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截所有触摸事件，由自身处理点击
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                LogUtils.e("down===");
                downX = event.getX();
                downY = event.getY();
                isOnClick = true;
                // Returning true on ACTION_DOWN claims the gesture; returning false here would
                // stop MOVE and UP from being delivered to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e("move===");
                // Movement is consumed but not recorded, so a drag that ends anywhere is still
                // judged by where it started.
                return true;
            case MotionEvent.ACTION_UP:
                LogUtils.e("isOnClick==="+isOnClick);
                LogUtils.e("mDownX==="+downX+"mDownY==="+downY+"(float) getWidth() / 2=="+(float)getWidth() / 2+
                        "(float) (getHeight() / 3) * 2==="+(float) (getHeight()/10) * 7);

                // Thresholds use integer division before the cast. With a height of 1005,
                // getHeight()/10 is 100, so the upper zone ends at 700 and the bottom zone starts
                // after 800. The half-width split is in float, for example 540 for a width of
                // 1080.
                if (downX >= ((float)getWidth() / 2)&&downY <= (float) (getHeight()/10) * 7) {

                    this.startAnimation(rightAnimation);
                    vibrateOnClick();

                    if (clickListener != null) {
                        clickListener.onRightClick();
                    }
                }

                if (downX <= ((float)getWidth() / 2)&&downY <= (float) (getHeight()/10) * 7) {

                    this.startAnimation(leftAnimation);
                    vibrateOnClick();

                    if (clickListener != null) {
                        clickListener.onLeftClick();
                    }
                }

                // Between 70% and 80% of the height nothing fires: with a height of 1000, a downY
                // of 750 matches no branch. The bottom zone plays no animation and does not
                // vibrate.
                if (downY > (float) (getHeight()/10)*8) {
                    if (clickListener != null) {
                        clickListener.onBottomClick();
                    }
                }
                break;
        }
        // Every action other than DOWN and MOVE ends here, including UP and CANCEL; a CANCEL
        // triggers no callback.
        return false;
    }

    public interface OnClickConstrainListener {
        void onRightClick();
        void onBottomClick();
        void onLeftClick();
    }

    public void setOnImageClickLitener(OnClickConstrainListener clickListener) {
        this.clickListener = clickListener;
    }

}
