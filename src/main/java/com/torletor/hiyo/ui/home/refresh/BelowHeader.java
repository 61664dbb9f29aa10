/*
 * Supplies the pull-down header view for a SmartRefreshLayout, laid out as a horizontal row of a
 * spinner image, an arrow drawn from a vector path, a blank spacer and a prompt text.
 * onStateChanged, called by the layout, sets a fixed prompt for each drag stage, rotates the arrow
 * and swaps it for the spinner once the header is released. onStartAnimator and onFinish start and
 * stop the spinner drawable, and onFinish also blanks the prompt.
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class BelowHeader extends LinearLayout implements RefreshHeader {

    private ProgressDrawable progressDrawable;
    private ImageView loadingView;
    private PathsView arrowView;
    private TextView tipText;

    public BelowHeader(Context context) {
        super(context);
        initView(context);
    }

    public BelowHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BelowHeader(Context context, AttributeSet attrs, int defStyle) {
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

        // Spinner and arrow each take a 20dp slot; after the first state change only one of them
        // is visible.
        addView(loadingView, DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(arrowView, DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(new View(context), DensityUtils2.dp2px(20), DensityUtils2.dp2px(20));
        addView(tipText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Keeps the header at least 60dp tall although its children are 20dp.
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
        // Unlisted states, such as refreshing or finished, keep the current text and icons.
        switch (newState) {
            case PullDownToRefresh:
            case None:
                tipText.setText("下拉查看我的信息");
                arrowView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                // The arrow sits at 0 degrees while pulling and turns to 180 on release, the
                // reverse of the footer's rotations.
                arrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                tipText.setText("松开查看我的信息");
                // Visibility is untouched, relying on the pull-down state having shown the arrow
                // first.
                arrowView.animate().rotation(180);
                break;
            case RefreshReleased:
                tipText.setText("正在查看我的信息");
                // The spinner replaces the arrow until the next pull-down or idle state; it only
                // animates after onStartAnimator.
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
        // Clearing the prompt leaves the header blank until the next state change sets it again.
        tipText.setText("");
        // Zero requests no extra delay before the layout closes the header.
        return 0;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The header moves along with the content instead of stretching.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //开始动画
        progressDrawable.start();
    }

    @Override
    public @NonNull
    View getView() {
        return this;
    }
}
