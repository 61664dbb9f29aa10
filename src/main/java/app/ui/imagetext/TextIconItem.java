/*
 * Describes and draws one item made of optional text and an optional icon, placed side by side or
 * stacked. Builder collects the settings. The private constructor copies them, prepares a Paint,
 * and computes width and height once from the font metrics and the icon's intrinsic size. draw
 * then paints into a canvas whose origin is the item's top-left corner, placing icon and text
 * inside that precomputed box according to orientation and the reversed flag.
 */
package app.ui.imagetext;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import motion.Interpolators;

public class TextIconItem {
  /**
   * Holds mutable settings for one item. Every setter returns the builder for chaining, and build
   * can be called again to create more items from the same values.
   */
  public static class Builder {
    /**
     * Any orientation value other than ORIENTATION_HORIZONTAL is laid out and drawn as vertical.
     */
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int ORIENTATION_HORIZONTAL = 2;
    public String text;
    public int textColor;
    public int textSize;
    public Typeface typeface;
    public int iconSize;
    public Drawable icon;
    public int paddingTop = 0, paddingLeft, paddingRight = 0;
    public int iconTextGap;
    public int orientation = ORIENTATION_VERTICAL;
    public int gravity = 0;
    public int maxWidth;
    public boolean bold = false, reversed = false;
    public TimeInterpolator interpolator = Interpolators.DEFAULT;
    public int maxLines = 2;

    public Builder setPaddingLeft(int left) {
      paddingLeft = left;
      return this;
    }

    public Builder setPaddingRight(int right) {
      paddingRight = right;
      return this;
    }

    public TextIconItem build() {
      return new TextIconItem(this);
    }

    /**
     * mutate gives this drawable its own state, so later changes on it, such as alpha or tint, are
     * not shared with other drawables loaded from the same resource. Passing null clears the icon.
     */
    public Builder setIcon(@Nullable final Drawable icon) {
      this.icon = icon == null ? null : icon.mutate();
      return this;
    }

    public Builder setPaddingTop(int top) {
      this.paddingTop = top;
      return this;
    }

    public Builder setIconTextGap(int gap) {
      this.iconTextGap = gap;
      return this;
    }

    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder setGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public Builder setReversed(boolean reversed) {
      this.reversed = reversed;
      return this;
    }

    public Builder setMaxWidth(int maxWidth) {
      this.maxWidth = maxWidth;
      return this;
    }

    public Builder setInterpolator(TimeInterpolator interpolator) {
      this.interpolator = interpolator;
      return this;
    }

    public Builder setMaxLines(int maxLines) {
      this.maxLines = maxLines;
      return this;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    public Builder setTextColor(int textColor) {
      this.textColor = textColor;
      return this;
    }

    public Builder setIconSize(int iconSize) {
      this.iconSize = iconSize;
      return this;
    }

    public Builder setTextSize(int textSize) {
      this.textSize = textSize;
      return this;
    }

    public Builder setTypeface(Typeface typeface) {
      this.typeface = typeface;
      return this;
    }

    public Builder setBold(boolean bold) {
      this.bold = bold;
      return this;
    }
  }

  /**
   * text is null when the builder text was null or empty, so the layout and drawing code tests
   * text != null rather than checking its length.
   */
  public final String text;

  public int textColor;
  public int textSize;
  public Typeface typeface;
  public int iconSize;
  public Drawable icon;
  public int paddingTop, paddingLeft, paddingRight;
  public int iconTextGap;
  public int orientation;
  public int gravity;
  public int maxWidth;
  public boolean bold, reversed;
  public TimeInterpolator interpolator;
  public int maxLines;

  /**
   * The Paint is configured once in the constructor from color, typeface and size, and it is used
   * for both measuring and drawing.
   */
  public Paint paint;

  /**
   * The size of the whole item in pixels, fixed at construction. Both values stay 0 when there is
   * neither text nor icon.
   */
  public float width, height;

  private TextIconItem(Builder builder) {
    this.text = (builder.text != null && builder.text.length() > 0) ? builder.text : null;
    this.textColor = builder.textColor;
    this.textSize = builder.textSize;
    this.typeface = builder.typeface;
    this.iconSize = builder.iconSize;
    this.icon = builder.icon;

    this.paddingTop = builder.paddingTop;
    this.bold = builder.bold;
    this.iconTextGap = builder.iconTextGap;
    this.paddingLeft = builder.paddingLeft;
    this.paddingRight = builder.paddingRight;
    this.gravity = builder.gravity;
    this.maxWidth = builder.maxWidth;
    this.orientation = builder.orientation;
    this.reversed = builder.reversed;
    this.interpolator = builder.interpolator;
    this.maxLines = builder.maxLines;


    paint = new Paint();
    paint.setAntiAlias(true);
    // A color of 0 is skipped, which leaves Paint's default opaque black rather than making the
    // text transparent.
    if (this.textColor != 0) {
      paint.setColor(this.textColor);
    }
    paint.setTypeface(this.typeface);
    paint.setTextSize(this.textSize);
    Paint.FontMetrics fm = paint.getFontMetrics();

    // There are four layouts. Text only uses the measured text width and the ascent-to-descent
    // height, and icon only uses the intrinsic size. Side by side adds icon width, gap and text
    // width, while stacked adds text height, gap and icon height. For example, horizontal with a
    // 24 px icon, an 8 px gap and 50 px of text gives width 82.
    if (icon == null) {
      if (text != null) {
        width = paint.measureText(text);
        height = fm.descent - fm.ascent;
      }
    } else if (text != null) {
      // The bounds sit at the origin with the intrinsic size. draw moves the icon by translating
      // the canvas, so these bounds never change.
      this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
      if (this.orientation == Builder.ORIENTATION_HORIZONTAL) {
        width = (icon.getIntrinsicWidth() + iconTextGap) + paint.measureText(text);
        // Height is the taller of text and icon, and draw centers the shorter one vertically.
        height = Math.max(fm.descent - fm.ascent, icon.getIntrinsicHeight());
      } else {
        // Width is the wider of icon and text, and draw centers each of them horizontally within
        // it.
        width = Math.max(icon.getIntrinsicWidth(), paint.measureText(text));
        height = (fm.descent - fm.ascent) + iconTextGap + icon.getIntrinsicHeight();
      }
    } else {
      this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
      width = icon.getIntrinsicWidth();
      height = icon.getIntrinsicHeight();
    }

  }

  /**
   * Expects the canvas to be translated to the item's top-left corner already, and draws the icon
   * at the bounds set in the constructor.
   */
  public void draw(Canvas canvas) {
    if (text != null && icon != null) {
      if (orientation == Builder.ORIENTATION_HORIZONTAL) {
        if (reversed) {
          // The baseline ((height - descent) + ascent) / 2 - ascent centers the text vertically.
          // With height 40, ascent -28 and descent 8, the baseline is 30 and the text spans 2 to
          // 38. Reversed puts the text at the left and the icon against the right edge.
          canvas.drawText(text, 0, ((this.height - paint.descent()) + paint.ascent()) / 2 - this.paint.ascent(), paint);

          canvas.save();
          canvas.translate(this.width - icon.getIntrinsicWidth(), (this.height - icon.getIntrinsicHeight()) / 2f);
          icon.draw(canvas);
          canvas.restore();
        } else {
          // save and restore keep the translation local to the icon, so the text call that follows
          // uses the item origin.
          canvas.save();
          canvas.translate(0, (this.height - icon.getIntrinsicHeight()) / 2f);
          icon.draw(canvas);
          canvas.restore();

          // Text starts after the icon width plus the gap.
          canvas.drawText(text, icon.getIntrinsicWidth() + iconTextGap, ((this.height - paint.descent()) + paint.ascent()) / 2 - this.paint.ascent(), paint);
        }
      } else {
        float textWidth = paint.measureText(text);
        if (reversed) {
          // Reversed vertical puts the text at the top, with its baseline at -ascent, and aligns
          // the icon to the bottom; both are centered horizontally.
          canvas.drawText(text, (this.width - textWidth) / 2, -this.paint.ascent(), this.paint);

          canvas.save();
          canvas.translate((this.width - icon.getIntrinsicWidth()) / 2f, this.height - icon.getIntrinsicHeight());
          icon.draw(canvas);
          canvas.restore();
        } else {
          // Normal vertical puts the icon at the top and the text at the bottom, with the baseline
          // at height minus descent.
          canvas.save();
          canvas.translate((this.width - icon.getIntrinsicWidth()) / 2f, 0);
          icon.draw(canvas);
          canvas.restore();

          canvas.drawText(text, (this.width - textWidth) / 2, this.height - this.paint.descent(), this.paint);
        }
      }
    } else if (icon != null) {
      // Icon only: the icon is drawn at its bounds from the origin.
      icon.draw(canvas);
    } else if (text != null) {
      // Text only: a baseline at -ascent puts the top of the text at y 0.
      canvas.drawText(text, 0, -this.paint.ascent(), paint);
    }
  }

  public int getPaddingLeft() {
    return paddingLeft;
  }

  public int getPaddingRight() {
    return paddingRight;
  }

  public Drawable getIcon() {
    return icon;
  }

  public int getPaddingTop() {
    return paddingTop;
  }

  public int getIconTextGap() {
    return iconTextGap;
  }

  public int getOrientation() {
    return orientation;
  }

  public int getGravity() {
    return gravity;
  }

  public int getMaxWidth() {
    return maxWidth;
  }

  public String getText() {
    return text;
  }

  public int getTextColor() {
    return textColor;
  }

  public int getIconSize() {
    return iconSize;
  }

  public int getTextSize() {
    return textSize;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public boolean isBold() {
    return bold;
  }
}
