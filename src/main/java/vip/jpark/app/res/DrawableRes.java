/*
 * Holds R.drawable ids under the same names as the resources, so code in this package can refer to
 * them through one class. Each constant has the value of the R field it names, which is an id
 * rather than the drawable itself.
 */
package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * Drawable resource ids used by this module, taken from the generated R.
 */
public final class DrawableRes {
    public static final int audience_comming = R.drawable.audience_comming;
    public static final int audience_follow = R.drawable.audience_follow;
    public static final int audience_shopping = R.drawable.audience_shopping;
    public static final int chat_item_bg = R.drawable.chat_item_bg;
    public static final int live_cover_res = R.drawable.live_cover_res;
    public static final int live_ic_living = R.drawable.live_ic_living;
    public static final int live_type_tag_selected_bg = R.drawable.live_type_tag_selected_bg;
    public static final int live_type_tag_unselect_bg = R.drawable.live_type_tag_unselect_bg;
}
