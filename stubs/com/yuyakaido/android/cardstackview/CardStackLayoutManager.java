/*
 * Stand-in for card-stack-view (CardStackLayoutManager): lays the adapter's items out as a stack
 * (the top card over up to visibleCount - 1 smaller ones), moves and tilts the top card as it is
 * dragged, and swipes it away by hand (past the swipe threshold) or by code (swipe()), telling
 * the listener about each step.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final CardStackListener listener;
    private final CardStackState state = new CardStackState();

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    /**
     * Has no setter in this stub, so it always stays 8, unlike the library's manager, which offers
     * setTranslationInterval.
     */
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();

    private RecyclerView recyclerView;
    private Direction swipingDirection;
    private int appearedPosition = RecyclerView.NO_POSITION;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        detachAndScrapAttachedViews(recycler);
        state.width = getWidth();
        state.height = getHeight();
        int itemCount = getItemCount();
        int last = Math.min(state.topPosition + visibleCount, itemCount);
        // The top card is added last, so it is drawn over the others.
        for (int position = last - 1; position >= state.topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        updateTransforms();
        if (state.topPosition < itemCount && state.topPosition != appearedPosition) {
            appearedPosition = state.topPosition;
            final int position = state.topPosition;
            post(() -> listener.onCardAppeared(findViewByPosition(position), position));
        }
    }

    private void post(Runnable action) {
        if (recyclerView != null) {
            recyclerView.post(action);
        } else {
            action.run();
        }
    }

    private void updateTransforms() {
        float ratio = overlayInterpolator.getInterpolation(state.getRatio());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = getPosition(child) - state.topPosition;
            if (index == 0) {
                child.setTranslationX(state.dx);
                child.setTranslationY(state.dy);
                child.setScaleX(1f);
                child.setScaleY(1f);
                float degree = state.width == 0 ? 0f : maxDegree * state.dx / state.width;
                child.setRotation(Math.max(-maxDegree, Math.min(maxDegree, degree)));
            } else {
                // A card moves up one place in the stack as the top card is dragged away.
                float place = index - ratio;
                float scale = 1f - place * (1f - scaleInterval);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setRotation(0f);
                float offset = place * translationInterval * context.getResources().getDisplayMetrics().density;
                child.setTranslationX(stackFrom == StackFrom.Left ? -offset : stackFrom == StackFrom.Right ? offset : 0f);
                child.setTranslationY(stackFrom == StackFrom.Top ? -offset : stackFrom == StackFrom.Bottom ? offset : 0f);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return state.topPosition < getItemCount()
                && (state.status.isSwipeAnimating() || state.status == CardStackState.Status.Canceling
                || (swipeableMethod.canSwipeManually() && canScrollHorizontal));
    }

    @Override
    public boolean canScrollVertically() {
        return state.topPosition < getItemCount()
                && (state.status.isSwipeAnimating() || state.status == CardStackState.Status.Canceling
                || (swipeableMethod.canSwipeManually() && canScrollVertical));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        return scrollBy(dx, 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        return scrollBy(0, dy);
    }

    private int scrollBy(int dx, int dy) {
        if (state.topPosition >= getItemCount()) {
            return 0;
        }
        if (state.status == CardStackState.Status.Idle) {
            state.status = CardStackState.Status.Dragging;
        }
        state.dx -= dx;
        state.dy -= dy;
        updateTransforms();
        if (state.status.isDragging()) {
            listener.onCardDragging(state.getDirection(), state.getRatio());
        }
        return dx != 0 ? dx : dy;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        switch (state.status) {
            case Dragging:
                Direction direction = state.getDirection();
                if (state.getRatio() >= swipeThreshold && directions.contains(direction)) {
                    startSwipe(direction, CardStackState.Status.ManualSwipeAnimating,
                            swipeAnimationSetting.getDuration(), swipeAnimationSetting.getInterpolator());
                } else {
                    state.status = CardStackState.Status.Canceling;
                    moveTopCardTo(0, 0, Duration.Normal.duration, new LinearInterpolator());
                }
                break;
            case Canceling:
                state.status = CardStackState.Status.Idle;
                state.dx = 0;
                state.dy = 0;
                updateTransforms();
                listener.onCardCanceled();
                break;
            case AutomaticSwipeAnimating:
            case ManualSwipeAnimating:
                finishSwipe();
                break;
            default:
                break;
        }
    }

    /**
     * Swipes the top card away in the direction of the swipe animation setting.
     */
    void swipe() {
        if (!swipeableMethod.canSwipeAutomatically() || state.status != CardStackState.Status.Idle
                || state.topPosition >= getItemCount()) {
            return;
        }
        startSwipe(swipeAnimationSetting.getDirection(), CardStackState.Status.AutomaticSwipeAnimating,
                swipeAnimationSetting.getDuration(), swipeAnimationSetting.getInterpolator());
    }

    private void startSwipe(Direction direction, CardStackState.Status status, int duration, Interpolator interpolator) {
        swipingDirection = direction;
        state.status = status;
        listener.onCardDisappeared(findViewByPosition(state.topPosition), state.topPosition);
        int distanceX = getWidth() * 2;
        int distanceY = getHeight() * 2;
        switch (direction) {
            case Left:
                moveTopCardTo(-distanceX, state.dy, duration, interpolator);
                break;
            case Right:
                moveTopCardTo(distanceX, state.dy, duration, interpolator);
                break;
            case Top:
                moveTopCardTo(state.dx, -distanceY, duration, interpolator);
                break;
            default:
                moveTopCardTo(state.dx, distanceY, duration, interpolator);
                break;
        }
    }

    /**
     * Scrolls the top card to (x, y) through the RecyclerView, which reports idle at the end.
     */
    private void moveTopCardTo(int x, int y, int duration, Interpolator interpolator) {
        int scrollX = state.dx - x;
        int scrollY = state.dy - y;
        if (recyclerView == null || (scrollX == 0 && scrollY == 0)) {
            onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return;
        }
        recyclerView.smoothScrollBy(scrollX, scrollY, interpolator, duration);
    }

    private void finishSwipe() {
        final Direction direction = swipingDirection;
        state.status = CardStackState.Status.Idle;
        state.dx = 0;
        state.dy = 0;
        state.topPosition++;
        requestLayout();
        post(() -> listener.onCardSwiped(direction));
    }

    public CardStackState getCardStackState() {
        return state;
    }

    public int getTopPosition() {
        return state.topPosition;
    }

    public void setTopPosition(int topPosition) {
        state.topPosition = topPosition;
        appearedPosition = RecyclerView.NO_POSITION;
        requestLayout();
    }

    /**
     * Keeps the top card in place when cards before it are inserted or removed; a whole new list
     * starts again from its first card.
     */
    void onDataChanged() {
        setTopPosition(0);
    }

    void onItemsInserted(int positionStart, int itemCount) {
        if (positionStart < state.topPosition) {
            state.topPosition += itemCount;
        }
    }

    void onItemsRemoved(int positionStart, int itemCount) {
        if (positionStart < state.topPosition) {
            state.topPosition = Math.max(positionStart, state.topPosition - itemCount);
        }
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    /**
     * Takes any value in this stub, unlike the library's manager, which throws
     * IllegalArgumentException for a negative scale interval.
     */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /**
     * Takes any value in this stub, unlike the library's manager, which throws
     * IllegalArgumentException for a threshold outside 0 to 1.
     */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * Takes any value in this stub, unlike the library's manager, which throws
     * IllegalArgumentException for a degree outside -360 to 360.
     */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setSwipeAnimationSetting(SwipeAnimationSetting swipeAnimationSetting) {
        this.swipeAnimationSetting = swipeAnimationSetting;
    }
}
