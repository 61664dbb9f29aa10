/*
 * Stand-in for SmartRefreshLayout 1.x (header.ClassicsHeader): the classic text-and-spinner
 * refresh header.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsHeader extends ClassicsView implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";

    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle(REFRESH_HEADER_PULLING);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                setTitle(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                setTitle(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
            case RefreshReleased:
                setTitle(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setTitle(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        return super.onFinish(refreshLayout, success);
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        titleText.setTextColor(color);
        progressDrawable.setColor(color);
        return this;
    }

    public ClassicsHeader setDrawableMarginRight(float dp) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressView.getLayoutParams();
        lp.rightMargin = dp(dp);
        progressView.setLayoutParams(lp);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** Size of the last-update time line; this stand-in shows no time line. */
    public ClassicsHeader setTextSizeTime(float size) {
        return this;
    }

    public ClassicsHeader setDrawableArrowSize(float dp) {
        // This stub draws no arrow, so the arrow size goes to the progress spinner; the library
        // sizes its arrow separately.
        return setDrawableProgressSize(dp);
    }

    public ClassicsHeader setDrawableProgressSize(float dp) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) progressView.getLayoutParams();
        lp.width = dp(dp);
        lp.height = dp(dp);
        progressView.setLayoutParams(lp);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        // Stored but never read here, since no last-update time line is shown; the library's
        // ClassicsHeader shows or hides that line with this flag.
        enableLastTime = enable;
        return this;
    }
}
