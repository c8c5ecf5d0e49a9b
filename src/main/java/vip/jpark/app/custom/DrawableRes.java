package vip.jpark.app.custom;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableRes {
    public static final int menu_select_0080 = R.drawable.menu_select_0080;
    public static final int menu_select_0800 = R.drawable.menu_select_0800;
    public static final int personal_radius_8_bg = R.drawable.personal_radius_8_bg;
    public static final int protocol_selector = R.drawable.protocol_selector;
}
