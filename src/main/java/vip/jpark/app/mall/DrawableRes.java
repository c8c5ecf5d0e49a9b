/*
 * Each field is set from the same-named entry of R.drawable, so it is a resource id for calls such
 * as setImageResource or setBackgroundResource, not a Drawable.
 */
package vip.jpark.app.mall;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableRes {
    /**
     * Field names match the resource names exactly. Renaming or deleting a drawable means changing
     * its field here as well, or this class no longer compiles.
     */
    public static final int cart_invalid_last_bg = R.drawable.cart_invalid_last_bg;
    public static final int icon_toast_coupon_receive = R.drawable.icon_toast_coupon_receive;
    public static final int j_money = R.drawable.j_money;
    public static final int round_rectangle_bg = R.drawable.round_rectangle_bg;
    public static final int round_rectangle_bg_gray = R.drawable.round_rectangle_bg_gray;
    public static final int selector_home_banner_indicator = R.drawable.selector_home_banner_indicator;
    public static final int shape_bg_808080_25 = R.drawable.shape_bg_808080_25;
    public static final int shape_bg_ffff6b_25 = R.drawable.shape_bg_ffff6b_25;
    public static final int shape_birthday_good_bg_nal = R.drawable.shape_birthday_good_bg_nal;
    public static final int shape_birthday_good_bg_sel = R.drawable.shape_birthday_good_bg_sel;
    public static final int shape_birthday_good_btn_nal = R.drawable.shape_birthday_good_btn_nal;
    public static final int shape_birthday_good_btn_sel = R.drawable.shape_birthday_good_btn_sel;
    public static final int shape_indicator_bg_nal = R.drawable.shape_indicator_bg_nal;
    public static final int shape_indicator_bg_sel = R.drawable.shape_indicator_bg_sel;
    public static final int shape_mall_child_classify_indicator = R.drawable.shape_mall_child_classify_indicator;
    public static final int shape_white_radius_0080 = R.drawable.shape_white_radius_0080;
    public static final int shape_white_radius_0800 = R.drawable.shape_white_radius_0800;
}
