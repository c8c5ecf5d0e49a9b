/*
 * Holds named int constants for resources used by the login code, so callers can refer to a name
 * instead of a raw number. All members are static and final, and the class has no behaviour, so it
 * only supplies values to the classes that read it. Most constants are set where they are declared
 * and are compile-time constants. One of them, ic_avatar_placeholder, is set in the static block
 * at the end instead. The values rise in step with the alphabetical order of the names, from
 * 2131689473 to 2131690064, with gaps between many neighbours.
 */
package vip.jpark.app.login;

/**
 * The class is final and has no instance fields, so there is nothing to subclass and no state held
 * per object. Each field with an initializer is a constant expression, which the Java compiler
 * copies into every class that reads it. Changing a number here therefore reaches those classes
 * only after they are recompiled too.
 */
public final class LoginResIds {
    /**
     * This is the lowest value in the class. Each later value is larger than the one above it, so
     * the list is sorted both by name and by number.
     */
    public static final int activity_share = 2131689473;
    /**
     * The three add_photo entries hold the consecutive values 2131689476, 2131689477 and
     * 2131689478, while their suffixes go 1, 3, 5. The suffix digit does not match the step
     * between the values.
     */
    public static final int add_photo_1 = 2131689476;
    public static final int add_photo_3 = 2131689477;
    public static final int add_photo_5 = 2131689478;
    public static final int add_zhuxiaoge_image = 2131689479;
    /**
     * add_zhuxiaoge_image is 2131689479 and attention_arrow is 2131689494, a step of 15. The
     * numbers are not contiguous, so a value cannot be computed from its position in the list.
     */
    public static final int attention_arrow = 2131689494;
    public static final int back = 2131689498;
    public static final int back_white = 2131689500;
    public static final int bg_coupon_item_active = 2131689501;
    public static final int bg_coupon_item_normal = 2131689502;
    public static final int bg_coupon_item_right_normal = 2131689503;
    public static final int bg_coupon_item_roght_active = 2131689504;
    public static final int bg_share_img_border = 2131689505;
    public static final int bg_spell_result = 2131689506;
    public static final int bg_user_icon = 2131689507;
    public static final int cart_delete = 2131689511;
    public static final int categroy_custom = 2131689516;
    public static final int common_loading = 2131689524;
    public static final int coupon_rect_line = 2131689527;
    public static final int cs_icon_home = 2131689528;
    public static final int dashed_line = 2131689530;
    public static final int default_error = 2131689532;
    public static final int design_order_item = 2131689533;
    public static final int dialog_bottom_clode = 2131689535;
    public static final int dialog_jpark_amount_bg = 2131689536;
    public static final int dialog_jpark_amount_result_bg = 2131689537;
    public static final int download = 2131689544;
    public static final int dragbg = 2131689545;
    public static final int empty_bg = 2131689546;
    public static final int filter_icon = 2131689552;
    public static final int filter_icon_select = 2131689553;
    public static final int good_list_group = 2131689567;
    public static final int good_list_spike = 2131689568;
    public static final int good_no_data = 2131689570;
    public static final int goods_sold_out = 2131689572;
    public static final int gray_right_arrow = 2131689573;
    public static final int home_arrow_buymore = 2131689580;
    public static final int home_bg_top = 2131689583;
    public static final int home_bg_total = 2131689584;
    public static final int home_jpark_head = 2131689598;
    public static final int home_search_icon = 2131689604;
    /**
     * ic_add_bank_checked is 2131689622 and ic_add_bank_uncheck is 2131689624, two apart. The id
     * of the unchecked form cannot be found by adding one to the checked one.
     */
    public static final int ic_add_bank_checked = 2131689622;
    public static final int ic_add_bank_uncheck = 2131689624;
    public static final int ic_add_image = 2131689625;
    public static final int ic_app_placeholder = 2131689628;
    /**
     * This blank final has no initializer; its value 2131689629 is set by the static block at the
     * bottom. That places it between ic_app_placeholder at 2131689628 and ic_back_white at
     * 2131689630. Because it is not a constant expression, readers load it at run time instead of
     * inlining it, and it cannot be used as a switch case label or as an annotation value.
     */
    public static final int ic_avatar_placeholder;
    public static final int ic_back_white = 2131689630;
    public static final int ic_black_triangle_down = 2131689631;
    public static final int ic_clear = 2131689636;
    public static final int ic_close_gray_1 = 2131689639;
    public static final int ic_comments_star_selected = 2131689641;
    public static final int ic_comments_star_un_select = 2131689642;
    public static final int ic_coupon_can_get = 2131689645;
    public static final int ic_coupon_can_get_bg = 2131689646;
    public static final int ic_coupon_has_gotten = 2131689649;
    public static final int ic_cs_black = 2131689652;
    public static final int ic_dialog_close_right = 2131689658;
    public static final int ic_dialog_gray_close = 2131689659;
    public static final int ic_download = 2131689660;
    public static final int ic_download_success = 2131689661;
    public static final int ic_empty_no_data = 2131689662;
    public static final int ic_gray_close = 2131689671;
    public static final int ic_home_arrow_down = 2131689676;
    public static final int ic_image_preview_close = 2131689677;
    public static final int ic_launcher = 2131689681;
    public static final int ic_login_wechat = 2131689695;
    public static final int ic_mall_classify_filter_highlight = 2131689699;
    public static final int ic_mall_classify_filter_normal = 2131689700;
    public static final int ic_mall_detail_back = 2131689701;
    public static final int ic_o2o_close_dialog = 2131689723;
    public static final int ic_o2o_order_create_success = 2131689726;
    public static final int ic_persional_jewelry = 2131689734;
    public static final int ic_personal_photo_placeholder = 2131689736;
    public static final int ic_price_asc = 2131689740;
    public static final int ic_price_desc = 2131689741;
    public static final int ic_protocol_checked = 2131689743;
    public static final int ic_protocol_uncheck = 2131689744;
    public static final int ic_recorder_close = 2131689746;
    public static final int ic_selected_single_v = 2131689753;
    public static final int ic_selected_v = 2131689754;
    public static final int ic_share_circle_of_friends = 2131689756;
    public static final int ic_share_qq = 2131689757;
    public static final int ic_share_wechat = 2131689758;
    public static final int ic_share_weibo = 2131689759;
    public static final int ic_single_select_selected = 2131689762;
    /**
     * The fourteen ic_through entries run without a gap from 2131689772 to 2131689785, one value
     * per name in the order listed.
     */
    public static final int ic_through = 2131689772;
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
    public static final int ic_through_white = 2131689785;
    public static final int ic_video_type = 2131689787;
    public static final int icon_coupon_received = 2131689794;
    public static final int icon_login_left = 2131689797;
    public static final int icon_login_right = 2131689798;
    public static final int icon_mine_group = 2131689799;
    public static final int icon_msg_2 = 2131689801;
    public static final int icon_msg_num = 2131689802;
    public static final int icon_share = 2131689811;
    public static final int img_no_select = 2131689816;
    public static final int img_spell_result_top = 2131689817;
    public static final int imge_select = 2131689818;
    public static final int jfback = 2131689823;
    public static final int jpark_colorful_bg = 2131689831;
    public static final int jpark_colorful_brand = 2131689832;
    public static final int jpark_colorful_four = 2131689833;
    public static final int jpark_colorful_one = 2131689838;
    public static final int jpark_colorful_style = 2131689839;
    public static final int jpark_colorful_three = 2131689840;
    public static final int jpark_colorful_title_bg = 2131689841;
    public static final int jpark_colorful_two = 2131689842;
    public static final int jpark_tbar_icon_share = 2131689854;
    public static final int live_ic_full_screen = 2131689862;
    public static final int live_ic_like_white = 2131689864;
    public static final int live_ic_living_placeholder = 2131689865;
    public static final int live_progress_thumb = 2131689885;
    /**
     * The six login entries, login_app_icon through login_verify_refresh, take the consecutive
     * values 2131689889 to 2131689894.
     */
    public static final int login_app_icon = 2131689889;
    public static final int login_bg = 2131689890;
    public static final int login_input_close = 2131689891;
    public static final int login_mobile = 2131689892;
    public static final int login_pwd = 2131689893;
    public static final int login_verify_refresh = 2131689894;
    public static final int message_list_empty = 2131689933;
    public static final int order_empty = 2131689961;
    public static final int persion_asset_jb_bg = 2131689984;
    public static final int pic_delete = 2131689989;
    public static final int player = 2131689991;
    public static final int qmui_icon_notify_info = 2131690000;
    public static final int recycler_top = 2131690001;
    public static final int right_arrwos = 2131690009;
    public static final int search_hot_up = 2131690019;
    public static final int search_icon_home = 2131690020;
    /**
     * The twelve share entries from share_friend to share_wx occupy 2131690024 through 2131690035
     * with no gap. Within that run, share_img_friend and share_img_friend_no sit next to each
     * other at 2131690026 and 2131690027.
     */
    public static final int share_friend = 2131690024;
    public static final int share_friend_img = 2131690025;
    public static final int share_img_friend = 2131690026;
    public static final int share_img_friend_no = 2131690027;
    public static final int share_img_save = 2131690028;
    public static final int share_img_wx = 2131690029;
    public static final int share_local = 2131690030;
    public static final int share_poster_bg = 2131690031;
    public static final int share_poster_nogood_bg = 2131690032;
    public static final int share_save = 2131690033;
    public static final int share_spell_red_pack_cover_bg = 2131690034;
    public static final int share_wx = 2131690035;
    public static final int title_bg = 2131690049;
    public static final int tri_up_black = 2131690051;
    public static final int tri_up_red = 2131690052;
    public static final int update_dialog_bg = 2131690053;
    public static final int upload_error_img = 2131690054;
    /**
     * This is the highest value in the class, 2131690064, which is ten above upload_error_img on
     * the line before.
     */
    public static final int white_right_arrow = 2131690064;

    static {
        // This runs once when the class is initialized, before any reader sees
        // ic_avatar_placeholder. Java requires a blank static final to be assigned exactly once
        // here, so removing or duplicating this line makes the class fail to compile.
        ic_avatar_placeholder = 2131689629;
    }
}
