/*
 * Holds R.layout ids under the same names as the layout resources, so code in this package can
 * inflate them through one class. Each constant has the value of the R field it names. Some names
 * also appear in LayoutIds; the two classes then hold the same id, so either constant inflates the
 * same layout.
 */
package vip.jpark.app.res;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    public static final int activity_live_room = R.layout.activity_live_room;
    public static final int activity_my_live_list = R.layout.activity_my_live_list;
    public static final int dialog_live_list_type = R.layout.dialog_live_list_type;
    public static final int dialog_live_time_picker = R.layout.dialog_live_time_picker;
    public static final int dialog_live_type = R.layout.dialog_live_type;
    public static final int item_reply = R.layout.item_reply;
    public static final int listitem_live_msg = R.layout.listitem_live_msg;
    public static final int listitem_mall_filter = R.layout.listitem_mall_filter;
    public static final int live_activity_capture_detail = R.layout.live_activity_capture_detail;
    public static final int live_activity_change_product = R.layout.live_activity_change_product;
    public static final int live_capture_detail_header = R.layout.live_capture_detail_header;
    public static final int live_controll_liveview = R.layout.live_controll_liveview;
    public static final int live_empty_layout = R.layout.live_empty_layout;
    public static final int live_fragment_live_list = R.layout.live_fragment_live_list;
    public static final int live_item_parent_classify = R.layout.live_item_parent_classify;
    public static final int live_land_pc_live_room_controller_view = R.layout.live_land_pc_live_room_controller_view;
    public static final int live_layout_more_goods_dialog = R.layout.live_layout_more_goods_dialog;
    /**
     * Same R.layout.live_list_item id as LayoutIds.live_list_item.
     */
    public static final int live_list_item = R.layout.live_list_item;
    public static final int live_listitem_more_goods_land = R.layout.live_listitem_more_goods_land;
    public static final int live_listitem_more_goods_port = R.layout.live_listitem_more_goods_port;
    public static final int live_loading_item = R.layout.live_loading_item;
    public static final int live_more_tag_tv = R.layout.live_more_tag_tv;
    public static final int live_my_item = R.layout.live_my_item;
    public static final int live_phone_live_goods = R.layout.live_phone_live_goods;
    public static final int live_room_introduction_view = R.layout.live_room_introduction_view;
    public static final int live_window_tips_view = R.layout.live_window_tips_view;
    /**
     * Same R.layout.livetype_list_item id as LayoutIds.livetype_list_item; livetype_list_item_1 on
     * the next line is a separate layout.
     */
    public static final int livetype_list_item = R.layout.livetype_list_item;
    public static final int livetype_list_item_1 = R.layout.livetype_list_item_1;
    /**
     * Named exactly like its layout resource, tv.
     */
    public static final int tv = R.layout.tv;
}
