/*
 * Copies eight drawable ids from the generated R into public constants, so callers can reach them
 * through this class.
 */
package vip.jpark.app.colors;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableRes {
    public static final int actionsheet_bottom_selector = R.drawable.actionsheet_bottom_selector;
    public static final int actionsheet_middle_selector = R.drawable.actionsheet_middle_selector;
    public static final int actionsheet_single_selector = R.drawable.actionsheet_single_selector;
    public static final int actionsheet_top_selector = R.drawable.actionsheet_top_selector;
    /**
     * Each constant holds the same id as the R.drawable field it is read from.
     */
    public static final int headline_search = R.drawable.headline_search;
    public static final int member_example = R.drawable.member_example;
    public static final int member_vipname = R.drawable.member_vipname;
    public static final int share_img = R.drawable.share_img;
}
