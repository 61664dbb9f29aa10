/*
 * Stand-in for viewpagerindicator (com.zhpan.indicator.utils.IndicatorUtils): dp to pixels at
 * the screen's density.
 */
package com.zhpan.indicator.utils;

import android.content.res.Resources;

public class IndicatorUtils {

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
