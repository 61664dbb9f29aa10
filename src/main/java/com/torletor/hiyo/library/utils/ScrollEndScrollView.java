/*
 * ScrollView that, on every scroll change, tells one optional listener whether it is now at the
 * top, at the bottom or in between. Bottom is reached when the offset plus the view's own measured
 * height covers the first child's measured height.
 */
package com.torletor.hiyo.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class ScrollEndScrollView extends ScrollView {
  /**
   * A single listener; a later setListener call replaces the earlier one, and null stops the
   * callbacks.
   */
  private OnScrollEndListener listener;

  public interface OnScrollEndListener {
    void onScrollMiddle(View scrollView);

    void onScrollTop(View scrollView);

    void onScrollBottom(View scrollView);
  }

  public ScrollEndScrollView(Context context) {
    super(context);
  }

  public ScrollEndScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollEndScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setListener(OnScrollEndListener listener) {
    this.listener = listener;
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    // Top is tested first, so content shorter than the view reports top at offset 0, never bottom.
    if (t == 0) {
      if (listener != null) {
        listener.onScrollTop(this);
      }
    } else if (t + getMeasuredHeight() >= getChildAt(0).getMeasuredHeight()) {
      if (listener != null) {
        listener.onScrollBottom(this);
      }
    } else if (listener != null) {
      listener.onScrollMiddle(this);
    }
  }
}
