/*
 * Wraps one SpannableStringBuilder: every styled append records the current length, appends the
 * text, then sets each span over just that new range. The colour, size and style variants all
 * funnel into appendWithSpans, the many alias names only forward, and images are added as a single
 * space carrying an ImageSpan. build() and create() return the live builder itself, so appends
 * after either call change text already handed out.
 */
package util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text piece by piece: each append adds its text with a colour, a relative size, a
 * typeface style or an image, and build() / create() give the text to set on a view. A null text
 * adds nothing.
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Appends each part to sb in order.
     */
    public static StringBuilder append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            // StringBuilder.append writes a null part as the text "null"; unlike the instance
            // methods, nothing is skipped.
            sb.append(part);
        }
        return sb;
    }

    public SpanBuilder append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /**
     * Appends text in the given colour (an ARGB int).
     */
    public SpanBuilder append(CharSequence text, int color) {
        // The colour is used as given, so a value without alpha bits draws fully transparent.
        return appendWithSpans(text, new ForegroundColorSpan(color));
    }

    /**
     * Appends text at the given size relative to the view's (1.25f is a quarter bigger).
     */
    public SpanBuilder append(CharSequence text, float proportion) {
        return appendWithSpans(text, new RelativeSizeSpan(proportion));
    }

    public SpanBuilder appendColor(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanBuilder appendColored(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanBuilder appendColored(CharSequence text, int color, float proportion) {
        return appendStyled(text, color, proportion);
    }

    public SpanBuilder appendWithColor(CharSequence text, int color) {
        return append(text, color);
    }

    public SpanBuilder appendScaled(CharSequence text, float proportion) {
        return append(text, proportion);
    }

    public SpanBuilder appendScaled(CharSequence text, int color, float proportion) {
        return appendStyled(text, color, proportion);
    }

    public SpanBuilder appendProportion(CharSequence text, float proportion) {
        return append(text, proportion);
    }

    public SpanBuilder appendSized(CharSequence text, float proportion) {
        return append(text, proportion);
    }

    public SpanBuilder appendText(CharSequence text, float proportion) {
        return append(text, proportion);
    }

    public SpanBuilder appendWithSize(CharSequence text, float proportion) {
        return append(text, proportion);
    }

    public SpanBuilder appendStyled(CharSequence text, int color, float proportion) {
        return appendWithSpans(text, new ForegroundColorSpan(color), new RelativeSizeSpan(proportion));
    }

    /**
     * style is a Typeface style (Typeface.BOLD is 1).
     */
    public SpanBuilder appendStyled(CharSequence text, int color, float proportion, int style) {
        // The three spans cover the same range; the style span changes only the typeface style,
        // not colour or size.
        return appendWithSpans(text, new ForegroundColorSpan(color), new RelativeSizeSpan(proportion),
                new StyleSpan(style));
    }

    /**
     * Appends the drawable at its intrinsic size, aligned at the bottom.
     */
    public SpanBuilder appendImage(Drawable drawable) {
        if (drawable == null) {
            return this;
        }
        // The null check above must come first, since the intrinsic size is read from the
        // drawable.
        return appendImage(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Appends the drawable at width x height, aligned at the bottom (ImageSpan's default).
     */
    public SpanBuilder appendImage(Drawable drawable, int width, int height) {
        return appendImage(drawable, ImageSpan.ALIGN_BOTTOM, width, height);
    }

    /**
     * Appends the drawable at width x height, aligned as ImageSpan's verticalAlignment says
     * (ALIGN_BOTTOM 0, ALIGN_BASELINE 1, ALIGN_CENTER 2).
     */
    public SpanBuilder appendImage(Drawable drawable, int verticalAlignment, int width, int height) {
        if (drawable == null) {
            return this;
        }
        // ImageSpan sizes and draws the drawable by its bounds, so they are set before the span is
        // made.
        drawable.setBounds(0, 0, width, height);
        // One space stands in for the image in the text, and length() counts it as one character.
        return appendWithSpans(" ", new ImageSpan(drawable, verticalAlignment));
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    public int length() {
        return builder.length();
    }

    @Override
    public String toString() {
        // Gives the plain characters only; spans are dropped and images show as their placeholder
        // spaces.
        return builder.toString();
    }

    private SpanBuilder appendWithSpans(CharSequence text, Object... spans) {
        if (text == null) {
            return this;
        }
        // Example: with "Hi " already built (length 3), appending "you" in a colour sets the span
        // over 3..6.
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span, so each
            // piece's style stays confined to that piece.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
