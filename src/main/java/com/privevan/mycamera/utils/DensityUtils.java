/*
 * Converts dp and sp to pixels using the screen's density factors.
 */
package com.privevan.mycamera.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds a positive product to the nearest pixel, e.g. 27.5
        // becomes 28.
        return (int) (dp * AppUtils.getDensity(context) + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
