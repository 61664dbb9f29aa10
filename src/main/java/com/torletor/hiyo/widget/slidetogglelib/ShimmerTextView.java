/*
 * Draws a ShimmerDrawable over an AppCompatTextView's content, configured from XML attributes or a
 * default ShimmerConfig. setShimmer also chooses a hardware or no layer. The drawable's bounds
 * track the view size on each layout, the effect may start on attach and stops on detach, and
 * verifyDrawable accepts the drawable so its invalidations trigger redraws.
 */
package com.torletor.hiyo.widget.slidetogglelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torletor.hiyo.R;

public class ShimmerTextView extends AppCompatTextView {

  private final ShimmerDrawable shimmer = new ShimmerDrawable();
  private final Paint paint = new Paint();

  public ShimmerTextView(Context context) {
    super(context);
    init(context, null);
  }

  public ShimmerTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShimmerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    // Clears any not-drawing flag so the view always takes its draw pass.
    setWillNotDraw(false);
    // Routes the drawable's invalidations to this view, paired with verifyDrawable below.
    shimmer.setCallback(this);

    if (attrs == null) {
      setShimmer(new ShimmerConfig.Builder().build());
      return;
    }

    // shimmer_colored set to true selects AlphaBuilder. Otherwise Builder reads the same
    // attributes.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerTextView, 0, 0);
    try {
      setShimmer(
          (a.hasValue(R.styleable.ShimmerTextView_shimmer_colored)
              && a.getBoolean(R.styleable.ShimmerTextView_shimmer_colored, false)
                  ? new ShimmerConfig.AlphaBuilder()
                  : new ShimmerConfig.Builder())
              .consumeAttributes(a)
              .build());
    } finally {
      // Recycled in finally so the TypedArray is released even if reading throws.
      a.recycle();
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Drawn after the text so the shimmer overlays it.
    shimmer.draw(canvas);
  }

  public boolean isShimmerStarted() {
    return shimmer.isShimmerStarted();
  }

  public ShimmerTextView setShimmer(@Nullable ShimmerConfig config) {
    shimmer.setShimmer(config);
    // A null config means no hardware layer and no layer paint.
    boolean hardware = config != null && config.useHardwareLayer;
    setLayerType(hardware ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, hardware ? paint : null);
    return this;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The drawable decides from its config whether to start.
    shimmer.maybeStartShimmer();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the animation once the view leaves the window.
    stopShimmer();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    final int width = getWidth();
    final int height = getHeight();
    // Bounds cover the whole view in its own coordinates.
    shimmer.setBounds(0, 0, width, height);
  }

  public void startShimmer() {
    shimmer.startShimmer();
  }

  @Override
  public boolean verifyDrawable(@NonNull Drawable who) {
    // Without this match, invalidations from the shimmer would not redraw the view.
    return super.verifyDrawable(who) || (who == shimmer);
  }

  public void stopShimmer() {
    shimmer.stopShimmer();
  }
}
