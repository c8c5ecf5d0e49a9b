/*
 * Holds named public static final int constants in one final class, with no logic of its own. Most
 * constants take their value in the declaration. Eight are blank finals that the static
 * initializer at the end assigns. Every value is distinct, and the values rise down the list,
 * which is kept sorted by name. A new entry's value and position can therefore be checked against
 * its neighbours. No value is computed or changed after class initialization.
 */
package vip.jpark.app.anim;

/**
 * Callers read these by name. An inline value is a constant expression, so javac copies it into
 * every class that reads it, and changing it means recompiling those callers. The eight values set
 * in the static block are not constant expressions, so callers read them from this class at run
 * time and pick up a change without recompiling.
 */
public final class ResIds {
    public static final int activity_share = 2131689473;
    public static final int add_zhuxiaoge_image = 2131689479;
    public static final int attention_arrow = 2131689494;
    public static final int back = 2131689498;
    public static final int bg_coupon_item_active = 2131689501;
    public static final int bg_coupon_item_normal = 2131689502;
    public static final int bg_coupon_item_right_normal = 2131689503;
    public static final int bg_coupon_item_roght_active = 2131689504;
    public static final int bg_user_icon = 2131689507;
    public static final int cart_delete = 2131689511;
    public static final int common_loading = 2131689524;
    public static final int dialog_bottom_clode = 2131689535;
    public static final int dialog_jpark_amount_bg = 2131689536;
    public static final int dialog_jpark_amount_result_bg = 2131689537;
    /**
     * Blank final: Java requires exactly one assignment to it in the static initializer below. It
     * is not a constant variable, so unlike its inline neighbours it cannot be used as a switch
     * case label or inside another constant expression.
     */
    public static final int download;
    public static final int dragbg = 2131689545;
    public static final int empty_bg = 2131689546;
    public static final int filter_icon = 2131689552;
    public static final int filter_icon_select = 2131689553;
    public static final int good_no_data = 2131689570;
    public static final int goods_sold_out = 2131689572;
    public static final int gray_right_arrow = 2131689573;
    public static final int home_search_icon;
    public static final int ic_add_bank_checked = 2131689622;
    public static final int ic_add_bank_uncheck = 2131689624;
    public static final int ic_add_image = 2131689625;
    public static final int ic_app_placeholder;
    public static final int ic_avatar_placeholder;
    public static final int ic_back_white = 2131689630;
    public static final int ic_clear = 2131689636;
    public static final int ic_coupon_can_get_bg = 2131689646;
    public static final int ic_cs_black = 2131689652;
    public static final int ic_dialog_close_right = 2131689658;
    public static final int ic_download = 2131689660;
    public static final int ic_download_success = 2131689661;
    public static final int ic_empty_no_data = 2131689662;
    public static final int ic_gray_close = 2131689671;
    public static final int ic_image_preview_close = 2131689677;
    public static final int ic_launcher;
    public static final int ic_mall_classify_filter_highlight = 2131689699;
    public static final int ic_mall_classify_filter_normal = 2131689700;
    public static final int ic_o2o_close_dialog = 2131689723;
    public static final int ic_personal_photo_placeholder = 2131689736;
    public static final int ic_price_asc = 2131689740;
    public static final int ic_price_desc = 2131689741;
    public static final int ic_recorder_close = 2131689746;
    public static final int ic_selected_single_v = 2131689753;
    public static final int ic_selected_v = 2131689754;
    public static final int ic_share_circle_of_friends = 2131689756;
    public static final int ic_share_qq = 2131689757;
    public static final int ic_share_wechat = 2131689758;
    public static final int ic_share_weibo = 2131689759;
    public static final int ic_single_select_selected = 2131689762;
    /**
     * Also a blank final, like ic_through_white further down. The other ic_through entries are
     * inline constants, so this group mixes values read at run time with values copied into
     * callers at compile time.
     */
    public static final int ic_through;
    public static final int ic_through_bg = 2131689773;
    public static final int ic_through_buy = 2131689774;
    public static final int ic_through_cart = 2131689775;
    public static final int ic_through_cs = 2131689776;
    public static final int ic_through_custom = 2131689777;
    public static final int ic_through_group = 2131689778;
    public static final int ic_through_help = 2131689779;
    public static final int ic_through_home = 2131689780;
    public static final int ic_through_jewelrybox = 2131689781;
    public static final int ic_through_msg = 2131689782;
    public static final int ic_through_share = 2131689783;
    public static final int ic_through_user = 2131689784;
    public static final int ic_through_white;
    public static final int ic_video_type = 2131689787;
    public static final int icon_coupon_received = 2131689794;
    public static final int icon_share;
    public static final int jfback = 2131689823;
    public static final int jpark_tbar_icon_share = 2131689854;
    public static final int live_ic_full_screen = 2131689862;
    public static final int live_ic_like_white = 2131689864;
    public static final int live_ic_living_placeholder = 2131689865;
    public static final int live_progress_thumb = 2131689885;
    public static final int login_verify_refresh = 2131689894;
    public static final int message_list_empty = 2131689933;
    public static final int persion_asset_jb_bg = 2131689984;
    public static final int player = 2131689991;
    public static final int recycler_top = 2131690001;
    public static final int right_arrwos = 2131690009;
    public static final int search_hot_up = 2131690019;
    public static final int share_poster_bg = 2131690031;
    public static final int tri_up_black = 2131690051;
    public static final int tri_up_red = 2131690052;
    public static final int white_right_arrow = 2131690064;

    static {
        // Each blank final declared above is assigned here exactly once. Leaving one out, or
        // assigning one twice, is a compile error.
        download = 2131689544;
        home_search_icon = 2131689604;
        ic_app_placeholder = 2131689628;
        ic_avatar_placeholder = 2131689629;
        ic_launcher = 2131689681;
        ic_through = 2131689772;
        ic_through_white = 2131689785;
        icon_share = 2131689811;
    }
}
