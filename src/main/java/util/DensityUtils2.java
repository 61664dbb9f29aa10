/*
 * Converts dp to whole pixels with a display density: the context overloads read that context's
 * resources, the others the system's, and dpToPx and dip2px only forward.
 */
package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts dp values to pixels with the screen density of the given context, or of the whole
 * system where no context is given.
 */
public class DensityUtils2 {

    public static int dp2px(Context context, double dp) {
        return toPx(context.getResources().getDisplayMetrics().density, dp);
    }

    public static int dp2px(double dp) {
        return toPx(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(double dp) {
        return dp2px(dp);
    }

    public static int dip2px(Context context, double dp) {
        return dp2px(context, dp);
    }

    private static int toPx(float density, double dp) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5, cast to 28.
        return (int) (dp * density + 0.5);
    }
}
