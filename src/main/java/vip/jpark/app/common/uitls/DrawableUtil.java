/*
 * Builds a GradientDrawable filled with one colour, stroked 1 px in the same colour, with 45 px
 * rounded corners.
 */
package vip.jpark.app.common.uitls;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtil {
    public static GradientDrawable createRoundedDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(1, color);
        drawable.setCornerRadius(45f);
        return drawable;
    }
}
