/*
 * A ScrollView that pins one header child to the top of the visible area once it has been scrolled
 * past. onLayout finds the header, the child tagged "aaa" of the first child LinearLayout.
 * dispatchDraw redraws that header at the current scroll offset and notifies the FixHeadListener.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /**
     * Set in onLayout and read by every dispatchDraw, so the first child must contain a view
     * tagged "aaa".
     */
    public View headView;

    private FixHeadListener fixHeadListener;

    public RecyclerScrollView(Context context) {
        super(context);
    }


    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyl) {
        super(context, attrs, defStyl);
    }


    private void fixHead() {
        if (fixHeadListener != null) {
            fixHeadListener.onHeadFixed();
        }
    }

    private void releaseHead() {
        if (fixHeadListener != null) {
            fixHeadListener.onHeadReleased();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // For example, with the header top at 300, scrollY 350 pins it and scrollY 200 releases
        // it; the listener is called on every draw pass, not only when the state changes.
        if (getScrollY() >= headView.getTop()) {
            fixHead();
            // 实现固定
            canvas.save();
            // Translating by scrollY moves the header's origin to the top of the visible area, and
            // the clip keeps the drawing within the header's own size.
            canvas.translate(0, getScrollY());
            canvas.clipRect(0, 0, headView.getWidth(), headView.getHeight());
            headView.draw(canvas);
            canvas.restore();
        } else {
            releaseHead();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The first child must be a LinearLayout for this cast.
            LinearLayout viewGroup = (LinearLayout) getChildAt(0);
            if (viewGroup != null) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getTag() != null && viewGroup.getChildAt(i).getTag().equals("aaa")) {
                        headView = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
    }

    public void setFixHeadListener(FixHeadListener fixHeadListener) {
        this.fixHeadListener = fixHeadListener;
    }

    public interface FixHeadListener {
        void onHeadFixed();
        void onHeadReleased();
    }
}
