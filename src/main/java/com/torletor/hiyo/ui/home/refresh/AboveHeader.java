/*
 * Supplies a pull-up footer view for a SmartRefreshLayout, built as a horizontal row of a spinner
 * image, an arrow drawn from a vector path, a blank spacer and a prompt text. The refresh layout
 * drives it: onStateChanged swaps the prompt, the arrow's rotation and which of spinner or arrow
 * is visible, onStartAnimator starts the spinner drawable and onFinish stops it and blanks the
 * prompt. The myOwnData flag picks between two wordings of each prompt.
 */
package com.torletor.hiyo.ui.home.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import util.DensityUtils2;

import com.scwang.smartrefresh.header.internal.pathview.PathsView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class AboveHeader extends LinearLayout implements RefreshFooter {

    /**
     * Drawable shown by loadingView; it is started and stopped by the animator callbacks, not by
     * state changes.
     */
    private ProgressDrawable progressDrawable;
    private ImageView loadingView;
    private PathsView arrowView;
    private TextView tipText;

    /**
     * True selects the first wording of each prompt and false the second; a change shows only at
     * the next state change, since the current text is not rewritten.
     */
    private boolean myOwnData = true;

    public AboveHeader(Context context) {
        super(context);
        initView(context);
    }

    public AboveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AboveHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        progressDrawable = new ProgressDrawable();
        arrowView = new PathsView(context);
        loadingView = new ImageView(context);
        loadingView.setImageDrawable(progressDrawable);
        arrowView.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

        // Children keep insertion order: spinner and arrow take the first two 20dp slots, though
        // after the first state change only one is visible, then a blank 20dp View separates them
        // from the text.
        addView(loadingView, DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(arrowView, DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(new View(context), DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(tipText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Keeps the footer at least 60dp tall although its children are 20dp.
        setMinimumHeight(DensityUtils2.dp2px(60));
    }


    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @SuppressWarnings("all")
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * 当Header的状态改变时
     */
    @SuppressWarnings("all")
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed, such as loading or finished, leave text and icons as they were.
        switch (newState) {
            case ReleaseToLoad:
                if (myOwnData) {
                    tipText.setText("松开查看我的动态");
                } else {
                    tipText.setText("松开查看TA的动态");
                }
                // Only rotation changes here; visibility relies on the preceding pull-up state
                // having shown the arrow and hidden the spinner.
                arrowView.animate().rotation(0);
                break;
            case PullUpToLoad:
            case None:
                if (myOwnData) {
                    tipText.setText("上拉查看我的动态");
                } else {
                    tipText.setText("上拉查看TA的动态");
                }
                arrowView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // Pull-up turns the arrow to 180 degrees and release turns it back to 0, so it
                // flips as the drag crosses the release point.
                arrowView.animate().rotation(180);
                break;
            case LoadReleased:
                if (myOwnData) {
                    tipText.setText("正在查看我的动态");
                } else {
                    tipText.setText("正在查看TA的动态");
                }
                // The spinner replaces the arrow until the next pull-up or idle state; it only
                // spins once onStartAnimator runs.
                loadingView.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        //结束动画
        progressDrawable.stop();
        tipText.setText("");
        // Zero asks the layout for no extra delay before it closes the footer.
        return 0;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move with the content instead of stretching.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //开始动画
        progressDrawable.start();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout this footer does not handle the no-more-data state.
        return false;
    }


    @Override
    public @NonNull
    View getView() {
        return this;
    }

    public boolean isMyOwnData() {
        return myOwnData;
    }

    public void setMyOwnData(boolean myOwnData) {
        this.myOwnData = myOwnData;
    }
}
