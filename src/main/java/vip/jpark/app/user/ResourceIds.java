/*
 * Holds a flat table of named int constants so other code can refer to each fixed number by name
 * instead of repeating the literal. There are no methods, instance state or required call order;
 * callers only read the public static fields. Every field is a compile-time constant, so javac
 * copies the number into each class that reads it. A changed value therefore reaches those classes
 * only after they are recompiled as well.
 */
package vip.jpark.app.user;

/**
 * Declared final so no subclass can extend the table. The values run from 2131689473 to 2131690076
 * and no two fields share a value, so an int compared against these fields matches at most one
 * name.
 */
public final class ResourceIds {

    /**
     * The values are not consecutive: activity_share is 2131689473 and add_photo is 2131689475, so
     * 2131689474 is skipped. Code must not derive one constant from another by adding an offset;
     * each must be read by its own name.
     */
    public static final int activity_share = 2131689473;

    public static final int add_photo = 2131689475;

    /**
     * add_photo_1, add_photo_3 and add_photo_5 hold 2131689476, 2131689477 and 2131689478. The
     * digit in each name does not match the step between the values, which is one each time.
     */
    public static final int add_photo_1 = 2131689476;

    public static final int add_photo_3 = 2131689477;

    public static final int add_photo_5 = 2131689478;

    public static final int add_zhuxiaoge_image = 2131689479;

    public static final int addres_def = 2131689480;

    public static final int address_empty = 2131689481;

    public static final int address_icon = 2131689482;

    public static final int adviser_arrow = 2131689483;

    public static final int adviser_arrow_left = 2131689484;

    public static final int answer_answer = 2131689487;

    public static final int answer_ask = 2131689488;

    public static final int answer_logistics = 2131689489;

    public static final int answer_order = 2131689490;

    public static final int answer_stone = 2131689491;

    public static final int answer_style = 2131689492;

    public static final int attention_arrow = 2131689494;

    public static final int attention_list_empty = 2131689496;

    public static final int back = 2131689498;

    /**
     * The four bg_coupon_item fields take the unbroken run 2131689501 to 2131689504, ordered by
     * name rather than grouped by active or normal state.
     */
    public static final int bg_coupon_item_active = 2131689501;

    public static final int bg_coupon_item_normal = 2131689502;

    public static final int bg_coupon_item_right_normal = 2131689503;

    public static final int bg_coupon_item_roght_active = 2131689504;

    public static final int bg_share_img_border = 2131689505;

    public static final int bg_spell_result = 2131689506;

    public static final int bg_user_icon = 2131689507;

    public static final int buyer_entry_icon = 2131689508;

    public static final int buyer_icon = 2131689509;

    public static final int cart_delete = 2131689511;

    public static final int categroy_custom = 2131689516;

    public static final int change_icon = 2131689517;

    public static final int common_loading = 2131689524;

    public static final int coupon_rect_line = 2131689527;

    public static final int cs_icon_home = 2131689528;

    public static final int current_custom = 2131689529;

    public static final int dashed_line = 2131689530;

    public static final int default_error = 2131689532;

    public static final int design_order_item = 2131689533;

    public static final int designer_icon = 2131689534;

    public static final int dialog_bottom_clode = 2131689535;

    public static final int dialog_jpark_amount_bg = 2131689536;

    public static final int dialog_jpark_amount_result_bg = 2131689537;

    public static final int dialog_selected = 2131689538;

    public static final int download = 2131689544;

    public static final int dragbg = 2131689545;

    public static final int empty_bg = 2131689546;

    public static final int exchange_bg = 2131689547;

    public static final int exchange_close = 2131689548;

    public static final int exchange_gouse = 2131689549;

    public static final int favorite_icon = 2131689550;

    public static final int favorite_list_empty = 2131689551;

    public static final int filter_icon = 2131689552;

    public static final int filter_icon_select = 2131689553;

    public static final int gem_icon = 2131689560;

    public static final int gem_mini = 2131689561;

    public static final int gem_order_empty = 2131689562;

    public static final int gem_space_line = 2131689563;

    public static final int gerezhongixn_tupianjia = 2131689565;

    public static final int good_list_group = 2131689567;

    public static final int good_list_spike = 2131689568;

    public static final int good_no_data = 2131689570;

    public static final int goods_sold_out = 2131689572;

    public static final int gray_right_arrow = 2131689573;

    public static final int help_feedback_icon = 2131689579;

    public static final int home_arrow_buymore = 2131689580;

    public static final int home_bg_top = 2131689583;

    public static final int home_bg_total = 2131689584;

    public static final int home_jpark_head = 2131689598;

    public static final int home_search_icon = 2131689604;

    /**
     * ic_add_bank_card through ic_add_image fill 2131689621 to 2131689625 with no gap. The next
     * field, ic_app_placeholder, jumps to 2131689628.
     */
    public static final int ic_add_bank_card = 2131689621;

    public static final int ic_add_bank_checked = 2131689622;

    public static final int ic_add_bank_tip = 2131689623;

    public static final int ic_add_bank_uncheck = 2131689624;

    public static final int ic_add_image = 2131689625;

    public static final int ic_app_placeholder = 2131689628;

    public static final int ic_avatar_placeholder = 2131689629;

    public static final int ic_back_white = 2131689630;

    public static final int ic_black_triangle_down = 2131689631;

    public static final int ic_clear = 2131689636;

    public static final int ic_close_gray_1 = 2131689639;

    public static final int ic_comment_empty = 2131689640;

    public static final int ic_comments_star_selected = 2131689641;

    public static final int ic_comments_star_un_select = 2131689642;

    public static final int ic_coupon_can_get = 2131689645;

    public static final int ic_coupon_can_get_bg = 2131689646;

    public static final int ic_coupon_disable = 2131689647;

    public static final int ic_coupon_go_use = 2131689648;

    public static final int ic_coupon_has_gotten = 2131689649;

    public static final int ic_coupon_has_gotten_bg = 2131689650;

    public static final int ic_coupon_use_comple = 2131689651;

    public static final int ic_cs_black = 2131689652;

    public static final int ic_customer_service = 2131689656;

    public static final int ic_design_confirm_done = 2131689657;

    public static final int ic_dialog_close_right = 2131689658;

    public static final int ic_dialog_gray_close = 2131689659;

    public static final int ic_download = 2131689660;

    public static final int ic_download_success = 2131689661;

    public static final int ic_empty_no_data = 2131689662;

    public static final int ic_gray_close = 2131689671;

    public static final int ic_home_arrow_down = 2131689676;

    public static final int ic_image_preview_close = 2131689677;

    public static final int ic_invoice_delete = 2131689678;

    public static final int ic_invoice_edit = 2131689679;

    public static final int ic_launcher = 2131689681;

    public static final int ic_mail = 2131689697;

    public static final int ic_mall_classify_filter_highlight = 2131689699;

    public static final int ic_mall_classify_filter_normal = 2131689700;

    public static final int ic_mall_detail_back = 2131689701;

    public static final int ic_o2o_close_dialog = 2131689723;

    public static final int ic_o2o_order_bg = 2131689724;

    public static final int ic_o2o_order_bg2 = 2131689725;

    public static final int ic_o2o_order_create_success = 2131689726;

    public static final int ic_o2o_order_tel = 2131689727;

    public static final int ic_o2o_order_username = 2131689728;

    public static final int ic_persion_bonus_bg = 2131689732;

    public static final int ic_persion_integral_bg = 2131689733;

    public static final int ic_persional_jewelry = 2131689734;

    public static final int ic_personal_photo_placeholder = 2131689736;

    public static final int ic_platform_china_merchants = 2131689737;

    public static final int ic_price_asc = 2131689740;

    public static final int ic_price_desc = 2131689741;

    public static final int ic_protocol_checked = 2131689743;

    public static final int ic_protocol_uncheck = 2131689744;

    public static final int ic_publish_add_image = 2131689745;

    public static final int ic_recorder_close = 2131689746;

    public static final int ic_selected_single_v = 2131689753;

    public static final int ic_selected_v = 2131689754;

    public static final int ic_settings = 2131689755;

    public static final int ic_share_circle_of_friends = 2131689756;

    public static final int ic_share_qq = 2131689757;

    public static final int ic_share_wechat = 2131689758;

    public static final int ic_share_weibo = 2131689759;

    public static final int ic_single_select_selected = 2131689762;

    /**
     * The fourteen ic_through fields form one contiguous block from 2131689772 to 2131689785, with
     * ic_through first and ic_through_white last.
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

    public static final int ic_wechat = 2131689788;

    public static final int ic_withdraw_apply_success = 2131689790;

    public static final int ic_withdraw_tip = 2131689791;

    public static final int icon_coupon_received = 2131689794;

    public static final int icon_gou = 2131689795;

    public static final int icon_hriing_tip = 2131689796;

    /**
     * icon_msg_2 and icon_msg_num hold 2131689801 and 2131689802, both higher than the two
     * icon_mine fields declared after them at 2131689799 and 2131689800. Here declaration order is
     * not numeric order, so code that assumes the fields rise in the order written will be wrong
     * at this spot.
     */
    public static final int icon_msg_2 = 2131689801;

    public static final int icon_msg_num = 2131689802;

    public static final int icon_mine_group = 2131689799;

    public static final int icon_mine_recruit = 2131689800;

    /**
     * Numbering resumes at 2131689803 after the two icon_mine fields, continuing the run that
     * icon_msg_num ended.
     */
    public static final int icon_order_1 = 2131689803;

    public static final int icon_order_3 = 2131689804;

    public static final int icon_order_address = 2131689805;

    public static final int icon_order_bg = 2131689806;

    public static final int icon_order_custom_status = 2131689807;

    public static final int icon_order_status = 2131689808;

    public static final int icon_persion_invite = 2131689809;

    public static final int icon_save_draft = 2131689810;

    public static final int icon_share = 2131689811;

    public static final int icon_wl_gray = 2131689812;

    public static final int icon_wl_light = 2131689813;

    public static final int icon_wuliu = 2131689814;

    public static final int img_no_select = 2131689816;

    public static final int img_spell_result_top = 2131689817;

    public static final int imge_select = 2131689818;

    public static final int invite_friend_icon = 2131689819;

    public static final int invoice_add = 2131689820;

    public static final int invoice_list_empty = 2131689821;

    public static final int invoice_management_icon = 2131689822;

    public static final int jfback = 2131689823;

    public static final int jpark_colorful_bg = 2131689831;

    public static final int jpark_colorful_brand = 2131689832;

    public static final int jpark_colorful_four = 2131689833;

    public static final int jpark_colorful_one = 2131689838;

    public static final int jpark_colorful_style = 2131689839;

    public static final int jpark_colorful_three = 2131689840;

    public static final int jpark_colorful_title_bg = 2131689841;

    public static final int jpark_colorful_two = 2131689842;

    public static final int jpark_newui_order_qr = 2131689845;

    public static final int jpark_tbar_icon_share = 2131689854;

    public static final int live_entry_icon = 2131689857;

    public static final int live_ic_full_screen = 2131689862;

    public static final int live_ic_like_white = 2131689864;

    public static final int live_ic_living_placeholder = 2131689865;

    public static final int live_progress_thumb = 2131689885;

    public static final int login_verify_refresh = 2131689894;

    public static final int mall_list_empty = 2131689900;

    public static final int mall_sale_after_icon = 2131689902;

    /**
     * The member fields fill the unbroken range 2131689905 to 2131689932, 28 values in all,
     * ordered by name. Within each five-step group the words five, four, one, three, two sort
     * alphabetically, so member_bottom_five is 2131689905 and member_bottom_one is 2131689907.
     * Mapping a level number to one of these fields must go by name, never by arithmetic on the
     * value.
     */
    public static final int member_bottom_five = 2131689905;

    public static final int member_bottom_four = 2131689906;

    public static final int member_bottom_one = 2131689907;

    public static final int member_bottom_three = 2131689908;

    public static final int member_bottom_two = 2131689909;

    /**
     * member_class_five through member_class_two repeat the same alphabetical order, at 2131689910
     * to 2131689914.
     */
    public static final int member_class_five = 2131689910;

    public static final int member_class_four = 2131689911;

    public static final int member_class_one = 2131689912;

    public static final int member_class_three = 2131689913;

    public static final int member_class_two = 2131689914;

    public static final int member_enter = 2131689915;

    public static final int member_five = 2131689916;

    public static final int member_four = 2131689917;

    public static final int member_icon = 2131689918;

    /**
     * member_level_five through member_level_two again follow name order, 2131689919 to
     * 2131689923. Level two therefore holds the highest value of the group.
     */
    public static final int member_level_five = 2131689919;

    public static final int member_level_four = 2131689920;

    public static final int member_level_one = 2131689921;

    public static final int member_level_three = 2131689922;

    public static final int member_level_two = 2131689923;

    public static final int member_mask = 2131689924;

    public static final int member_one = 2131689925;

    public static final int member_three = 2131689926;

    public static final int member_two = 2131689927;

    /**
     * member_v_icon_1 to member_v_icon_5 are 2131689928 to 2131689932. Only in this group does the
     * suffix rise with the value, so v_icon_n equals 2131689927 + n. This relation does not carry
     * over to the word-numbered groups above.
     */
    public static final int member_v_icon_1 = 2131689928;

    public static final int member_v_icon_2 = 2131689929;

    public static final int member_v_icon_3 = 2131689930;

    public static final int member_v_icon_4 = 2131689931;

    public static final int member_v_icon_5 = 2131689932;

    public static final int message_list_empty = 2131689933;

    public static final int my_adviser = 2131689935;

    public static final int my_attention_icon = 2131689936;

    public static final int my_comment_icon = 2131689937;

    public static final int my_coupon_empty = 2131689938;

    public static final int my_coupon_icon = 2131689939;

    public static final int my_custom = 2131689940;

    public static final int my_income_icon = 2131689941;

    public static final int my_integral = 2131689942;

    public static final int my_red_money = 2131689943;

    public static final int my_reommend_icon = 2131689944;

    public static final int my_withdraw_record_icon = 2131689945;

    /**
     * The nine o2o fields take 2131689946 to 2131689954 without a gap, directly after
     * my_withdraw_record_icon at 2131689945.
     */
    public static final int o2o_dis = 2131689946;

    public static final int o2o_finish = 2131689947;

    public static final int o2o_ic_service_process = 2131689948;

    public static final int o2o_ic_time_limit_arrow = 2131689949;

    public static final int o2o_list_empty = 2131689950;

    public static final int o2o_pin = 2131689951;

    public static final int o2o_receive = 2131689952;

    public static final int o2o_servicing = 2131689953;

    public static final int o2o_wait_service = 2131689954;

    /**
     * The order fields run from order_cart at 2131689957 to order_tuan at 2131689976 with no gap.
     * Inside that run, order_status_1 to order_status_5 hold 2131689971 to 2131689975 in suffix
     * order.
     */
    public static final int order_cart = 2131689957;

    public static final int order_custom = 2131689958;

    public static final int order_delete = 2131689959;

    public static final int order_dis = 2131689960;

    public static final int order_empty = 2131689961;

    public static final int order_finish = 2131689962;

    public static final int order_gap = 2131689963;

    public static final int order_havereturn = 2131689964;

    public static final int order_nopay = 2131689965;

    public static final int order_noreivce = 2131689966;

    public static final int order_nosend = 2131689967;

    public static final int order_return = 2131689968;

    public static final int order_salefinish = 2131689969;

    public static final int order_saleing = 2131689970;

    public static final int order_status_1 = 2131689971;

    public static final int order_status_2 = 2131689972;

    public static final int order_status_3 = 2131689973;

    public static final int order_status_4 = 2131689974;

    public static final int order_status_5 = 2131689975;

    public static final int order_tuan = 2131689976;

    public static final int persion_asset_jb_bg = 2131689984;

    public static final int personal_bg = 2131689985;

    public static final int personal_bottom_bg = 2131689986;

    public static final int pic_delete = 2131689989;

    public static final int player = 2131689991;

    public static final int publishtalk_close = 2131689995;

    public static final int publishtalk_complete = 2131689996;

    public static final int publishtalk_exoplayer_pause = 2131689997;

    public static final int publishtalk_exoplayer_play = 2131689998;

    public static final int publishtalk_pic_delete = 2131689999;

    /**
     * qmui_icon_notify_info is the first value from 2131690000 upward. The fields after it keep
     * rising, with gaps such as 2131690001 to 2131690007.
     */
    public static final int qmui_icon_notify_info = 2131690000;

    public static final int recycler_top = 2131690001;

    public static final int red_money_no_data = 2131690007;

    public static final int refund_icon = 2131690008;

    public static final int right_arrwos = 2131690009;

    public static final int sale_list_empty = 2131690010;

    public static final int search_hot_up = 2131690019;

    public static final int search_icon_home = 2131690020;

    /**
     * share_friend through share_wx fill 2131690024 to 2131690035 without a gap, twelve values in
     * name order.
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

    public static final int shoppingc_list_icon_select = 2131690039;

    public static final int shoppingc_list_icon_wait = 2131690040;

    public static final int spell_red_pack = 2131690041;

    public static final int text_live = 2131690047;

    public static final int title_bg = 2131690049;

    public static final int tri_up_black = 2131690051;

    public static final int tri_up_red = 2131690052;

    public static final int update_dialog_bg = 2131690053;

    public static final int upload_error_img = 2131690054;

    /**
     * user_level_four, one, three and two are 2131690055 to 2131690058, again in alphabetical
     * rather than level order. user_level_one is 2131690056, not the lowest of the four.
     */
    public static final int user_level_four = 2131690055;

    public static final int user_level_one = 2131690056;

    public static final int user_level_three = 2131690057;

    public static final int user_level_two = 2131690058;

    public static final int white_right_arrow = 2131690064;

    public static final int withdraw_record_empty = 2131690065;

    /**
     * withdraw_status, withdraw_time and withdraw_type are consecutive at 2131690066 to
     * 2131690068, following withdraw_record_empty at 2131690065.
     */
    public static final int withdraw_status = 2131690066;

    public static final int withdraw_time = 2131690067;

    public static final int withdraw_type = 2131690068;

    /**
     * The last three fields, zhubao_xiaoge, zhubo and zhubo_tag, hold 2131690074 to 2131690076.
     * 2131690076 is the highest value in the table.
     */
    public static final int zhubao_xiaoge = 2131690074;

    public static final int zhubo = 2131690075;

    public static final int zhubo_tag = 2131690076;

}
