/*
 * Builds GradientDrawable shapes in code; every size is taken in pixels, with no density
 * conversion.
 */
package com.privevan.mycamera.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class BitmapUtils {

    /** A transparent circle ringed with a stroke of the given colour and width. */
    public static Drawable createRoundDrawable(Context context, int color, int strokePx) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.TRANSPARENT);
        d.setStroke(strokePx, color);
        return d;
    }

    /**
     * A solid rectangle in one colour with all four corners rounded by radiusPx; a radius of 0
     * leaves them square.
     */
    public static Drawable getRoundRectDrawable(int color, int radiusPx) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusPx);
        return d;
    }
}
