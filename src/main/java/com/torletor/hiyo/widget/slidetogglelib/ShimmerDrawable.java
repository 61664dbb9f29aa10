/*
 * Builds a gradient shader for the band from the config and the bounds, then slides it across the
 * bounds by moving the shader's local matrix on every draw. setShimmer replaces the animator and
 * rebuilds the shader, and onBoundsChange rebuilds the shader as well. Each animator frame calls
 * invalidateSelf, so the host view calls draw, which reads the new animated value. startShimmer
 * does nothing until a callback (the host view) is set, so the drawable must be attached to its
 * view before the shimmer can start.
 */
package com.torletor.hiyo.widget.slidetogglelib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the highlight band of a ShimmerConfig over its bounds and moves it across them with a
 * ValueAnimator, invalidating itself on each frame. With clipToChildren the band masks (alpha) or
 * tints (colored) only what the view drew below it.
 */
public class ShimmerDrawable extends Drawable {

  /**
   * One anti-aliased paint carries both the band's shader and the clipping xfermode; draw fills
   * the whole bounds with it on every frame.
   */
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Reused on every draw and reset first, so no matrix is allocated per frame.
   */
  private final Matrix shaderMatrix = new Matrix();
  /**
   * Holding one listener instance lets setShimmer detach it from an old animator before that
   * animator is dropped.
   */
  private final ValueAnimator.AnimatorUpdateListener updateListener =
      new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          invalidateSelf();
        }
      };

  @Nullable private ShimmerConfig config;
  @Nullable private ValueAnimator animator;

  public void setShimmer(@Nullable ShimmerConfig config) {
    // Read before the old animator is cancelled, so a shimmer that was running keeps running under
    // the new config even when that config has autoStart off.
    boolean started = isShimmerStarted();
    if (animator != null) {
      animator.cancel();
      animator.removeAllUpdateListeners();
      animator = null;
    }
    this.config = config;
    if (config != null) {
      if (config.clipToChildren) {
        // SRC_ATOP paints the band only where the view already drew, which tints it. DST_IN keeps
        // the pixels below, scaled by the band's alpha, which masks them.
        paint.setXfermode(new PorterDuffXfermode(
            config.colored ? PorterDuff.Mode.SRC_ATOP : PorterDuff.Mode.DST_IN));
      } else {
        paint.setXfermode(null);
      }
      // Leaves the shader null while the bounds are still empty; onBoundsChange builds it later.
      updateShader();
      // The delay is spent with the band past the far edge, so it is part of each cycle.
      animator = ValueAnimator.ofFloat(0f, 1f + (float) config.repeatDelay / config.animationDuration);
      animator.setInterpolator(new LinearInterpolator());
      animator.setRepeatMode(config.repeatMode);
      animator.setRepeatCount(config.repeatCount);
      // The duration covers the sweep plus the delay, so the value grows at the same rate during
      // both parts of each cycle.
      animator.setDuration(config.animationDuration + config.repeatDelay);
      animator.addUpdateListener(updateListener);
      if (started) {
        animator.start();
      } else {
        maybeStartShimmer();
      }
    }
    invalidateSelf();
  }

  public void startShimmer() {
    // Without a callback, invalidateSelf reaches no view, so starting would only spin the
    // animator; the start waits until the drawable is attached.
    if (animator != null && !isShimmerStarted() && getCallback() != null) {
      animator.start();
    }
  }

  public void stopShimmer() {
    if (animator != null && isShimmerStarted()) {
      animator.cancel();
    }
  }

  public boolean isShimmerStarted() {
    return animator != null && animator.isStarted();
  }

  /** Starts the shimmer when the config asks to start on its own. */
  public void maybeStartShimmer() {
    if (config != null && config.autoStart) {
      startShimmer();
    }
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // The band's pixel size and the gradient's span depend on the bounds, so the shader is rebuilt
    // whenever they change.
    updateShader();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    ShimmerConfig config = this.config;
    Shader shader = paint.getShader();
    // Nothing is drawn until a config is set and the bounds are non-empty, since updateShader
    // leaves the shader null until then.
    if (config == null || shader == null) {
      return;
    }
    Rect bounds = getBounds();
    // Values above 1 come from the repeat delay. With a duration of 1000 and a delay of 500, the
    // animator runs from 0 to 1.5 over 1500 ms, and for its last 500 ms the clamp holds the band
    // past the far edge.
    float progress = animator != null ? Math.min(1f, (float) animator.getAnimatedValue()) : 0f;
    boolean vertical = config.direction == ShimmerConfig.DIRECTION_TOP_TO_BOTTOM
        || config.direction == ShimmerConfig.DIRECTION_BOTTOM_TO_TOP;
    if (config.direction == ShimmerConfig.DIRECTION_RIGHT_TO_LEFT
        || config.direction == ShimmerConfig.DIRECTION_BOTTOM_TO_TOP) {
      // The reversed directions walk the same path backwards, so only two axes need handling
      // below.
      progress = 1f - progress;
    }
    // The band starts wholly before the near edge and ends wholly past the far one; the tilt
    // lengthens the way by what it shifts the band's ends.
    float tiltShift = (float) Math.abs(Math.tan(Math.toRadians(config.tilt)))
        * (vertical ? bounds.width() : bounds.height());
    float size = vertical ? bandHeight(config, bounds) : bandWidth(config, bounds);
    float extent = vertical ? bounds.height() : bounds.width();
    // Horizontal example with width 100, band 50 and tilt 0: the offset runs from -50 at progress
    // 0 to -50 + 150 = 100 at progress 1. That moves the band from just before the left edge to
    // just past the right one.
    float offset = -size - tiltShift + progress * (extent + size + 2 * tiltShift);

    shaderMatrix.reset();
    // Only the axis of motion is offset; the other axis stays pinned to the bounds' edge.
    shaderMatrix.setTranslate(vertical ? bounds.left : bounds.left + offset,
        vertical ? bounds.top + offset : bounds.top);
    // The rotation about the centre is applied after the translation, so the band tilts in place
    // wherever it has moved to.
    shaderMatrix.postRotate(config.tilt, bounds.exactCenterX(), bounds.exactCenterY());
    shader.setLocalMatrix(shaderMatrix);
    // The clamp tile mode spreads the base colour over the rest of the bounds, so the whole
    // rectangle is covered and not just the band.
    canvas.drawRect(bounds, paint);
  }

  /** The shimmer's own alphas and colours come from its config, so these change nothing. */
  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    // Translucent, because the config's colours carry their own alpha.
    return PixelFormat.TRANSLUCENT;
  }

  private void updateShader() {
    ShimmerConfig config = this.config;
    Rect bounds = getBounds();
    if (config == null || bounds.width() <= 0 || bounds.height() <= 0) {
      paint.setShader(null);
      return;
    }
    int width = bandWidth(config, bounds);
    int height = bandHeight(config, bounds);
    int base = config.baseColorWithAlpha();
    int highlight = config.highlightColorWithAlpha();
    // The colour stops are symmetric, so the band fades in and out the same way on both sides.
    int[] colors = {base, highlight, highlight, base};
    // The full highlight covers the middle intensity of the band, fading to the base over
    // dropoff on each side.
    float core = config.intensity / 2f;
    float fade = config.dropoff / 2f;
    // Example with intensity 0 and dropoff 0.5: the stops are 0.25, 0.5, 0.5 and 0.75. clamp keeps
    // every stop within 0 to 1 when intensity plus dropoff exceeds 1.
    float[] positions = {
        clamp(0.5f - core - fade), clamp(0.5f - core), clamp(0.5f + core), clamp(0.5f + core + fade)
    };
    Shader shader;
    if (config.shape == ShimmerConfig.SHAPE_RADIAL) {
      // Centred in the band's box. A radius of the larger side divided by √2 gives a 100 by 50
      // band a radius of about 70.7.
      shader = new RadialGradient(width / 2f, height / 2f,
          (float) (Math.max(width, height) / Math.sqrt(2)), colors, positions, Shader.TileMode.CLAMP);
    } else {
      boolean vertical = config.direction == ShimmerConfig.DIRECTION_TOP_TO_BOTTOM
          || config.direction == ShimmerConfig.DIRECTION_BOTTOM_TO_TOP;
      // The gradient runs along the axis of motion and spans the band's length on that axis,
      // starting at the shader's origin, which draw then translates.
      shader = new LinearGradient(0, 0, vertical ? 0 : width, vertical ? height : 0,
          colors, positions, Shader.TileMode.CLAMP);
    }
    paint.setShader(shader);
  }

  private static int bandWidth(ShimmerConfig config, Rect bounds) {
    // A positive fixedWidth wins; otherwise the ratio applies, so a ratio of 0.5 on a width of 300
    // gives 150.
    return config.fixedWidth > 0 ? config.fixedWidth : Math.round(config.widthRatio * bounds.width());
  }

  private static int bandHeight(ShimmerConfig config, Rect bounds) {
    return config.fixedHeight > 0 ? config.fixedHeight : Math.round(config.heightRatio * bounds.height());
  }

  private static float clamp(float value) {
    return Math.max(0f, Math.min(1f, value));
  }
}
