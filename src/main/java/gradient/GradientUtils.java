/*
 * Builds a rounded left-to-right gradient rectangle and sets a drawable as a view's background, as
 * two separate calls: createGradient first, then either background method.
 */
package gradient;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounded backgrounds filled with a colour gradient from left to right.
 */
public class GradientUtils {

    /**
     * A rectangle with corners of the given radius in pixels, running through the colours from
     * left to right.
     */
    public static GradientDrawable createGradient(float cornerRadius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // RECTANGLE is the shape the corner radius applies to, and every corner gets the same
        // radius, so createGradient(8f, new int[]{a, b}) rounds all four corners by 8 px.
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    public static void setBackground(Drawable background, View view) {
        view.setBackground(background);
    }

    /**
     * Same as setBackground, under a second name.
     */
    public static void applyBackground(Drawable background, View view) {
        setBackground(background, view);
    }
}
