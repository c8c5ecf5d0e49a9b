/*
 * Holds named int constants in one resource-id class, each a public static final compile-time
 * value that other code passes wherever an int view or tag identifier is expected. Going down the
 * list, the values rise by exactly one from 0x7f0a053f to 0x7f0a06e7 as the names rise in Java
 * string order, so the 425 entries form one unbroken run with no gaps or repeats. There is no
 * state, no method and no required call order: reading a field is the whole use. Because javac
 * inlines such constants into the classes that read them, a changed value only reaches classes
 * recompiled against this one.
 */
package vip.jpark.app;

/**
 * Being final, the class cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would carry no state, since every member is static. Each field
 * here is a constant expression, so it can serve as a case label in a switch over view ids, where
 * duplicate labels would fail to compile. The values shown are all distinct, so any subset of them
 * can share one switch.
 */
public final class R$id {
    /**
     * Names are ordered by char code, not by letter alone. Uppercase letters (0x41 to 0x5a) sort
     * below the underscore (0x5f), and the underscore sorts below lowercase letters. That is why
     * llRight and llRoot come ahead of every ll_ name and take the two lowest values, 0x7f0a053f
     * and 0x7f0a0540.
     */
    public static final int llRight = 0x7f0a053f;
    public static final int llRoot = 0x7f0a0540;
    /**
     * A digit sorts below any letter, so ll_3d is the first of the ll_ names at 0x7f0a0541. Every
     * ll_ entry after it counts up by one, ending with ll_ysf_message_product_top_parent at
     * 0x7f0a058d.
     */
    public static final int ll_3d = 0x7f0a0541;
    public static final int ll_address = 0x7f0a0542;
    public static final int ll_alert = 0x7f0a0543;
    public static final int ll_background = 0x7f0a0544;
    public static final int ll_buy_in_time = 0x7f0a0545;
    public static final int ll_buy_in_time_before = 0x7f0a0546;
    public static final int ll_check = 0x7f0a0547;
    public static final int ll_container_main = 0x7f0a0548;
    public static final int ll_content = 0x7f0a0549;
    public static final int ll_custom_service = 0x7f0a054a;
    public static final int ll_download_progress = 0x7f0a054b;
    public static final int ll_download_status = 0x7f0a054c;
    public static final int ll_emoji_layout_bottom_parent = 0x7f0a054d;
    public static final int ll_end = 0x7f0a054e;
    public static final int ll_exchange_goods = 0x7f0a054f;
    public static final int ll_filter_action = 0x7f0a0550;
    public static final int ll_groupbug_item = 0x7f0a0551;
    public static final int ll_hd = 0x7f0a0552;
    public static final int ll_hot = 0x7f0a0553;
    public static final int ll_hot_keyword = 0x7f0a0554;
    public static final int ll_hot_search = 0x7f0a0555;
    public static final int ll_image = 0x7f0a0556;
    public static final int ll_image_video = 0x7f0a0557;
    public static final int ll_images = 0x7f0a0558;
    public static final int ll_img = 0x7f0a0559;
    /**
     * A digit also sorts below the underscore. ll_index1 (0x7f0a055a) and ll_index2 (0x7f0a055b)
     * therefore come before ll_index_bottom (0x7f0a055c). Then ll_index_bottom1 follows at
     * 0x7f0a055d, because the shorter name is a prefix of the longer one and sorts first.
     */
    public static final int ll_index1 = 0x7f0a055a;
    public static final int ll_index2 = 0x7f0a055b;
    public static final int ll_index_bottom = 0x7f0a055c;
    public static final int ll_index_bottom1 = 0x7f0a055d;
    public static final int ll_indicator = 0x7f0a055e;
    public static final int ll_info = 0x7f0a055f;
    public static final int ll_input = 0x7f0a0560;
    public static final int ll_left = 0x7f0a0561;
    public static final int ll_load_empty_parent = 0x7f0a0562;
    public static final int ll_load_fail_parent = 0x7f0a0563;
    public static final int ll_logistics_info = 0x7f0a0564;
    public static final int ll_message_fragment_ad = 0x7f0a0565;
    public static final int ll_message_item_detail_parent = 0x7f0a0566;
    public static final int ll_middle = 0x7f0a0567;
    public static final int ll_nim_message_item_text_parent = 0x7f0a0568;
    public static final int ll_order_bottom = 0x7f0a0569;
    public static final int ll_order_coupon = 0x7f0a056a;
    public static final int ll_order_fapiao_email = 0x7f0a056b;
    /**
     * The four numbered ll_order_fapiao_info entries hold 0x7f0a056c through 0x7f0a056f in digit
     * order. ll_order_fapiao_info_none follows at 0x7f0a0570, because the underscore after "info"
     * sorts above every digit.
     */
    public static final int ll_order_fapiao_info1 = 0x7f0a056c;
    public static final int ll_order_fapiao_info2 = 0x7f0a056d;
    public static final int ll_order_fapiao_info3 = 0x7f0a056e;
    public static final int ll_order_fapiao_info4 = 0x7f0a056f;
    public static final int ll_order_fapiao_info_none = 0x7f0a0570;
    public static final int ll_order_fapiao_status = 0x7f0a0571;
    public static final int ll_order_fapiao_title_type = 0x7f0a0572;
    public static final int ll_order_jbDiscount = 0x7f0a0573;
    public static final int ll_order_note = 0x7f0a0574;
    public static final int ll_order_payPrice = 0x7f0a0575;
    public static final int ll_order_pay_info1 = 0x7f0a0576;
    public static final int ll_order_pay_info2 = 0x7f0a0577;
    public static final int ll_order_return_status = 0x7f0a0578;
    public static final int ll_order_send_info = 0x7f0a0579;
    public static final int ll_order_send_info2 = 0x7f0a057a;
    public static final int ll_order_wuliu = 0x7f0a057b;
    public static final int ll_product = 0x7f0a057c;
    public static final int ll_profile = 0x7f0a057d;
    public static final int ll_quick_buy = 0x7f0a057e;
    public static final int ll_refund_amount = 0x7f0a057f;
    public static final int ll_result = 0x7f0a0580;
    public static final int ll_return_and_exchange = 0x7f0a0581;
    public static final int ll_return_of_goods = 0x7f0a0582;
    /**
     * ll_right (0x7f0a0583) and llRight (0x7f0a053f) are separate constants 0x44, or 68, apart.
     * Code that looks up a view by one will not find a view tagged with the other, so the exact
     * spelling at each use site decides which id is meant.
     */
    public static final int ll_right = 0x7f0a0583;
    /**
     * ll_root likewise differs from llRoot: 0x7f0a0584 minus 0x7f0a0540 is also 0x44. The two ids
     * cannot be swapped for each other in findViewById-style lookups or in switch labels.
     */
    public static final int ll_root = 0x7f0a0584;
    public static final int ll_search = 0x7f0a0585;
    public static final int ll_seekbar_container = 0x7f0a0586;
    public static final int ll_series = 0x7f0a0587;
    public static final int ll_share = 0x7f0a0588;
    public static final int ll_time = 0x7f0a0589;
    public static final int ll_tv_view_times = 0x7f0a058a;
    public static final int ll_wrap = 0x7f0a058b;
    public static final int ll_wrap_all = 0x7f0a058c;
    public static final int ll_ysf_message_product_top_parent = 0x7f0a058d;
    /**
     * lll sorts after all the ll_ names because its third character, 'l' (0x6c), is above the
     * underscore (0x5f). It comes right after ll_ysf_message_product_top_parent at 0x7f0a058d.
     */
    public static final int lll = 0x7f0a058e;
    public static final int lly = 0x7f0a058f;
    /**
     * The three load_more_ entries are consecutive, 0x7f0a0590 to 0x7f0a0592. A range check such
     * as id >= load_more_load_end_view && id <= load_more_loading_view would hold only for these
     * three among the values shown. It relies on the current numbering, which shifts whenever an
     * entry is added between them by name.
     */
    public static final int load_more_load_end_view = 0x7f0a0590;
    public static final int load_more_load_fail_view = 0x7f0a0591;
    public static final int load_more_loading_view = 0x7f0a0592;
    /**
     * loading is a prefix of loadingView and loading_layout, so it comes first. 'V' (0x56) then
     * sorts below '_' (0x5f), which is why loadingView takes 0x7f0a0594 before the loading_ names
     * that start at 0x7f0a0595.
     */
    public static final int loading = 0x7f0a0593;
    public static final int loadingView = 0x7f0a0594;
    public static final int loading_layout = 0x7f0a0595;
    public static final int loading_pbar = 0x7f0a0596;
    public static final int loading_progress = 0x7f0a0597;
    public static final int loading_text = 0x7f0a0598;
    public static final int loading_text2 = 0x7f0a0599;
    public static final int locationFailedTv = 0x7f0a059a;
    public static final int location_info = 0x7f0a059b;
    public static final int location_pin = 0x7f0a059c;
    public static final int log_check = 0x7f0a059d;
    public static final int loginGetVerificationTv = 0x7f0a059e;
    public static final int logisticTopLine = 0x7f0a059f;
    public static final int logistics = 0x7f0a05a0;
    public static final int logisticsTv = 0x7f0a05a1;
    public static final int logoutTv = 0x7f0a05a2;
    public static final int longImg = 0x7f0a05a3;
    public static final int look = 0x7f0a05a4;
    public static final int lookInfo = 0x7f0a05a5;
    public static final int lookMore = 0x7f0a05a6;
    public static final int lookOrder = 0x7f0a05a7;
    public static final int lv_circularring = 0x7f0a05a8;
    public static final int lv_home = 0x7f0a05a9;
    public static final int lv_menu = 0x7f0a05aa;
    /**
     * mWebview precedes magicIndicator because 'W' (0x57) is below 'a' (0x61) in the second
     * character. It therefore holds 0x7f0a05ab, one below magicIndicator.
     */
    public static final int mWebview = 0x7f0a05ab;
    /**
     * magicIndicator (0x7f0a05ac), magic_indicator (0x7f0a05ad) and magic_indicator_class
     * (0x7f0a05ae) are three distinct ids in a row. Differing only in case and underscores, each
     * must be referenced by its exact name.
     */
    public static final int magicIndicator = 0x7f0a05ac;
    public static final int magic_indicator = 0x7f0a05ad;
    public static final int magic_indicator_class = 0x7f0a05ae;
    public static final int mailIv = 0x7f0a05af;
    public static final int mailLabelTv = 0x7f0a05b0;
    public static final int mail_view_content_layout = 0x7f0a05b1;
    public static final int mainLl = 0x7f0a05b2;
    public static final int mainStoneInfoView = 0x7f0a05b3;
    public static final int main_content = 0x7f0a05b4;
    public static final int mainframe_error_container_id = 0x7f0a05b5;
    public static final int mainframe_error_viewsub_id = 0x7f0a05b6;
    public static final int maintenanceLl = 0x7f0a05b7;
    public static final int mallLabel = 0x7f0a05b8;
    public static final int mallRly = 0x7f0a05b9;
    public static final int mallSaleAfterTv = 0x7f0a05ba;
    public static final int mallSubTitle = 0x7f0a05bb;
    public static final int marker_address = 0x7f0a05bc;
    public static final int mask = 0x7f0a05bd;
    public static final int maskView = 0x7f0a05be;
    public static final int mask_item = 0x7f0a05bf;
    public static final int masked = 0x7f0a05c0;
    public static final int match_constraint = 0x7f0a05c1;
    public static final int match_parent = 0x7f0a05c2;
    public static final int materialTv = 0x7f0a05c3;
    public static final int materialValue = 0x7f0a05c4;
    /**
     * The material_ names from material_clock_display to material_value_index cover 0x7f0a05c5 to
     * 0x7f0a05d7. That is 0x12 + 1 = 19 consecutive ids, matching the 19 fields listed.
     */
    public static final int material_clock_display = 0x7f0a05c5;
    public static final int material_clock_face = 0x7f0a05c6;
    public static final int material_clock_hand = 0x7f0a05c7;
    public static final int material_clock_period_am_button = 0x7f0a05c8;
    public static final int material_clock_period_pm_button = 0x7f0a05c9;
    public static final int material_clock_period_toggle = 0x7f0a05ca;
    public static final int material_hour_text_input = 0x7f0a05cb;
    public static final int material_hour_tv = 0x7f0a05cc;
    public static final int material_label = 0x7f0a05cd;
    public static final int material_minute_text_input = 0x7f0a05ce;
    public static final int material_minute_tv = 0x7f0a05cf;
    public static final int material_textinput_timepicker = 0x7f0a05d0;
    public static final int material_timepicker_cancel_button = 0x7f0a05d1;
    public static final int material_timepicker_container = 0x7f0a05d2;
    public static final int material_timepicker_edit_text = 0x7f0a05d3;
    public static final int material_timepicker_mode_button = 0x7f0a05d4;
    public static final int material_timepicker_ok_button = 0x7f0a05d5;
    public static final int material_timepicker_view = 0x7f0a05d6;
    public static final int material_value_index = 0x7f0a05d7;
    /**
     * materials follows material_value_index at 0x7f0a05d8 rather than preceding the material_
     * block, because the 's' (0x73) after "material" sorts above the underscore (0x5f).
     */
    public static final int materials = 0x7f0a05d8;
    public static final int maxPriceEt = 0x7f0a05d9;
    public static final int maxWeight = 0x7f0a05da;
    public static final int mc = 0x7f0a05db;
    public static final int mcvChat = 0x7f0a05dc;
    public static final int mcvLogistics = 0x7f0a05dd;
    public static final int mcvNotify = 0x7f0a05de;
    public static final int measure = 0x7f0a05df;
    public static final int mediaCl = 0x7f0a05e0;
    public static final int media_actions = 0x7f0a05e1;
    public static final int media_image = 0x7f0a05e2;
    public static final int mem_change = 0x7f0a05e3;
    public static final int memberEnter = 0x7f0a05e4;
    public static final int memberIcon = 0x7f0a05e5;
    public static final int memberLevel = 0x7f0a05e6;
    public static final int memberLevelIv = 0x7f0a05e7;
    public static final int memberLly = 0x7f0a05e8;
    public static final int memberMaskView = 0x7f0a05e9;
    public static final int memberName = 0x7f0a05ea;
    public static final int memberOneLly = 0x7f0a05eb;
    public static final int memberRcy = 0x7f0a05ec;
    public static final int memberShow = 0x7f0a05ed;
    public static final int memberView = 0x7f0a05ee;
    public static final int member_list = 0x7f0a05ef;
    public static final int menuCl = 0x7f0a05f0;
    public static final int menuTop = 0x7f0a05f1;
    public static final int menu_button = 0x7f0a05f2;
    public static final int menu_button_click_layout = 0x7f0a05f3;
    public static final int menu_crop = 0x7f0a05f4;
    public static final int menu_dialog_items_root = 0x7f0a05f5;
    public static final int menu_loader = 0x7f0a05f6;
    public static final int menu_select_icon = 0x7f0a05f7;
    /**
     * message is a prefix of every name after it down to messsage_content_layout, so it takes the
     * lowest value of that stretch, 0x7f0a05f8. The camel-case message names come next because
     * uppercase sorts below the underscore.
     */
    public static final int message = 0x7f0a05f8;
    public static final int messageActivityBottomLayout = 0x7f0a05f9;
    public static final int messageActivityLayout = 0x7f0a05fa;
    public static final int messageIv = 0x7f0a05fb;
    public static final int messageListView = 0x7f0a05fc;
    public static final int messageRv = 0x7f0a05fd;
    public static final int messageTowRcl = 0x7f0a05fe;
    public static final int message_activity_background = 0x7f0a05ff;
    public static final int message_activity_list_view_container = 0x7f0a0600;
    public static final int message_fragment_container = 0x7f0a0601;
    /**
     * The message_item_ names run from message_item_alert at 0x7f0a0602 to message_item_video_play
     * at 0x7f0a0620. That is 0x1e + 1 = 31 consecutive ids, one per field listed.
     */
    public static final int message_item_alert = 0x7f0a0602;
    public static final int message_item_audio_container = 0x7f0a0603;
    public static final int message_item_audio_duration = 0x7f0a0604;
    public static final int message_item_audio_playing_animation = 0x7f0a0605;
    public static final int message_item_audio_unread_indicator = 0x7f0a0606;
    public static final int message_item_body = 0x7f0a0607;
    public static final int message_item_content = 0x7f0a0608;
    public static final int message_item_file_icon_image = 0x7f0a0609;
    public static final int message_item_file_name_label = 0x7f0a060a;
    public static final int message_item_file_status_label = 0x7f0a060b;
    public static final int message_item_location_address = 0x7f0a060c;
    public static final int message_item_location_image = 0x7f0a060d;
    public static final int message_item_name_icon = 0x7f0a060e;
    public static final int message_item_name_layout = 0x7f0a060f;
    public static final int message_item_nickname = 0x7f0a0610;
    public static final int message_item_notification_label = 0x7f0a0611;
    public static final int message_item_portrait_left = 0x7f0a0612;
    public static final int message_item_portrait_right = 0x7f0a0613;
    public static final int message_item_progress = 0x7f0a0614;
    public static final int message_item_rich_gif = 0x7f0a0615;
    public static final int message_item_thumb_cover = 0x7f0a0616;
    public static final int message_item_thumb_progress_bar = 0x7f0a0617;
    public static final int message_item_thumb_progress_cover = 0x7f0a0618;
    public static final int message_item_thumb_progress_text = 0x7f0a0619;
    public static final int message_item_thumb_thumbnail = 0x7f0a061a;
    public static final int message_item_time = 0x7f0a061b;
    public static final int message_item_unsupport_container = 0x7f0a061c;
    public static final int message_item_unsupport_desc = 0x7f0a061d;
    public static final int message_item_unsupport_image = 0x7f0a061e;
    public static final int message_item_unsupport_title = 0x7f0a061f;
    public static final int message_item_video_play = 0x7f0a0620;
    public static final int message_list_empty_hint = 0x7f0a0621;
    public static final int message_sending_pb = 0x7f0a0622;
    public static final int message_status_iv = 0x7f0a0623;
    public static final int message_tips_label = 0x7f0a0624;
    /**
     * messages_list_layout sorts after every message_ name because 's' (0x73) is above the
     * underscore. messsage_content_layout follows it at 0x7f0a0626, because its fifth character,
     * 's', is above the 'a' in "messa".
     */
    public static final int messages_list_layout = 0x7f0a0625;
    public static final int messsage_content_layout = 0x7f0a0626;
    public static final int mi = 0x7f0a0627;
    public static final int miTag = 0x7f0a0628;
    /**
     * mi_Indicator uses an uppercase letter after the underscore. Only the characters before it
     * set its place: "mi_" sorts above "miTag" because '_' (0x5f) is above 'T' (0x54), which puts
     * it at 0x7f0a0629.
     */
    public static final int mi_Indicator = 0x7f0a0629;
    public static final int middle = 0x7f0a062a;
    public static final int min = 0x7f0a062b;
    public static final int minPriceEt = 0x7f0a062c;
    public static final int minWeight = 0x7f0a062d;
    public static final int mini = 0x7f0a062e;
    public static final int miniTitle = 0x7f0a062f;
    public static final int minute = 0x7f0a0630;
    public static final int minutesDot = 0x7f0a0631;
    public static final int mirror = 0x7f0a0632;
    public static final int mixed = 0x7f0a0633;
    public static final int modifyPhoneBottomLine = 0x7f0a0634;
    public static final int modifyPhoneTv = 0x7f0a0635;
    public static final int moneyGem = 0x7f0a0636;
    public static final int monospace = 0x7f0a0637;
    public static final int month = 0x7f0a0638;
    public static final int month_grid = 0x7f0a0639;
    public static final int month_navigation_bar = 0x7f0a063a;
    public static final int month_navigation_fragment_toggle = 0x7f0a063b;
    public static final int month_navigation_next = 0x7f0a063c;
    public static final int month_navigation_previous = 0x7f0a063d;
    public static final int month_title = 0x7f0a063e;
    public static final int moreBtn = 0x7f0a063f;
    public static final int moreNew = 0x7f0a0640;
    public static final int moreRed = 0x7f0a0641;
    public static final int moreTagFl = 0x7f0a0642;
    public static final int moreTv = 0x7f0a0643;
    public static final int more_btn = 0x7f0a0644;
    public static final int more_groups = 0x7f0a0645;
    public static final int motion_base = 0x7f0a0646;
    /**
     * msgLl comes before msg_body_tv because 'L' (0x4c) is below '_' (0x5f). It takes 0x7f0a0647,
     * and the msg_ entries then run from 0x7f0a0648 to 0x7f0a064f.
     */
    public static final int msgLl = 0x7f0a0647;
    public static final int msg_body_tv = 0x7f0a0648;
    public static final int msg_content_fl = 0x7f0a0649;
    public static final int msg_content_ll = 0x7f0a064a;
    public static final int msg_forward_content = 0x7f0a064b;
    public static final int msg_forward_title = 0x7f0a064c;
    public static final int msg_progressBar = 0x7f0a064d;
    public static final int msg_tv_live_name = 0x7f0a064e;
    public static final int msg_tv_live_status = 0x7f0a064f;
    public static final int msl_empty_view = 0x7f0a0650;
    public static final int msl_empty_view_tv = 0x7f0a0651;
    /**
     * The mtrl_ names cover 0x7f0a0652 through 0x7f0a0668. That is 0x16 + 1 = 23 consecutive ids,
     * matching the 23 fields in the block.
     */
    public static final int mtrl_anchor_parent = 0x7f0a0652;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0653;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0654;
    public static final int mtrl_calendar_frame = 0x7f0a0655;
    public static final int mtrl_calendar_main_pane = 0x7f0a0656;
    public static final int mtrl_calendar_months = 0x7f0a0657;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0658;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0659;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a065a;
    public static final int mtrl_card_checked_layer_id = 0x7f0a065b;
    public static final int mtrl_child_content_container = 0x7f0a065c;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a065d;
    public static final int mtrl_motion_snapshot_view = 0x7f0a065e;
    public static final int mtrl_picker_fullscreen = 0x7f0a065f;
    public static final int mtrl_picker_header = 0x7f0a0660;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0661;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0662;
    public static final int mtrl_picker_header_toggle = 0x7f0a0663;
    public static final int mtrl_picker_text_input_date = 0x7f0a0664;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0665;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0666;
    public static final int mtrl_picker_title_text = 0x7f0a0667;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0668;
    public static final int multi_image_view = 0x7f0a0669;
    public static final int multiply = 0x7f0a066a;
    public static final int musicSeekBar = 0x7f0a066b;
    public static final int myAddress = 0x7f0a066c;
    public static final int myCollect = 0x7f0a066d;
    public static final int myCommentTv = 0x7f0a066e;
    public static final int myCouponTv = 0x7f0a066f;
    public static final int myFavoriteTv = 0x7f0a0670;
    public static final int myGem = 0x7f0a0671;
    public static final int myIncomeTv = 0x7f0a0672;
    public static final int myInviteTv = 0x7f0a0673;
    public static final int myRecommend = 0x7f0a0674;
    public static final int myRedMoney = 0x7f0a0675;
    public static final int myShop = 0x7f0a0676;
    public static final int myShopLly = 0x7f0a0677;
    public static final int my_location = 0x7f0a0678;
    public static final int myfollowTv = 0x7f0a0679;
    public static final int myplayerView = 0x7f0a067a;
    public static final int name = 0x7f0a067b;
    public static final int nameEt = 0x7f0a067c;
    public static final int nameTv = 0x7f0a067d;
    public static final int name_layout = 0x7f0a067e;
    /**
     * The four navigation_bar_item_ ids are consecutive, 0x7f0a067f to 0x7f0a0682.
     * navigation_header_container follows at 0x7f0a0683, because 'h' is above 'b' at the first
     * character where the names differ.
     */
    public static final int navigation_bar_item_icon_view = 0x7f0a067f;
    public static final int navigation_bar_item_labels_group = 0x7f0a0680;
    public static final int navigation_bar_item_large_label_view = 0x7f0a0681;
    public static final int navigation_bar_item_small_label_view = 0x7f0a0682;
    public static final int navigation_header_container = 0x7f0a0683;
    public static final int negativeTv = 0x7f0a0684;
    public static final int net_speed = 0x7f0a0685;
    public static final int never = 0x7f0a0686;
    /**
     * neverCompleteToEnd and neverCompleteToStart follow never, of which both names are
     * extensions. Among the two, "End" sorts before "Start" because 'E' (0x45) is below 'S'
     * (0x53).
     */
    public static final int neverCompleteToEnd = 0x7f0a0687;
    public static final int neverCompleteToStart = 0x7f0a0688;
    public static final int new_message_tip_head_image_view = 0x7f0a0689;
    public static final int new_message_tip_layout = 0x7f0a068a;
    public static final int new_message_tip_text_view = 0x7f0a068b;
    public static final int nextTv = 0x7f0a068c;
    public static final int nickname_container = 0x7f0a068d;
    public static final int nim_message_emoticon_container = 0x7f0a068e;
    public static final int nim_message_item_text_body = 0x7f0a068f;
    public static final int noAddressFl = 0x7f0a0690;
    public static final int noAddressTv = 0x7f0a0691;
    public static final int noCouponLly = 0x7f0a0692;
    public static final int noCouponSelectIv = 0x7f0a0693;
    public static final int noEt = 0x7f0a0694;
    public static final int noGoodCly = 0x7f0a0695;
    public static final int noModeTv = 0x7f0a0696;
    public static final int noRedMoneyLly = 0x7f0a0697;
    public static final int noScroll = 0x7f0a0698;
    public static final int noState = 0x7f0a0699;
    public static final int no_good = 0x7f0a069a;
    public static final int none = 0x7f0a069b;
    public static final int normal = 0x7f0a069c;
    public static final int normal_price_layout = 0x7f0a069d;
    public static final int north = 0x7f0a069e;
    public static final int notice = 0x7f0a069f;
    public static final int noticeView = 0x7f0a06a0;
    public static final int notice_content = 0x7f0a06a1;
    public static final int notice_content_extra = 0x7f0a06a2;
    public static final int notification_background = 0x7f0a06a3;
    public static final int notification_main_column = 0x7f0a06a4;
    public static final int notification_main_column_container = 0x7f0a06a5;
    public static final int notifyTv = 0x7f0a06a6;
    public static final int nowrap = 0x7f0a06a7;
    public static final int num = 0x7f0a06a8;
    public static final int numEt = 0x7f0a06a9;
    public static final int numLabelTv = 0x7f0a06aa;
    public static final int numTv = 0x7f0a06ab;
    public static final int number = 0x7f0a06ac;
    public static final int number_edit = 0x7f0a06ad;
    /**
     * o2oDeliveryRl through o2oInfoLl sort ahead of off, because the digit '2' (0x32) is below the
     * letter 'f'. That places them at 0x7f0a06ae to 0x7f0a06b0.
     */
    public static final int o2oDeliveryRl = 0x7f0a06ae;
    public static final int o2oInfoCl = 0x7f0a06af;
    public static final int o2oInfoLl = 0x7f0a06b0;
    public static final int off = 0x7f0a06b1;
    public static final int ok_btn = 0x7f0a06b2;
    public static final int oldPrice = 0x7f0a06b3;
    public static final int oldPriceTv = 0x7f0a06b4;
    public static final int on = 0x7f0a06b5;
    public static final int one = 0x7f0a06b6;
    public static final int oneCostPrice = 0x7f0a06b7;
    public static final int onePrice = 0x7f0a06b8;
    public static final int onePriceCly = 0x7f0a06b9;
    public static final int onePriceStock = 0x7f0a06ba;
    public static final int oneRedMoney = 0x7f0a06bb;
    public static final int opera_button = 0x7f0a06bc;
    /**
     * options1 to options3 hold 0x7f0a06bd to 0x7f0a06bf in digit order. optionspicker follows at
     * 0x7f0a06c0, because any lowercase letter sorts above every digit.
     */
    public static final int options1 = 0x7f0a06bd;
    public static final int options2 = 0x7f0a06be;
    public static final int options3 = 0x7f0a06bf;
    public static final int optionspicker = 0x7f0a06c0;
    public static final int order = 0x7f0a06c1;
    /**
     * The orderDetail entries come right after order (0x7f0a06c1), because 'D' (0x44) is the
     * lowest uppercase letter that follows "order" in this block. The orderDetail names run up to
     * orderDetailTitleStatus at 0x7f0a06c7.
     */
    public static final int orderDetailPayPrice = 0x7f0a06c2;
    public static final int orderDetailRecipientsAddress = 0x7f0a06c3;
    public static final int orderDetailRecipientsName = 0x7f0a06c4;
    public static final int orderDetailRecipientsPhone = 0x7f0a06c5;
    public static final int orderDetailStatus = 0x7f0a06c6;
    public static final int orderDetailTitleStatus = 0x7f0a06c7;
    public static final int orderImage = 0x7f0a06c8;
    public static final int orderImageListView = 0x7f0a06c9;
    public static final int orderIndicator = 0x7f0a06ca;
    public static final int orderLeftBtn = 0x7f0a06cb;
    public static final int orderNo = 0x7f0a06cc;
    public static final int orderNote = 0x7f0a06cd;
    public static final int orderNumLabelTv = 0x7f0a06ce;
    public static final int orderNumTv = 0x7f0a06cf;
    public static final int orderPrice = 0x7f0a06d0;
    public static final int orderPriceLly = 0x7f0a06d1;
    public static final int orderRightBtn = 0x7f0a06d2;
    public static final int orderStatusImg = 0x7f0a06d3;
    /**
     * Each orderStatusTvN name is a prefix of orderStatusTvNImg, so the two alternate: Tv1 at
     * 0x7f0a06d4, Tv1Img at 0x7f0a06d5, Tv2 at 0x7f0a06d6, and so on. orderStatusTv5 has no Img
     * partner and ends this run at 0x7f0a06dc.
     */
    public static final int orderStatusTv1 = 0x7f0a06d4;
    public static final int orderStatusTv1Img = 0x7f0a06d5;
    public static final int orderStatusTv2 = 0x7f0a06d6;
    public static final int orderStatusTv2Img = 0x7f0a06d7;
    public static final int orderStatusTv3 = 0x7f0a06d8;
    public static final int orderStatusTv3Img = 0x7f0a06d9;
    public static final int orderStatusTv4 = 0x7f0a06da;
    public static final int orderStatusTv4Img = 0x7f0a06db;
    public static final int orderStatusTv5 = 0x7f0a06dc;
    public static final int orderTimeTv = 0x7f0a06dd;
    /**
     * order_info and order_status come after every camel-case order name, because the underscore
     * (0x5f) is above all uppercase letters. They take 0x7f0a06de and 0x7f0a06df.
     */
    public static final int order_info = 0x7f0a06de;
    public static final int order_status = 0x7f0a06df;
    public static final int orgEt = 0x7f0a06e0;
    public static final int orgLabelTv = 0x7f0a06e1;
    public static final int orgRbtn = 0x7f0a06e2;
    public static final int orgTitleCl = 0x7f0a06e3;
    public static final int other = 0x7f0a06e4;
    public static final int outline = 0x7f0a06e5;
    public static final int outmost_container = 0x7f0a06e6;
    /**
     * outsideFl holds the highest value in the class, 0x7f0a06e7, which is 0x1a8 = 424 above
     * llRight. That makes 425 fields in all. Every value is below Integer.MAX_VALUE (0x7fffffff),
     * so all ids here are positive ints, and comparisons or sorts on them need no unsigned
     * handling.
     */
    public static final int outsideFl = 0x7f0a06e7;
}
