/*
 * Lays out children as a FrameLayout and paints a ShimmerDrawable over them after each
 * dispatchDraw. Settings come from XML attributes when present, else from a default ShimmerConfig,
 * and setShimmer also picks a hardware or no layer from the config. Drawable bounds follow the
 * view size on each layout, the effect may start on attach and stops on detach, and verifyDrawable
 * accepts the drawable so its invalidations redraw this view.
 */
package com.torletor.hiyo.widget.slidetogglelib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletor.hiyo.R;

public class ShimmerFrameLayout extends FrameLayout {

  private final ShimmerDrawable shimmer = new ShimmerDrawable();
  private final Paint paint = new Paint();

  public ShimmerFrameLayout(Context context) {
    super(context);
    init(context, null);
  }

  public ShimmerFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShimmerFrameLayout(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, @Nullable AttributeSet attrs) {
    // Clears the ViewGroup default that marks this view as not drawing itself.
    setWillNotDraw(false);
    // Lets the drawable's invalidations reach this view; verifyDrawable must also accept it.
    shimmer.setCallback(this);

    if (attrs == null) {
      setShimmer(new ShimmerConfig.Builder().build());
      return;
    }

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerFrameLayout, 0, 0);
    try {
      // shimmer_colored set to true selects AlphaBuilder; otherwise Builder reads the same
      // attributes.
      setShimmer(
          (a.hasValue(R.styleable.ShimmerFrameLayout_shimmer_colored)
              && a.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_colored, false)
                  ? new ShimmerConfig.AlphaBuilder()
                  : new ShimmerConfig.Builder())
              .consumeAttributes(a)
              .build());
    } finally {
      // Recycled in finally so the TypedArray is released even if reading throws.
      a.recycle();
    }
  }

  public boolean isShimmerStarted() {
    return shimmer.isShimmerStarted();
  }

  public ShimmerFrameLayout setShimmer(@Nullable ShimmerConfig config) {
    shimmer.setShimmer(config);
    // A null config means no hardware layer and no layer paint.
    boolean hardware = config != null && config.useHardwareLayer;
    setLayerType(hardware ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, hardware ? paint : null);
    return this;
  }

  public void startShimmer() {
    shimmer.startShimmer();
  }

  public void stopShimmer() {
    shimmer.stopShimmer();
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Children draw first, so the shimmer lies on top of them.
    super.dispatchDraw(canvas);
    shimmer.draw(canvas);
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

  @Override
  public boolean verifyDrawable(@NonNull Drawable who) {
    // Without this match, invalidations from the shimmer would not redraw the view.
    return super.verifyDrawable(who) || (who == shimmer);
  }
}
