/*
 * Holds plain drawing and animation values with package access, so only classes in this package
 * read or change them directly. A Builder owns one config from its construction. consumeAttributes
 * overwrites each field from a ShimmerFrameLayout TypedArray, keeping the current value when an
 * attribute is absent. build() returns that same instance, not a copy, so later builder calls
 * still change it. baseColorWithAlpha and highlightColorWithAlpha give the colours used for
 * drawing, each with its alpha folded in.
 */
package com.torletor.hiyo.widget.slidetogglelib;

import android.animation.ValueAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.torletor.hiyo.R;

/**
 * How a ShimmerDrawable draws its highlight: a band of highlight colour fading into the base
 * colour, moved across the view in the given direction, tilted by tilt degrees. Built by Builder
 * (white base and highlight at their alphas) or AlphaBuilder (the shimmer_base_color and
 * shimmer_highlight_color at those alphas), both reading the shimmer_* attributes.
 */
public class ShimmerConfig {

  public static final int DIRECTION_LEFT_TO_RIGHT = 0;
  public static final int DIRECTION_TOP_TO_BOTTOM = 1;
  public static final int DIRECTION_RIGHT_TO_LEFT = 2;
  public static final int DIRECTION_BOTTOM_TO_TOP = 3;

  public static final int SHAPE_LINEAR = 0;
  public static final int SHAPE_RADIAL = 1;

  int baseColor = Color.WHITE;
  int highlightColor = Color.WHITE;
  float baseAlpha = 0.3f;
  float highlightAlpha = 1f;
  /** Colours are drawn over the children; otherwise the alphas mask them. */
  boolean colored;
  int direction = DIRECTION_LEFT_TO_RIGHT;
  int shape = SHAPE_LINEAR;
  int fixedWidth;
  int fixedHeight;
  float widthRatio = 1f;
  float heightRatio = 1f;
  /** Share of the band drawn at full highlight. */
  float intensity = 0f;
  /** Share of the band over which the highlight fades into the base. */
  float dropoff = 0.5f;
  float tilt = 20f;
  boolean clipToChildren = true;
  boolean autoStart = true;
  /**
   * By default the animation repeats without end, restarting from the beginning each time.
   */
  int repeatCount = ValueAnimator.INFINITE;
  int repeatMode = ValueAnimator.RESTART;
  long animationDuration = 1000L;
  long repeatDelay;
  /** The shimmer is clipped to the children only inside an offscreen layer. */
  boolean useHardwareLayer = true;

  int baseColorWithAlpha() {
    return withAlpha(baseColor, baseAlpha);
  }

  int highlightColorWithAlpha() {
    return withAlpha(highlightColor, highlightAlpha);
  }

  /**
   * Clamps alpha to 0..1 and replaces the colour's alpha byte, so the colour's own alpha is
   * dropped; e.g. 0.3 gives round(76.5) = 77, turning white into 0x4DFFFFFF.
   */
  private static int withAlpha(int color, float alpha) {
    int a = Math.round(Math.min(1f, Math.max(0f, alpha)) * 255);
    return (a << 24) | (color & 0x00FFFFFF);
  }

  public static class Builder {

    final ShimmerConfig config = new ShimmerConfig();

    public Builder consumeAttributes(TypedArray a) {
      config.clipToChildren =
          a.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_clip_to_children, config.clipToChildren);
      // Layer use follows the clip flag; no attribute sets it separately.
      config.useHardwareLayer = config.clipToChildren;
      config.autoStart = a.getBoolean(R.styleable.ShimmerFrameLayout_shimmer_auto_start, config.autoStart);
      config.baseAlpha = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_base_alpha, config.baseAlpha);
      config.highlightAlpha =
          a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_highlight_alpha, config.highlightAlpha);
      config.direction = a.getInt(R.styleable.ShimmerFrameLayout_shimmer_direction, config.direction);
      config.shape = a.getInt(R.styleable.ShimmerFrameLayout_shimmer_shape, config.shape);
      // Read as an int and widened to long; the default is narrowed to int only to serve as the
      // fallback.
      config.animationDuration =
          a.getInt(R.styleable.ShimmerFrameLayout_shimmer_duration, (int) config.animationDuration);
      config.repeatCount = a.getInt(R.styleable.ShimmerFrameLayout_shimmer_repeat_count, config.repeatCount);
      config.repeatDelay =
          a.getInt(R.styleable.ShimmerFrameLayout_shimmer_repeat_delay, (int) config.repeatDelay);
      config.repeatMode = a.getInt(R.styleable.ShimmerFrameLayout_shimmer_repeat_mode, config.repeatMode);
      // Dimension attributes are converted to whole pixels.
      config.fixedWidth =
          a.getDimensionPixelSize(R.styleable.ShimmerFrameLayout_shimmer_fixed_width, config.fixedWidth);
      config.fixedHeight =
          a.getDimensionPixelSize(R.styleable.ShimmerFrameLayout_shimmer_fixed_height, config.fixedHeight);
      config.widthRatio = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_width_ratio, config.widthRatio);
      config.heightRatio = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_height_ratio, config.heightRatio);
      config.intensity = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_intensity, config.intensity);
      config.dropoff = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_dropoff, config.dropoff);
      config.tilt = a.getFloat(R.styleable.ShimmerFrameLayout_shimmer_tilt, config.tilt);
      return this;
    }

    public ShimmerConfig build() {
      return config;
    }
  }

  /**
   * A Builder that also takes the base and highlight colours; they are drawn over the children,
   * each at its alpha.
   */
  public static class AlphaBuilder extends Builder {

    public AlphaBuilder() {
      // Set before any attribute is read, so every config from this builder is coloured.
      config.colored = true;
    }

    @Override
    public Builder consumeAttributes(TypedArray a) {
      // The shared attributes are read first, then the two colours; whatever alpha a colour
      // carries is later replaced by its alpha attribute in withAlpha.
      super.consumeAttributes(a);
      config.baseColor = a.getColor(R.styleable.ShimmerFrameLayout_shimmer_base_color, config.baseColor);
      config.highlightColor =
          a.getColor(R.styleable.ShimmerFrameLayout_shimmer_highlight_color, config.highlightColor);
      return this;
    }
  }
}
