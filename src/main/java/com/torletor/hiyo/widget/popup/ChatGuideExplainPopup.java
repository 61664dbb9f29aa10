/*
 * Full-screen guide popup that marks a point on the screen and bobs an image up and down until the
 * root layout is tapped. The constructor turns an absolute screen coordinate into percentages for
 * two ConstraintLayout guidelines. showAtLocation starts an endless float animation and raises a
 * static counter shared by every instance; dismiss lowers that counter and cancels the animation.
 */
package com.torletor.hiyo.widget.popup;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.LucencyView;

import popupbase.BasePopup;

/**
 * 聊天引导对话框
 */
public class ChatGuideExplainPopup extends BasePopup {
    /**
     * Holds the running float animation so that a later show or a dismiss can cancel it.
     */
    private ValueAnimator animator;

    @BindView(R.id.ctl_pop_chat_guide_explain_root)
    public ConstraintLayout ctlParent;
    @BindView(R.id.iv_pop_chat_guide_explain_title)
    public ImageView ivTopTitle;
    @BindView(R.id.iv_pop_chat_guide_explain_anim)
    public ImageView ivAnim;
    @BindView(R.id.iv_pop_chat_guide_explain_trans)
    public LucencyView ivTrans;
    // Number of shown instances, kept within 0..10
    public static int visibleCount = 0;
    public ChatGuideExplainPopup(Activity activity, int[] topXY) {
        super(activity);
        applyGuidelines(topXY);

    }

    /**
     * Places the guidelines as fractions of the real display size, which includes the system bars.
     * The layout is left untouched if the display size is not positive, if topXY has fewer than
     * two entries, or if the point lies on or outside a screen edge. Each coordinate is moved back
     * by the dp_2 dimension before dividing: with a 1080 x 2400 display, topXY (540, 1200) and
     * dp_2 resolving to 4 px, the percents are 536 / 1080 ≈ 0.496 and 1196 / 2400 ≈ 0.498.
     * ctlParent must already be bound when this runs.
     */
    private void applyGuidelines(int[] topXY) {
        Point realSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
        int maxX = realSize.x;
        int maxY = realSize.y;
        if (maxX <= 0 || maxY <= 0) {
            return;
        }
        if (topXY == null || topXY.length <= 1) {
            return;
        }
        int topX = topXY[0];
        int topY = topXY[1];
        if (topX <= 0 || topY <= 0 || topX >= maxX || topY >= maxY) {
            return;
        }
        int needTopX = topX - activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
        int needTopY = topY - activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
        ConstraintSet set = new ConstraintSet();
        set.clone(ctlParent);
        set.setGuidelinePercent(R.id.guide_line_pop_cfe_vertical, (needTopX * 1.f) / maxX);
        set.setGuidelinePercent(R.id.guide_line_pop_cfe_horizontal, (needTopY * 1.f) / maxY);
        set.applyTo(ctlParent);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public float getPopupHeightRatio() {
        return 1.0f;
    }

    @Override
    public void initPopup() {
        // The popup is unclipped and MATCH_PARENT in both directions so it can span the real
        // display that the guideline percentages are measured against.
        setBackgroundDrawable(new ColorDrawable());
        setClippingEnabled(false);
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The count rises on each show and is capped at 10, so more than ten shows without a
        // dismiss still read 10.
        visibleCount++;
        if (visibleCount > 10) {
            visibleCount = 10;
        }
        startFloatAnimation();
    }


    /**
     * Any earlier animator is cancelled first, so repeated shows never leave two animations
     * driving ivAnim. Under the linear interpolator the keyframes 0, -floatY, 0, floatY, 0 split
     * the 1000 ms evenly, so the image rises, returns, sinks and returns in 250 ms steps and
     * repeats indefinitely.
     */
    private void startFloatAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        int floatY = activity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        animator = ObjectAnimator.ofFloat(ivAnim, View.TRANSLATION_Y, 0, -floatY, 0, floatY, 0);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
    @Override
    public void dismiss() {
        super.dismiss();
        // The floor at 0 keeps extra dismiss calls from pushing the shared count negative.
        visibleCount--;
        if (visibleCount < 0) {
            visibleCount = 0;
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @OnClick(R.id.ctl_pop_chat_guide_explain_root)
    public void doClose(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_chat_guide_explain_layout;
    }
}
