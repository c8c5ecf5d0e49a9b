package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutIds {
    public static final int live_item_product_change = R.layout.live_item_product_change;
    public static final int live_list_item = R.layout.live_list_item;
    public static final int live_listitem_live_goods = R.layout.live_listitem_live_goods;
    public static final int live_live_goods = R.layout.live_live_goods;
    public static final int livetype_list_item = R.layout.livetype_list_item;
}
