/*
 * Exposes eight drawable ids from the generated R as constants of this package. Each one has the
 * same name as its resource and the same value.
 */
package vip.jpark.app.user;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableIds {
    public static final int checkbox_false = R.drawable.checkbox_false;
    public static final int checkbox_true = R.drawable.checkbox_true;
    public static final int drag_bg = R.drawable.drag_bg;
    public static final int shape_address_pick_indicator = R.drawable.shape_address_pick_indicator;
    public static final int shape_border_4abcdf_25 = R.drawable.shape_border_4abcdf_25;
    public static final int shape_border_ff6b00_25 = R.drawable.shape_border_ff6b00_25;
    public static final int shape_help_pick_indicator = R.drawable.shape_help_pick_indicator;
    public static final int shape_item_divider = R.drawable.shape_item_divider;
}
