/*
 * Holds the mall module's image resource IDs as public int constants, one field per image, with no
 * methods and no mutable state. Code elsewhere passes these numbers to resource lookups. Every
 * value has package byte 0x7f and a type byte of 0x0e or 0x0f. Read in declaration order, the
 * 16-bit entry indices rise strictly from 0x0000 to 0x0259, so no two fields hold the same int.
 */
package vip.jpark.app.mall;

/**
 * Image resource IDs of the mall module.
 */
public final class MallDrawables {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: one byte of package, one byte
     * of type, then a 16-bit entry index. For example, 0x7f0e0015 splits into package 0x7f, type
     * 0x0e and entry 0x0015, which is 21. The mipmaps pinned in res/values/public.xml have type
     * 0x0f, the 0x7f0f prefix. A value must equal the ID of the same resource in the built
     * resource table. If it doesn't, lookups quietly return a different image or throw a not-found
     * error at run time; the compiler gives no warning. These are static final ints with constant
     * initializers, so Java copies each value into every class that reads it at compile time.
     * After changing a value here, all callers must be rebuilt, or they keep the old number.
     * Because they are compile-time constants, they can also be used as switch case labels.
     */
    public static final int activity_select = 0x7f0f0000;
    /**
     * Unlike the field above, this one has type byte 0x0e, so it splits into type 0x0e and entry
     * 1. Entry indices count separately within each type, so a match on the entry alone is not
     * enough: both the type byte and the entry must equal the built table's ID.
     */
    public static final int activity_share = 0x7f0e0001;
    public static final int add_img = 0x7f0e0002;
    /**
     * Entry 4 follows add_img's entry 2, and no field here holds entry 3. The gaps mean these IDs
     * cannot be walked by adding 1 from one image to the next.
     */
    public static final int add_photo_1 = 0x7f0e0004;
    public static final int add_photo_3 = 0x7f0e0005;
    public static final int add_photo_5 = 0x7f0e0006;
    public static final int add_zhuxiaoge_image = 0x7f0e0007;
    /**
     * After add_zhuxiaoge_image at entry 7, this one is at 0x15 = 21. Entries 8 through 20,
     * thirteen indices, have no field in this class.
     */
    public static final int asy = 0x7f0e0015;
    public static final int attention_arrow = 0x7f0e0016;
    /**
     * Type byte 0x0f gives entry 26 here, while back_white two lines below uses 0x0e. Moving a
     * field from one type to the other changes its int by exactly 0x10000: 0x7f0f001a minus
     * 0x7f0e001a is 65536.
     */
    public static final int back = 0x7f0f001a;
    public static final int back_bg = 0x7f0f001b;
    public static final int back_white = 0x7f0e001c;
    /**
     * The four coupon item backgrounds sit at consecutive entries 29 to 32, all with type byte
     * 0x0f.
     */
    public static final int bg_coupon_item_active = 0x7f0f001d;
    public static final int bg_coupon_item_normal = 0x7f0f001e;
    public static final int bg_coupon_item_right_normal = 0x7f0f001f;
    public static final int bg_coupon_item_roght_active = 0x7f0f0020;
    public static final int bg_share_img_border = 0x7f0e0021;
    public static final int bg_spell_result = 0x7f0e0022;
    public static final int bg_user_icon = 0x7f0e0023;
    public static final int cart_delete = 0x7f0e0027;
    public static final int categroy_custom = 0x7f0e002c;
    public static final int circle_no_select = 0x7f0e002e;
    public static final int circle_select = 0x7f0f002f;
    public static final int city_empty = 0x7f0e0030;
    public static final int colorful_bg = 0x7f0e0032;
    public static final int colorful_indicator_more = 0x7f0e0033;
    public static final int common_loading = 0x7f0e0034;
    public static final int coupon_rect_line = 0x7f0e0037;
    public static final int cs_icon_home = 0x7f0e0038;
    public static final int dashed_line = 0x7f0e003a;
    public static final int default_check = 0x7f0e003b;
    public static final int default_error = 0x7f0e003c;
    public static final int design_order_item = 0x7f0e003d;
    public static final int dialog_bottom_clode = 0x7f0e003f;
    public static final int dialog_jpark_amount_bg = 0x7f0e0040;
    public static final int dialog_jpark_amount_result_bg = 0x7f0e0041;
    public static final int diamond_icon = 0x7f0e0043;
    /**
     * The four dice frames hold consecutive entries 68 to 71 with the same type byte 0x0e. So
     * dice_action_0 + n equals dice_action_n for n from 0 to 3, but only while the built table
     * keeps them adjacent in that order.
     */
    public static final int dice_action_0 = 0x7f0e0044;
    public static final int dice_action_1 = 0x7f0e0045;
    public static final int dice_action_2 = 0x7f0e0046;
    public static final int dice_action_3 = 0x7f0e0047;
    public static final int download = 0x7f0e0048;
    public static final int dragbg = 0x7f0e0049;
    public static final int empty_bg = 0x7f0e004a;
    /**
     * The two filter icons differ by exactly 1 (entries 80 and 81), and both use type byte 0x0f.
     */
    public static final int filter_icon = 0x7f0f0050;
    public static final int filter_icon_select = 0x7f0f0051;
    public static final int full_num = 0x7f0e0052;
    public static final int full_num_add = 0x7f0e0053;
    /**
     * These two use type byte 0x0f at entries 84 and 85, while full_num and full_num_add just
     * above use 0x0e. Four fields with one name prefix therefore fall under two type bytes.
     */
    public static final int full_num_incream = 0x7f0f0054;
    public static final int full_num_incream_ = 0x7f0f0055;
    public static final int gerenzhongxin_fanhui = 0x7f0e005c;
    public static final int good_bg = 0x7f0e005e;
    public static final int good_list_group = 0x7f0e005f;
    public static final int good_list_spike = 0x7f0e0060;
    public static final int good_no_coupon = 0x7f0e0061;
    public static final int good_no_data = 0x7f0e0062;
    public static final int goods_detail_close = 0x7f0e0063;
    public static final int goods_sold_out = 0x7f0e0064;
    public static final int gray_right_arrow = 0x7f0e0065;
    public static final int green_correct = 0x7f0e0066;
    public static final int group_list_bg = 0x7f0e0067;
    public static final int group_list_title = 0x7f0e0068;
    public static final int group_message = 0x7f0e0069;
    public static final int guess_you_like = 0x7f0e006a;
    public static final int home_arrow_buymore = 0x7f0e006c;
    public static final int home_banner_bottom = 0x7f0e006d;
    public static final int home_bg_arrow = 0x7f0e006e;
    public static final int home_bg_top = 0x7f0e006f;
    public static final int home_bg_total = 0x7f0e0070;
    public static final int home_colorful_category = 0x7f0e0071;
    public static final int home_colorful_diy = 0x7f0e0072;
    public static final int home_colorful_features = 0x7f0e0073;
    public static final int home_colorful_user = 0x7f0e0074;
    public static final int home_coupon = 0x7f0e0075;
    public static final int home_default_coupon = 0x7f0e0076;
    public static final int home_group_tip = 0x7f0e0077;
    public static final int home_group_tip_bg = 0x7f0e0078;
    public static final int home_head_line = 0x7f0e0079;
    public static final int home_item_live = 0x7f0e007d;
    /**
     * The type byte switches to 0x0f for entries 126 and 127 only. The next field,
     * home_live_goods_gap, returns to 0x0e at entry 128.
     */
    public static final int home_jpark_head = 0x7f0f007e;
    public static final int home_limited_time = 0x7f0f007f;
    public static final int home_live_goods_gap = 0x7f0e0080;
    public static final int home_live_head_bg = 0x7f0e0081;
    public static final int home_live_look = 0x7f0e0082;
    public static final int home_live_status_wait = 0x7f0e0083;
    public static final int home_search_icon = 0x7f0f0084;
    public static final int home_snatch_bg = 0x7f0e0085;
    public static final int home_snatch_title = 0x7f0e0086;
    public static final int home_tab_category = 0x7f0e0087;
    /**
     * The three class tabs hold consecutive entries 136 to 138 under type 0x0e. That puts them
     * between home_tab_category at 135 and home_tab_designer at 139.
     */
    public static final int home_tab_class1 = 0x7f0e0088;
    public static final int home_tab_class2 = 0x7f0e0089;
    public static final int home_tab_class3 = 0x7f0e008a;
    public static final int home_tab_designer = 0x7f0e008b;
    public static final int home_tab_gap = 0x7f0e008c;
    public static final int home_tab_gem = 0x7f0e008d;
    public static final int home_tab_left = 0x7f0e008e;
    public static final int home_tab_live = 0x7f0e008f;
    public static final int home_tab_mall = 0x7f0e0090;
    public static final int home_tab_right = 0x7f0e0091;
    public static final int home_tab_zhubaoxiaoge = 0x7f0e0092;
    public static final int home_tab_zhuxiaoge = 0x7f0e0093;
    public static final int hot_live_goods = 0x7f0e0094;
    public static final int ic_add_bank_checked = 0x7f0e0096;
    public static final int ic_add_bank_uncheck = 0x7f0e0098;
    public static final int ic_add_image = 0x7f0e0099;
    /**
     * The two placeholders use type 0x0f at entries 156 and 157. The next field, ic_back_white, is
     * type 0x0e at 158, so consecutive entries here still differ in more than the low bits.
     */
    public static final int ic_app_placeholder = 0x7f0f009c;
    public static final int ic_avatar_placeholder = 0x7f0f009d;
    public static final int ic_back_white = 0x7f0e009e;
    public static final int ic_black_triangle_down = 0x7f0f009f;
    public static final int ic_btn_spell_red_pack = 0x7f0e00a0;
    public static final int ic_cart = 0x7f0e00a1;
    public static final int ic_clear = 0x7f0e00a4;
    public static final int ic_clear_input = 0x7f0e00a5;
    public static final int ic_close = 0x7f0e00a6;
    public static final int ic_close_gray_1 = 0x7f0e00a7;
    public static final int ic_comments_star_selected = 0x7f0e00a9;
    public static final int ic_comments_star_un_select = 0x7f0e00aa;
    public static final int ic_consult = 0x7f0e00ab;
    /**
     * The two can-get coupon images are entries 173 and 174 under 0x0f. The has-gotten image jumps
     * to 177, skipping 175 and 176.
     */
    public static final int ic_coupon_can_get = 0x7f0f00ad;
    public static final int ic_coupon_can_get_bg = 0x7f0f00ae;
    public static final int ic_coupon_has_gotten = 0x7f0f00b1;
    public static final int ic_cs_black = 0x7f0e00b4;
    public static final int ic_dialog_close_right = 0x7f0e00ba;
    public static final int ic_dialog_gray_close = 0x7f0e00bb;
    public static final int ic_download = 0x7f0e00bc;
    public static final int ic_download_success = 0x7f0e00bd;
    public static final int ic_empty_no_data = 0x7f0f00be;
    public static final int ic_error = 0x7f0e00bf;
    /**
     * The favorite highlight and normal pair share type 0x0f at entries 194 and 195. The goods
     * fields after them are type 0x0e.
     */
    public static final int ic_goods_favorite_highlight = 0x7f0f00c2;
    public static final int ic_goods_favorite_normal = 0x7f0f00c3;
    public static final int ic_goods_measure = 0x7f0e00c4;
    public static final int ic_goods_video = 0x7f0e00c5;
    public static final int ic_goods_video_b = 0x7f0e00c6;
    public static final int ic_gray_close = 0x7f0e00c7;
    public static final int ic_guess = 0x7f0e00c8;
    public static final int ic_home_arrow_down = 0x7f0e00cc;
    public static final int ic_image_preview_close = 0x7f0e00cd;
    public static final int ic_launcher = 0x7f0f00d1;
    public static final int ic_live_list_placeholder_end = 0x7f0f00d6;
    public static final int ic_live_list_placeholder_start = 0x7f0f00d7;
    public static final int ic_location_failed = 0x7f0e00dd;
    public static final int ic_location_success = 0x7f0e00de;
    public static final int ic_mall_arrow_down = 0x7f0e00e2;
    public static final int ic_mall_classify_filter_highlight = 0x7f0f00e3;
    public static final int ic_mall_classify_filter_normal = 0x7f0f00e4;
    public static final int ic_mall_detail_back = 0x7f0e00e5;
    public static final int ic_mall_detail_cart = 0x7f0f00e6;
    public static final int ic_mall_detail_cart_bg = 0x7f0f00e7;
    public static final int ic_mall_detail_checked = 0x7f0e00e8;
    public static final int ic_mall_recom = 0x7f0e00e9;
    public static final int ic_o2o_close_dialog = 0x7f0e00fb;
    public static final int ic_o2o_order_bg = 0x7f0f00fc;
    public static final int ic_o2o_order_bg2 = 0x7f0f00fd;
    public static final int ic_o2o_order_create_success = 0x7f0e00fe;
    public static final int ic_persional_jewelry = 0x7f0e0106;
    public static final int ic_personal_photo_placeholder = 0x7f0e0108;
    public static final int ic_pre_buy_in_time = 0x7f0f010b;
    /**
     * The three price sort icons hold consecutive entries 268 to 270, all type 0x0f. They are
     * three distinct ints, so each sort state maps to its own value.
     */
    public static final int ic_price_asc = 0x7f0f010c;
    public static final int ic_price_desc = 0x7f0f010d;
    public static final int ic_price_normal = 0x7f0f010e;
    public static final int ic_protocol_checked = 0x7f0e010f;
    public static final int ic_protocol_uncheck = 0x7f0e0110;
    public static final int ic_recorder_close = 0x7f0e0112;
    public static final int ic_red_pack = 0x7f0e0113;
    public static final int ic_refresh = 0x7f0e0114;
    public static final int ic_search_list = 0x7f0e0117;
    public static final int ic_selected_single_v = 0x7f0f0119;
    /**
     * Entry 282 is type 0x0e, while ic_selected_single_v at 281 just above is 0x0f. Adjacent
     * entries with related names can therefore still differ in the type byte.
     */
    public static final int ic_selected_v = 0x7f0e011a;
    public static final int ic_share_circle_of_friends = 0x7f0e011c;
    public static final int ic_share_qq = 0x7f0e011d;
    public static final int ic_share_wechat = 0x7f0e011e;
    public static final int ic_share_weibo = 0x7f0e011f;
    public static final int ic_single_select_selected = 0x7f0e0122;
    public static final int ic_snatch_share = 0x7f0f0123;
    public static final int ic_spell_red_back_head = 0x7f0e0124;
    public static final int ic_spell_red_pack_close = 0x7f0e0125;
    public static final int ic_spell_red_pack_open_gift_btn = 0x7f0e0126;
    /**
     * Entries 300 to 313 form one unbroken run. ic_through, ic_through_bg and ic_through_white
     * carry type 0x0f, and the eleven fields between them carry 0x0e. So ic_through + 2 gives
     * 0x7f0f012e, not ic_through_buy's 0x7f0e012e. Offsets from ic_through do not reach the 0x0e
     * fields.
     */
    public static final int ic_through = 0x7f0f012c;
    public static final int ic_through_bg = 0x7f0f012d;
    public static final int ic_through_buy = 0x7f0e012e;
    public static final int ic_through_cart = 0x7f0e012f;
    public static final int ic_through_cs = 0x7f0e0130;
    public static final int ic_through_custom = 0x7f0e0131;
    public static final int ic_through_group = 0x7f0e0132;
    public static final int ic_through_help = 0x7f0e0133;
    public static final int ic_through_home = 0x7f0e0134;
    public static final int ic_through_jewelrybox = 0x7f0e0135;
    public static final int ic_through_msg = 0x7f0e0136;
    public static final int ic_through_share = 0x7f0e0137;
    public static final int ic_through_user = 0x7f0e0138;
    public static final int ic_through_white = 0x7f0f0139;
    public static final int ic_title_close = 0x7f0e013a;
    public static final int ic_video_type = 0x7f0e013b;
    public static final int ic_wx_friend_white = 0x7f0e0140;
    public static final int ic_wx_moments_white = 0x7f0e0141;
    public static final int icon_coupon_received = 0x7f0e0142;
    public static final int icon_mine_group = 0x7f0e0147;
    public static final int icon_msg_2 = 0x7f0f0149;
    public static final int icon_msg_num = 0x7f0f014a;
    public static final int icon_share = 0x7f0e0153;
    public static final int image_picked = 0x7f0e0157;
    public static final int img_no_select = 0x7f0e0158;
    public static final int img_spell_result_top = 0x7f0e0159;
    public static final int imge_select = 0x7f0e015a;
    public static final int jfback = 0x7f0e015f;
    public static final int jpak_colorful_banner_bg = 0x7f0e0160;
    /**
     * The six choice images are consecutive entries 353 to 358 under type 0x0f. Everything from
     * jpark_colorful_bg at 359 onward returns to 0x0e.
     */
    public static final int jpark_choice_chaopin = 0x7f0f0161;
    public static final int jpark_choice_colorful = 0x7f0f0162;
    public static final int jpark_choice_gemice = 0x7f0f0163;
    public static final int jpark_choice_good = 0x7f0f0164;
    public static final int jpark_choice_mingpin = 0x7f0f0165;
    public static final int jpark_choice_mother = 0x7f0f0166;
    public static final int jpark_colorful_bg = 0x7f0e0167;
    public static final int jpark_colorful_brand = 0x7f0e0168;
    public static final int jpark_colorful_four = 0x7f0e0169;
    public static final int jpark_colorful_has_collection = 0x7f0e016a;
    public static final int jpark_colorful_home_one_title_bg = 0x7f0e016b;
    public static final int jpark_colorful_home_title_bg = 0x7f0e016c;
    public static final int jpark_colorful_no_collection = 0x7f0e016d;
    public static final int jpark_colorful_one = 0x7f0e016e;
    public static final int jpark_colorful_style = 0x7f0e016f;
    public static final int jpark_colorful_three = 0x7f0e0170;
    public static final int jpark_colorful_title_bg = 0x7f0e0171;
    public static final int jpark_colorful_two = 0x7f0e0172;
    public static final int jpark_home_show = 0x7f0e0173;
    public static final int jpark_home_tab = 0x7f0e0174;
    /**
     * Entry 374 follows jpark_home_tab at 372, and no field holds 373. From here the tab images
     * run consecutively through jpark_tbar_icon_share at 382.
     */
    public static final int jpark_tab_chaopin = 0x7f0e0176;
    public static final int jpark_tab_colorful = 0x7f0e0177;
    public static final int jpark_tab_diy = 0x7f0e0178;
    public static final int jpark_tab_goods = 0x7f0e0179;
    public static final int jpark_tab_mingpin = 0x7f0e017a;
    public static final int jpark_tab_monther = 0x7f0e017b;
    public static final int jpark_tab_window = 0x7f0e017c;
    public static final int jpark_tab_zhenzhu = 0x7f0e017d;
    public static final int jpark_tbar_icon_share = 0x7f0e017e;
    public static final int layout_empty = 0x7f0e017f;
    public static final int live_ic_full_screen = 0x7f0e0186;
    public static final int live_ic_like_white = 0x7f0e0188;
    public static final int live_ic_living_placeholder = 0x7f0f0189;
    public static final int live_progress_thumb = 0x7f0e019d;
    public static final int loading = 0x7f0e01a0;
    public static final int login_app_icon = 0x7f0e01a1;
    public static final int login_verify_refresh = 0x7f0e01a6;
    /**
     * Entry 423 under type 0x0e begins the run of mall_ images that continues through
     * mall_pay_suceess at 429.
     */
    public static final int mall_cart_list_empty = 0x7f0e01a7;
    public static final int mall_goods_msj = 0x7f0e01a8;
    public static final int mall_goods_msyg = 0x7f0e01a9;
    public static final int mall_goods_price_bg = 0x7f0e01aa;
    public static final int mall_goods_yj = 0x7f0e01ab;
    /**
     * Of the fields whose names end in _empty, only this one and order_empty use type byte 0x0f.
     * City, layout, cart, message and o2o use 0x0e. Entry here is 0x1ac = 428.
     */
    public static final int mall_list_empty = 0x7f0f01ac;
    public static final int mall_pay_suceess = 0x7f0e01ad;
    /**
     * Entry 0x1cd = 461 follows mall_pay_suceess at 429. The 31 indices from 430 to 460 have no
     * field here, the widest gap in this class.
     */
    public static final int message_list_empty = 0x7f0e01cd;
    public static final int o2o_ic_service_process = 0x7f0e01dc;
    public static final int o2o_ic_time_limit_arrow = 0x7f0e01dd;
    public static final int o2o_list_empty = 0x7f0e01de;
    public static final int one_price_bg = 0x7f0e01e3;
    public static final int one_price_flag = 0x7f0e01e4;
    public static final int order_empty = 0x7f0f01e9;
    public static final int pay_coupon_bg = 0x7f0e01f9;
    public static final int pay_coupon_close = 0x7f0e01fa;
    public static final int pay_coupon_use = 0x7f0e01fb;
    public static final int pay_coupon_use_red_money = 0x7f0e01fc;
    public static final int pay_success_money = 0x7f0e01fd;
    public static final int pay_success_money_more = 0x7f0e01fe;
    public static final int persion_asset_jb_bg = 0x7f0e0200;
    public static final int pic_delete = 0x7f0e0205;
    public static final int play_c = 0x7f0e0206;
    public static final int player = 0x7f0e0207;
    public static final int qmui_icon_notify_info = 0x7f0e0210;
    public static final int recycler_top = 0x7f0e0211;
    public static final int red_moeny_white_bg = 0x7f0e0212;
    public static final int red_money_first_left = 0x7f0e0213;
    public static final int red_money_first_right = 0x7f0e0214;
    public static final int red_money_mankan_white = 0x7f0e0215;
    public static final int red_money_menkan = 0x7f0e0216;
    public static final int right_arrwos = 0x7f0f0219;
    public static final int search_black = 0x7f0e021e;
    /**
     * The hot-search icons from entry 543 to 547 all use type 0x0f. search_icon_home at 548
     * returns to 0x0e.
     */
    public static final int search_hos_icon_eyes_close = 0x7f0f021f;
    public static final int search_hot_def = 0x7f0f0220;
    public static final int search_hot_down = 0x7f0f0221;
    public static final int search_hot_icon_eyes = 0x7f0f0222;
    public static final int search_hot_up = 0x7f0f0223;
    public static final int search_icon_home = 0x7f0e0224;
    /**
     * The share images run consecutively from entry 552 to 562, all type 0x0e. The shop_agent
     * fields carry the run on through 565.
     */
    public static final int share_friend = 0x7f0e0228;
    public static final int share_friend_img = 0x7f0e0229;
    public static final int share_img_friend = 0x7f0e022a;
    public static final int share_img_friend_no = 0x7f0e022b;
    public static final int share_img_save = 0x7f0e022c;
    public static final int share_img_wx = 0x7f0e022d;
    public static final int share_local = 0x7f0e022e;
    public static final int share_poster_bg = 0x7f0e022f;
    public static final int share_poster_nogood_bg = 0x7f0e0230;
    public static final int share_save = 0x7f0e0231;
    public static final int share_spell_red_pack_cover_bg = 0x7f0e0232;
    public static final int share_wx = 0x7f0e0233;
    public static final int shop_agent_bg = 0x7f0e0234;
    public static final int shop_agent_btn = 0x7f0e0235;
    public static final int shopping_co_icon_invalid = 0x7f0e0236;
    public static final int text_indicator = 0x7f0e023e;
    public static final int time_express = 0x7f0e0240;
    public static final int title_bg = 0x7f0e0241;
    public static final int title_xiaoge_bg = 0x7f0e0242;
    /**
     * The two triangle icons use type 0x0f at entries 579 and 580. update_dialog_bg at 581 goes
     * back to 0x0e.
     */
    public static final int tri_up_black = 0x7f0f0243;
    public static final int tri_up_red = 0x7f0f0244;
    public static final int update_dialog_bg = 0x7f0e0245;
    public static final int upload_error_img = 0x7f0e0246;
    public static final int user_window_title_bg = 0x7f0e024b;
    public static final int web_groupbuy_bg = 0x7f0e024c;
    public static final int web_groupbuy_title = 0x7f0e024d;
    /**
     * The web images take four consecutive entries, 588 to 591. The group-buy pair just above uses
     * type 0x0e, and this snatch pair uses 0x0f, so the run does not share one type byte.
     */
    public static final int web_snatch_bg = 0x7f0f024e;
    public static final int web_snatch_title = 0x7f0f024f;
    public static final int white_right_arrow = 0x7f0e0250;
    public static final int withdraw_type = 0x7f0e0254;
    /**
     * At 0x259 = 601 this is the highest entry in the class, far below the 65535 that the 16-bit
     * entry field can hold.
     */
    public static final int xiaoge_no_address = 0x7f0e0259;
}
