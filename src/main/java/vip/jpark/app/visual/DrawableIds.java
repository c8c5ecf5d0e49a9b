package vip.jpark.app.visual;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableIds {
    public static final int personal_radius_8_bg = R.drawable.personal_radius_8_bg;
}
