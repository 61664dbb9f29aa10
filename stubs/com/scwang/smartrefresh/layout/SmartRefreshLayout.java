/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * layout around one content view with a header above it and a footer below it. autoRefresh()
 * (or a pull down at the top) shows the header and calls the refresh listener; autoLoadMore()
 * (or a pull up at the bottom, or reaching the end of the list when auto load-more is on) shows
 * the footer and calls the load-more listener; finishRefresh()/finishLoadMore() end them. The
 * default header, footer and initializer set by the app are used for each new layout.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private static DefaultRefreshInitializer sRefreshInitializer;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mRefreshContent;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mFooterNoMoreData;
    private boolean mEnableOverScrollBounce = true;
    private float mDragRate = 0.5f;
    /**
     * Stored but never read in this stub, so it has no effect here; in the library this sets how
     * long the header or footer takes to spring back.
     */
    private int mReboundDuration = 300;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mTouchY;
    private final int mTouchSlop;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyStateChanged(state);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
    }

    private void replaceChild(RefreshInternal old, RefreshInternal now) {
        if (old != null) {
            removeView(old.getView());
        }
        if (now != null) {
            View view = now.getView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(view, lp);
            view.setVisibility(GONE);
            if (mPrimaryColors != null) {
                now.setPrimaryColors(mPrimaryColors);
            }
            now.onInitialized(mKernel, 0, 0);
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        replaceChild(mRefreshHeader, header);
        mRefreshHeader = header;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        replaceChild(mRefreshFooter, footer);
        mRefreshFooter = footer;
        if (footer != null) {
            footer.setNoMoreData(mFooterNoMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshContent(View content) {
        if (mRefreshContent != null) {
            removeView(mRefreshContent);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshContent = content;
        return this;
    }

    // ---- layout: header over the top of the content, footer over its bottom ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mRefreshContent) {
                contentHeight = child.getMeasuredHeight();
            }
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && mRefreshContent != null) {
            width = mRefreshContent.getMeasuredWidth();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int h = child.getMeasuredHeight();
            if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                child.layout(0, height - h, width, height);
            } else {
                child.layout(0, 0, width, h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // ---- touch: pull down at the top refreshes, pull up at the bottom loads more ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mState == RefreshState.None && mRefreshContent != null) {
                    if (dy > mTouchSlop && mEnableRefresh && !mRefreshContent.canScrollVertically(-1)) {
                        return true;
                    }
                    if (-dy > mTouchSlop && mEnableLoadMore && !mFooterNoMoreData
                            && !mRefreshContent.canScrollVertically(1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // The content never follows the finger here; the pull is judged only when the
                // finger lifts, and mDragRate only scales the distance that is compared with the
                // touch slop. The library moves the content and header with the finger as it
                // drags, scaled by the drag rate.
                float dy = (ev.getY() - mTouchY) * mDragRate;
                if (dy > mTouchSlop) {
                    autoRefresh();
                } else if (-dy > mTouchSlop) {
                    autoLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** With auto load-more on, reaching the end of the content loads more. */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed > 0 && mEnableAutoLoadMore && mRefreshContent != null
                && !mRefreshContent.canScrollVertically(1)) {
            autoLoadMore();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    // ---- state ----

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        if (mRefreshHeader != null) {
            View view = mRefreshHeader.getView();
            view.setVisibility(VISIBLE);
            int height = view.getHeight();
            // The pull states are run through in one go with no animation, and the listener is
            // called at once. The library first animates the header open.
            notifyStateChanged(RefreshState.PullDownToRefresh);
            mRefreshHeader.onMoving(false, 1f, height, height, height);
            notifyStateChanged(RefreshState.ReleaseToRefresh);
            notifyStateChanged(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, height, height);
            mRefreshHeader.onStartAnimator(this, height, height);
        }
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) {
            return false;
        }
        if (mRefreshFooter != null) {
            View view = mRefreshFooter.getView();
            view.setVisibility(VISIBLE);
            int height = view.getHeight();
            notifyStateChanged(RefreshState.PullUpToLoad);
            mRefreshFooter.onMoving(false, 1f, height, height, height);
            notifyStateChanged(RefreshState.ReleaseToLoad);
            notifyStateChanged(RefreshState.LoadReleased);
            mRefreshFooter.onReleased(this, height, height);
            mRefreshFooter.onStartAnimator(this, height, height);
        }
        notifyStateChanged(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(success, null);
    }

    private SmartRefreshLayout finishRefresh(boolean success, Boolean noMoreData) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        notifyStateChanged(RefreshState.RefreshFinish);
        int delay = 0;
        if (mRefreshHeader != null) {
            delay = mRefreshHeader.onFinish(this, success);
        }
        if (noMoreData != null) {
            setNoMoreData(noMoreData);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshHeader != null) {
                    mRefreshHeader.getView().setVisibility(GONE);
                }
                notifyStateChanged(RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(true, Boolean.TRUE);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(success, false);
    }

    private SmartRefreshLayout finishLoadMore(boolean success, final boolean noMoreData) {
        if (mState != RefreshState.Loading) {
            if (noMoreData) {
                setNoMoreData(true);
            }
            return this;
        }
        notifyStateChanged(RefreshState.LoadFinish);
        int delay = 0;
        if (mRefreshFooter != null) {
            delay = mRefreshFooter.onFinish(this, success);
        }
        if (noMoreData) {
            setNoMoreData(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshFooter != null && !mFooterNoMoreData) {
                    mRefreshFooter.getView().setVisibility(GONE);
                }
                notifyStateChanged(RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
            mRefreshFooter.getView().setVisibility(noMoreData && mEnableLoadMore ? VISIBLE : GONE);
        }
        return this;
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // Stored but never read here, so the content never bounces; the library lets the content
        // overscroll and bounce back when this is on.
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }
}
