/*
 * Vertical layout of two scroll views stacked as pages. The first is sized to fill the layout and
 * the second sits below it. The child scroll views report their edges through a shared listener,
 * which sets firstPageShown at the first page's bottom and secondPageShown at the second page's
 * top. Touch handling then drags this layout's own scroll position with a Scroller. On release it
 * either settles on the second page at scrollY equal to the first page's height, or returns to 0,
 * depending on how far the drag went.
 */
package com.torletor.hiyo.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class TwoPageLayout  extends LinearLayout {

    /**
     * Drag distance in pixels of scroll offset that must be exceeded on release to switch pages.
     */
    private int swipeThreshold = 400;

    private Scroller scroller; // 冲顶、滚动

    /**
     * 0 while resting on the first page, 1 on the second; changed only on release.
     */
    private byte pageState = 0; // 当前处于在第一页还是第二页

    /**
     * True when the first page is scrolled to its bottom, so an upward drag should move this
     * layout instead.
     */
    private boolean firstPageShown;

    /**
     * True when the second page is at its top, so a downward drag should pull the layout back.
     */
    private boolean secondPageShown;

    /**
     * Whether the first page's content is taller than this layout. If it is not, the first page
     * never scrolls, so its bottom callback may never fire.
     */
    private boolean canScroll;

    private int lastTouchY;

    /**
     * Positive when the finger moved up since the previous event, negative when it moved down.
     */
    private int deltaY;

    private ScrollEndScrollView firstPage;

    private ScrollEndScrollView secondPage;

    /**
     * Clears a page's flag whenever it leaves its edge. Top matters only for the second page and
     * bottom only for the first.
     */
    private ScrollEndScrollView.OnScrollEndListener scrollListener = new ScrollEndScrollView.OnScrollEndListener() {
        @Override
        public void onScrollMiddle(View scrollView) {
            if (scrollView == firstPage) {
                firstPageShown = false;
            }
            if (scrollView == secondPage) {
                secondPageShown = false;
            }
        }

        @Override
        public void onScrollTop(View scrollView) {
            if (scrollView == secondPage) {
                secondPageShown = true;
            }
        }

        @Override
        public void onScrollBottom(View scrollView) {
            if (scrollView == firstPage) {
                firstPageShown = true;
            }
        }
    };

    public TwoPageLayout(Context context) {
        this(context, null);
    }

    public TwoPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoPageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {

        setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(ctx);
    }

    private void bindScrollListeners() {

        if (firstPage != null) {
            firstPage.setListener(scrollListener);
        }
        if (secondPage != null) {
            secondPage.setListener(scrollListener);
        }
    }

    /**
     * On each frame while the Scroller is running, moves to its current position and asks for
     * another frame.
     */
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Starts from the Scroller's final target rather than the current scroll, so consecutive drag
     * steps add up. Duration is at least 300 ms and otherwise one millisecond per pixel, so dy=500
     * takes 500 ms.
     */
    public void animateScrollBy(int dx, int dy) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy, Math.max(300, Math.abs(dy)));
        invalidate();
    }

    public void animateScrollTo(int x, int y) {
        // Turns an absolute target into an offset from the current final target.
        int dx = x - scroller.getFinalX();
        int dy = y - scroller.getFinalY();
        animateScrollBy(dx, dy);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        // Pages are wired up only with exactly two children. The first is forced to MATCH_PARENT
        // so that the second starts one page height down.
        if (getChildCount() == 2) {
            View child = getChildAt(0);
            if (child instanceof ScrollEndScrollView) {
                firstPage = (ScrollEndScrollView) child;
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                firstPage.setLayoutParams(lp);
            }
            child = getChildAt(1);
            if (child instanceof ScrollEndScrollView) {
                secondPage = (ScrollEndScrollView) child;
            }
        }
        bindScrollListeners();
    }

    /**
     * Returns true to take the gesture away from the child scroll views once this layout itself
     * moves; otherwise it defers to the default.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastTouchY = y;
                deltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaY = lastTouchY - y;
                lastTouchY = y;
                // A first page too short to scroll on page 0 is treated as already at its bottom.
                if (!canScroll && pageState == 0) {
                    firstPageShown = true;
                }
                if (firstPageShown) {
                    if (deltaY > 0) {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else if (scroller.getFinalY() != 0)
                    {
                        if (getScrollY() + deltaY > 0) {
                            animateScrollBy(0, deltaY);
                            return true;
                        } else {
                            animateScrollTo(0, 0);
                        }
                    }
                } else if (secondPageShown) {
                    // Dragging down pulls back toward the first page. Dragging up follows only
                    // while the target is below the second page's rest position, and otherwise
                    // snaps to it.
                    if (deltaY < 0) {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else if (scroller.getFinalY() < firstPage.getHeight())
                    {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else {
                        animateScrollTo(0, firstPage.getHeight());
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the second child with this layout's own specs so it also gets the full size,
        // since the first page already takes it all.
        View child = getChildAt(1);
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Reads the first page's content child, so the first page must have one.
        canScroll = firstPage != null
                && firstPage.getChildAt(0).getMeasuredHeight() > MeasureSpec.getSize(heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastTouchY = y;
                deltaY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                deltaY = lastTouchY - y;
                lastTouchY = y;
                // Same drag rules as interception, but without forcing firstPageShown.
                if (firstPageShown) {
                    if (deltaY > 0) {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else if (scroller.getFinalY() != 0)
                    {
                        if (getScrollY() + deltaY > 0) {
                            animateScrollBy(0, deltaY);
                            return true;
                        } else {
                            animateScrollTo(0, 0);
                        }
                    }
                } else if (secondPageShown) {
                    if (deltaY < 0) {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else if (scroller.getFinalY() < firstPage.getHeight())
                    {
                        animateScrollBy(0, deltaY);
                        return true;
                    } else {
                        animateScrollTo(0, firstPage.getHeight());
                    }
                }
                // A move that was not consumed snaps back to the current page's resting offset.
                if (pageState == 0) {
                    animateScrollTo(0, 0);
                } else if (pageState == 1) {
                    animateScrollTo(0, firstPage.getHeight());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (firstPageShown) {
                    // Example: threshold 400 and scrollY 450 switch to page 1; scrollY 300
                    // animates back to 0.
                    if (Math.abs(getScrollY()) > swipeThreshold) {
                        pageState = 1;
                        animateScrollTo(0, firstPage.getHeight());
                        firstPageShown = false;
                        secondPageShown = true;
                    } else {
                        animateScrollBy(0, -scroller.getFinalY());
                    }
                } else if (secondPageShown) {
                    // Measures how far the layout was pulled back from the second page. With the
                    // first page 1200 tall and scrollY 700, 500 > 400, so it returns to page 0.
                    if (firstPage.getHeight() - getScrollY() > swipeThreshold) {
                        pageState = 0;
                        animateScrollTo(0, 0);
                        firstPageShown = true;
                        secondPageShown = false;
                    } else {
                        animateScrollTo(0, firstPage.getHeight());
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
