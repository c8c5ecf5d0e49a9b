/*
 * Holds a fixed table of named int identifiers as public static final fields of one final class,
 * with no methods and no instance state. Most fields are set where they are declared, so they are
 * compile-time constants that the Java compiler copies into any class that reads them. The rest
 * are declared blank and get their values in the static initializer at the end, which runs once
 * when the class is first initialized. A read of one of those blank fields goes through this class
 * at run time. The two kinds of field behave differently for switch case labels and for
 * recompilation.
 */
package vip.jpark.app.res;

/**
 * Declared final so no subclass can exist. No constructor is written, so Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class DrawableIds {

    /**
     * A field like this one, final, primitive and set from a constant expression, is a constant
     * variable. A caller's use of complaint_device_pc compiles to the literal 2131689526, so a
     * change to the value here reaches a caller only when that caller is recompiled. The field can
     * also serve as a switch case label.
     */
    public static final int complaint_device_pc = 2131689526;
    public static final int capture_intro = 2131689510;
    public static final int live_room_intro = 2131689886;
    public static final int dialog_bottom_clode = 2131689535;

    public static final int activity_share = 2131689473;
    public static final int common_loading = 2131689524;

    public static final int bg_user_icon = 2131689507;
    public static final int ic_empty_no_data = 2131689662;
    public static final int login_verify_refresh = 2131689894;
    public static final int search_icon_home = 2131690020;
    /**
     * Declared without an initializer, so its only assignment is search_hot_up = 2131690019 in the
     * static block. It is therefore not a constant variable and cannot appear as a case label. It
     * is read from this class at run time, and that read first triggers the class's initialization
     * if it has not happened yet.
     */
    public static final int search_hot_up;
    public static final int back = 2131689498;
    public static final int ic_through = 2131689772;
    public static final int ic_through_home = 2131689780;
    public static final int ic_through_group = 2131689778;
    public static final int ic_through_custom = 2131689777;
    public static final int ic_through_cart = 2131689775;
    public static final int ic_through_user = 2131689784;
    public static final int ic_through_share = 2131689783;
    public static final int ic_through_msg = 2131689782;
    public static final int ic_through_help = 2131689779;
    public static final int ic_through_cs = 2131689776;
    public static final int ic_through_bg = 2131689773;
    public static final int ic_through_white = 2131689785;
    public static final int ic_through_buy = 2131689774;
    public static final int ic_through_jewelrybox = 2131689781;

    public static final int categroy_custom = 2131689516;

    public static final int switch_camera = 2131690042;
    public static final int download = 2131689544;
    public static final int ic_download = 2131689660;

    public static final int complaint_device = 2131689525;
    public static final int ic_clear = 2131689636;
    public static final int cart_delete = 2131689511;
    public static final int filter_icon = 2131689552;
    public static final int filter_icon_select = 2131689553;
    public static final int ic_launcher = 2131689681;

    public static final int home_search_icon =2131689604;
    public static final int recycler_top =2131690001;
    public static final int jpark_tbar_icon_share =2131689854;
    public static final int empty_bg =2131689546;
    public static final int default_error =2131689532;
    //图片加载占位图
    public static final int ic_app_placeholder;
    /**
     * ic_app_placeholder above and ic_avatar_placeholder here are blank finals filled in by the
     * static block. ic_personal_photo_placeholder just below is inline, so within this group only
     * that last field can be used where a compile-time constant is required.
     */
    public static final int ic_avatar_placeholder;
    public static final int ic_personal_photo_placeholder = 2131689736;
    public static final int search =2131690013;
    public static final int scale_max = 2131690011;
    public static final int scale_min = 2131690012;

    public static final int good_no_data = 2131689570;
    public static final int ic_mall_detail_back = 2131689701;
    public static final int ic_mall_arrow_down = 2131689698;
    public static final int ic_mall_classify_filter_highlight = 2131689699;
    public static final int ic_mall_classify_filter_normal = 2131689700;
    /**
     * The three price fields and the two good_list fields are blank finals. Their values
     * 2131689742, 2131689740, 2131689741, 2131689567 and 2131689568 are set in the static block,
     * whose lines are sorted by field name rather than by declaration order. The order is harmless
     * because no assignment reads another field.
     */
    public static final int ic_price_normal;
    public static final int ic_price_asc;
    public static final int ic_price_desc;
    public static final int good_list_group;
    public static final int good_list_spike;

    public static final int ic_selected_v = 2131689754;
    public static final int ic_selected_single_v = 2131689753;
    public static final int gray_right_arrow = 2131689573;
    public static final int white_right_arrow = 2131690064;
    public static final int right_arrwos = 2131690009;
    /**
     * Worked example of the split: tri_up_red is inline, so case DrawableIds.tri_up_red compiles
     * to case 2131690052. case DrawableIds.tri_up_black is rejected by the compiler, because
     * tri_up_black only gets 2131690051 when the static block runs.
     */
    public static final int tri_up_black;
    public static final int tri_up_red = 2131690052;
    public static final int ic_black_triangle_down = 2131689631;
    public static final int home_arrow_buymore = 2131689580;
    public static final int live_tag_bg = 2131689887;

    /**
     * Blank final that gets 2131689760 in the static block. Adding or removing this declaration
     * must be matched there, or the class no longer compiles.
     */
    public static final int ic_shopping_cart_white;

    public static final int pic_delete = 2131689989;
    public static final int add_photo_1 = 2131689476;
    public static final int add_photo_3 = 2131689477;
    public static final int add_photo_5 = 2131689478;
    public static final int ic_add_image = 2131689625;
    public static final int icon_share = 2131689811;
    public static final int select_three_pic = 2131690023;
    public static final int upload_error_img = 2131690054;
    public static final int persion_asset_jb_bg = 2131689984;
    public static final int icon_mine_group = 2131689799;

    public static final int player = 2131689991;
    public static final int ic_seek_video = 2131689752;

    public static final int dragbg = 2131689545;
    public static final int share_local = 2131690030;
    public static final int share_wx = 2131690035;
    public static final int share_friend = 2131690024;
    public static final int share_friend_img = 2131690025;
    public static final int share_img_friend = 2131690026;
    public static final int share_img_friend_no = 2131690027;
    public static final int share_img_save = 2131690028;
    public static final int share_img_wx = 2131690029;
    public static final int share_save = 2131690033;
    public static final int share_poster_bg = 2131690031;
    public static final int share_poster_nogood_bg = 2131690032;

    public static final int ic_share_weibo = 2131689759;
    public static final int ic_share_wechat = 2131689758;
    public static final int ic_share_circle_of_friends = 2131689756;
    public static final int ic_share_qq = 2131689757;

    public static final int bg_share_img_border = 2131689505;
    public static final int share_spell_red_pack_cover_bg = 2131690034;
    public static final int ic_ring = 2131689749;
    public static final int bg_spell_result = 2131689506;
    public static final int img_spell_result_top = 2131689817;

    public static final int qmui_icon_notify_info = 2131690000;
    public static final int ic_live_phone_share = 2131689690;
    public static final int ic_live_pc_share = 2131689689;
    public static final int ic_live_refuse = 2131689691;
    public static final int ic_live_cart = 2131689682;

    public static final int message_list_empty = 2131689933;
    public static final int order_empty = 2131689961;
    public static final int live_loading_10 = 2131689884;
    public static final int ic_custom_service = 2131689655;
    public static final int ic_notifaction = 2131689722;
    public static final int icon_msg_2 = 2131689801;
    public static final int icon_msg_num = 2131689802;

    public static final int cs_icon_home = 2131689528;

    public static final int ic_gray_close = 2131689671;
    public static final int close_icon = 2131689521;
    public static final int dashed_line = 2131689530;
    public static final int ic_home_arrow_down = 2131689676;
    /**
     * These three live background and placeholder fields are blank finals assigned in the static
     * block, with 2131689860, 2131689858 and 2131689865 in declaration order. The fields that
     * follow, down to live_ic_thumb_01, are inline constants.
     */
    public static final int live_ic_bg_wait_to_live;
    public static final int live_ic_bg_live_finish;
    public static final int live_ic_living_placeholder;
    public static final int live_ic_bg_live_list = 2131689859;
    public static final int live_ic_chat_room_input = 2131689861;
    public static final int live_ic_full_screen = 2131689862;
    public static final int live_ic_like_white = 2131689864;
    public static final int live_ic_like_gray = 2131689863;
    public static final int live_ic_more_goods = 2131689866;
    public static final int live_progress_thumb = 2131689885;
    /**
     * The seventeen thumb fields hold consecutive values. live_ic_thumb_01 is 2131689867 and each
     * next number adds one, so live_ic_thumb_02 is 2131689868 and live_ic_thumb_17 is 2131689883.
     * Fields 02 through 16 are assigned in the static block, while 01 and 17 are inline.
     */
    public static final int live_ic_thumb_01 = 2131689867;
    public static final int live_ic_thumb_02;
    public static final int live_ic_thumb_03;
    public static final int live_ic_thumb_04;
    public static final int live_ic_thumb_05;
    public static final int live_ic_thumb_06;
    public static final int live_ic_thumb_07;
    public static final int live_ic_thumb_08;
    public static final int live_ic_thumb_09;
    public static final int live_ic_thumb_10;
    public static final int live_ic_thumb_11;
    public static final int live_ic_thumb_12;
    public static final int live_ic_thumb_13;
    public static final int live_ic_thumb_14;
    public static final int live_ic_thumb_15;
    public static final int live_ic_thumb_16;
    /**
     * icon_coupon_received and jfback sit between thumb_16 and thumb_17 in the listing, but their
     * values, 2131689794 and 2131689823, lie outside the thumb run.
     */
    public static final int icon_coupon_received = 2131689794;
    public static final int jfback = 2131689823;
    public static final int live_ic_thumb_17 = 2131689883;
    public static final int coupon_rect_line = 2131689527;

    public static final int ic_live_type_option = 2131689692;
    /**
     * attention_bg and attention_un_bg are blank finals that get 2131689495 and 2131689497 from
     * the static block. attention_arrow next to them is inline at 2131689494.
     */
    public static final int attention_bg;
    public static final int attention_un_bg;
    public static final int attention_arrow = 2131689494;
    public static final int ic_live_list_menu = 2131689684;
    public static final int ic_live_list_menu_expand = 2131689685;
    public static final int live_create_bg = 2131689856;
    public static final int ic_live_menu = 2131689688;
    public static final int ic_video_type = 2131689787;
    public static final int ic_recorder_close = 2131689746;
    public static final int ic_no_live_room_intro = 2131689721;
    public static final int ic_single_select_selected = 2131689762;
    public static final int ic_palyer_pause = 2131689729;
    public static final int ic_player_start = 2131689738;
    /**
     * Both chat item fields are blank finals: ic_chat_item_kefu_to_me gets 2131689635 and
     * ic_chat_item_kefu gets 2131689634 in the static block.
     */
    public static final int ic_chat_item_kefu_to_me;
    public static final int ic_chat_item_kefu;
    public static final int ic_single_img_im_custom_service = 2131689761;
    public static final int ic_image_preview_close = 2131689677;

    public static final int bg_coupon_item_active = 2131689501;
    public static final int bg_coupon_item_normal = 2131689502;
    public static final int bg_coupon_item_right_normal = 2131689503;
    public static final int bg_coupon_item_roght_active = 2131689504;
    public static final int ic_coupon_can_get = 2131689645;
    public static final int ic_coupon_can_get_bg = 2131689646;
    public static final int ic_coupon_has_gotten = 2131689649;


    public static final int imge_select = 2131689818;
    public static final int goods_sold_out = 2131689572;
    public static final int ic_saled_out = 2131689750;
    public static final int ic_focus = 2131689665;
    public static final int ic_cs_black = 2131689652;
    public static final int ic_live_cs_black = 2131689683;
    public static final int ic_white_pencil = 2131689789;

    public static final int pc_live_c_s_icon = 2131689983;
    public static final int ic_comments_star_selected = 2131689641;
    public static final int ic_comments_star_un_select = 2131689642;
    public static final int ic_keyboard_reply = 2131689680;

    public static final int dialog_jpark_amount_bg = 2131689536;
    public static final int dialog_jpark_amount_result_bg = 2131689537;
    public static final int ic_dialog_gray_close = 2131689659;
    public static final int ic_dialog_close_right = 2131689658;

    public static final int add_zhuxiaoge_image = 2131689479;
    public static final int img_no_select = 2131689816;

    public static final int design_order_item = 2131689533;
    public static final int ic_o2o_order_create_success = 2131689726;
    public static final int jpark_colorful_bg = 2131689831;
    public static final int ic_persional_jewelry = 2131689734;
    public static final int jpark_colorful_title_bg = 2131689841;
    public static final int jpark_colorful_one = 2131689838;
    public static final int jpark_colorful_two = 2131689842;
    public static final int jpark_colorful_three = 2131689840;
    public static final int jpark_colorful_four = 2131689833;
    public static final int jpark_colorful_style = 2131689839;
    public static final int jpark_colorful_brand = 2131689832;
    public static final int home_jpark_head = 2131689598;
    public static final int home_bg_top = 2131689583;
    public static final int home_bg_total = 2131689584;
    public static final int title_bg = 2131690049;

    public static final int ic_o2o_close_dialog = 2131689723;

    public static final int ic_protocol_uncheck = 2131689744;
    public static final int ic_protocol_checked = 2131689743;

    public static final int ic_add_bank_uncheck = 2131689624;
    public static final int ic_add_bank_checked = 2131689622;
    public static final int ic_pc_live_close_menu = 2131689730;
    public static final int ic_app_main_menu = 2131689627;
    public static final int ic_pc_main_menu = 2131689731;
    public static final int ic_close_gray_1 = 2131689639;
    public static final int ic_back_white = 2131689630;

    public static final int ic_download_success = 2131689661;
    public static final int update_dialog_bg = 2131690053;

    static {
        attention_bg = 2131689495;
        attention_un_bg = 2131689497;
        good_list_group = 2131689567;
        good_list_spike = 2131689568;
        ic_app_placeholder = 2131689628;
        ic_avatar_placeholder = 2131689629;
        ic_chat_item_kefu = 2131689634;
        ic_chat_item_kefu_to_me = 2131689635;
        ic_price_asc = 2131689740;
        ic_price_desc = 2131689741;
        ic_price_normal = 2131689742;
        ic_shopping_cart_white = 2131689760;
        live_ic_bg_live_finish = 2131689858;
        live_ic_bg_wait_to_live = 2131689860;
        live_ic_living_placeholder = 2131689865;
        // live_ic_thumb_02 through live_ic_thumb_16 go up by one per line, from 2131689868 to
        // 2131689882. They fill the gap between the inline thumb_01 and thumb_17.
        live_ic_thumb_02 = 2131689868;
        live_ic_thumb_03 = 2131689869;
        live_ic_thumb_04 = 2131689870;
        live_ic_thumb_05 = 2131689871;
        live_ic_thumb_06 = 2131689872;
        live_ic_thumb_07 = 2131689873;
        live_ic_thumb_08 = 2131689874;
        live_ic_thumb_09 = 2131689875;
        live_ic_thumb_10 = 2131689876;
        live_ic_thumb_11 = 2131689877;
        live_ic_thumb_12 = 2131689878;
        live_ic_thumb_13 = 2131689879;
        live_ic_thumb_14 = 2131689880;
        live_ic_thumb_15 = 2131689881;
        live_ic_thumb_16 = 2131689882;
        // The last two assignments cover search_hot_up and tri_up_black, which are declared early
        // in the class. They sit here because of this block's name ordering, and moving them would
        // not change either value.
        search_hot_up = 2131690019;
        tri_up_black = 2131690051;
    }
}
