/*
 * Copies twenty-eight layout ids from the generated R into public constants. Each constant is
 * named exactly like its R.layout field, so callers can reach the ids through this one class.
 */
package vip.jpark.app.colors;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Each value is read from R when this class is initialised and holds the same id. R field
     * names follow the layout file names, so renaming a layout file breaks the matching line here.
     */
    public static final int activity_agent_url = R.layout.activity_agent_url;
    public static final int activity_factory_webview = R.layout.activity_factory_webview;
    public static final int activity_normal_webview = R.layout.activity_normal_webview;
    public static final int activity_server_url_config = R.layout.activity_server_url_config;
    public static final int activity_share_img = R.layout.activity_share_img;
    public static final int activity_url = R.layout.activity_url;
    public static final int activity_videoimagepreview = R.layout.activity_videoimagepreview;
    public static final int activity_webview = R.layout.activity_webview;
    public static final int activity_webview_app = R.layout.activity_webview_app;
    public static final int avatar_dialog = R.layout.avatar_dialog;
    public static final int dialog_app_update_layout = R.layout.dialog_app_update_layout;
    /**
     * The names keep R's spelling, numeric suffix included, so the file to look for is the name
     * itself.
     */
    public static final int dialog_refund_reason2 = R.layout.dialog_refund_reason2;
    public static final int dialog_share_info = R.layout.dialog_share_info;
    public static final int dialog_spell_result = R.layout.dialog_spell_result;
    public static final int fragment_image_preview = R.layout.fragment_image_preview;
    public static final int fragment_player_preview = R.layout.fragment_player_preview;
    public static final int item_single_name2 = R.layout.item_single_name2;
    public static final int layout_dialog_select_type = R.layout.layout_dialog_select_type;
    public static final int layout_dialog_share_shop = R.layout.layout_dialog_share_shop;
    /**
     * The constants only carry ids. Which screen or adapter inflates each layout is decided by the
     * code that uses it.
     */
    public static final int listitem_image_network = R.layout.listitem_image_network;
    public static final int listitem_media_add = R.layout.listitem_media_add;
    public static final int listitem_media_add_in_aftersale = R.layout.listitem_media_add_in_aftersale;
    public static final int listitem_media_maxsize = R.layout.listitem_media_maxsize;
    public static final int server_url_item_layout = R.layout.server_url_item_layout;
    public static final int type_select_item = R.layout.type_select_item;
    public static final int type_select_layout = R.layout.type_select_layout;
    public static final int view_actionsheet = R.layout.view_actionsheet;
    /**
     * Resource ids can change whenever R is regenerated, so these values suit in-process use only
     * and should not be stored across builds.
     */
    public static final int view_alertdialog = R.layout.view_alertdialog;
}
