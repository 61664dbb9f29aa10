/*
 * Moves the layout's last child horizontally with the finger, from 0 up to the track's free width,
 * and then animates it to one end on release. onInterceptTouchEvent takes a down on the block away
 * from the children, so onTouchEvent handles the whole drag. The drag keeps its start point in
 * downX and downTranslation, and setState reports each change only once.
 */
package com.torletor.hiyo.widget.slidetogglelib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A track with a block that is slid from left to right, like a slide-to-answer control. The
 * block is the last child of the layout. Released past the point of no return (four fifths of
 * the way), the block runs to the end and the state becomes STATE_OPEN; released earlier, it
 * runs back and the state becomes STATE_CLOSE. The listener hears each change of state, and
 * while the block is dragged, how far it is from the start and from the end and how far it just
 * moved (pixels).
 */
public class SlideToggleView extends FrameLayout {
  public static final int STATE_CLOSE = 0;
  public static final int STATE_OPEN = 1;
  public static final int STATE_SLIDING = 2;

  /**
   * The release threshold: a track with 200 px of travel opens only if the block is at 160 px or
   * beyond.
   */
  private static final float OPEN_RATIO = 0.8f;

  private SlideToggleListener slideToggleListener;
  private int state = STATE_CLOSE;
  /**
   * The finger's x and the block's translation at the down event; each move is measured from
   * these, so the finger keeps its grip point on the block.
   */
  private float downX;
  private float downTranslation;
  /**
   * Set only when the down event hits the block; moves and releases are ignored while it is false.
   */
  private boolean dragging;

  public SlideToggleView(Context context) {
    super(context);
  }

  public SlideToggleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SlideToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setSlideToggleListener(SlideToggleListener listener) {
    this.slideToggleListener = listener;
  }

  public int getState() {
    return state;
  }

  private View getBlock() {
    return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
  }

  private float getMaxTranslation(View block) {
    // Travel left inside the padding. A width of 300 with padding 10 on each side and a block of
    // 80 gives 200, and the result never goes below 0.
    return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - block.getWidth());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    View block = getBlock();
    // Taking the down when it lands on the block routes the drag to this view's onTouchEvent, and
    // its children never see it.
    if (block != null && ev.getAction() == MotionEvent.ACTION_DOWN && isOnBlock(block, ev)) {
      return true;
    }
    return super.onInterceptTouchEvent(ev);
  }

  private boolean isOnBlock(View block, MotionEvent ev) {
    // Adds the translation so the hit area follows the block; only x is tested, so any height
    // within the layout counts.
    float left = block.getLeft() + block.getTranslationX();
    return ev.getX() >= left && ev.getX() <= left + block.getWidth();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    View block = getBlock();
    if (block == null) {
      return super.onTouchEvent(event);
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        dragging = isOnBlock(block, event);
        downX = event.getX();
        downTranslation = block.getTranslationX();
        if (dragging) {
          // Keeps scrolling parents from taking over the gesture while the block is dragged.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning false for a down outside the block means no later events of that gesture reach
        // this view.
        return dragging;
      case MotionEvent.ACTION_MOVE:
        if (!dragging) {
          return false;
        }
        float limit = getMaxTranslation(block);
        // Example: downTranslation 0, downX 50 and a move to x 130 give 80, clamped to 0 through
        // the limit.
        float translation = Math.max(0, Math.min(limit, downTranslation + event.getX() - downX));
        // The change since the previous move, truncated to whole pixels.
        int offset = (int) (translation - block.getTranslationX());
        block.setTranslationX(translation);
        setState(STATE_SLIDING);
        if (slideToggleListener != null) {
          // leftProgress is the distance from the start and rightProgress the distance left to the
          // end.
          slideToggleListener.onSlideProgress(this, (int) translation, (int) (limit - translation), offset);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (!dragging) {
          return false;
        }
        dragging = false;
        float max = getMaxTranslation(block);
        // The max > 0 test keeps a block with no room to travel from ever opening.
        if (max > 0 && block.getTranslationX() >= max * OPEN_RATIO) {
          // The state changes only once the animation ends, so until then it stays STATE_SLIDING,
          // or keeps its old value after a tap with no move.
          block.animate().translationX(max).withEndAction(() -> setState(STATE_OPEN)).start();
        } else {
          block.animate().translationX(0).withEndAction(() -> setState(STATE_CLOSE)).start();
        }
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  private void setState(int newState) {
    // Repeated moves set STATE_SLIDING each time, but the listener hears it once per drag.
    if (state == newState) {
      return;
    }
    state = newState;
    if (slideToggleListener != null) {
      slideToggleListener.onSlideStateChanged(this, newState);
    }
  }

  public interface SlideToggleListener {
    void onSlideStateChanged(SlideToggleView view, int state);

    void onSlideProgress(SlideToggleView view, int leftProgress, int rightProgress, int offset);
  }
}
