/*
 * Holds a flat table of named int ids that other code reads as static fields; there are no methods
 * and no state beyond these values. Most fields are compile-time constants. Any class that reads
 * them gets the number copied into its own compiled code, so changing a value here takes effect
 * only after those callers are recompiled. Twenty fields are blank finals, assigned once in the
 * static initializer at the end. Reading one of those runs this class's initialization first and
 * then fetches the value at run time. Names are listed in character-code order, upper case before
 * lower case, and in most places the values rise along with that order.
 */
package vip.jpark.app.login;

/**
 * Final, so it cannot be subclassed, but it declares no constructor and so gets an implicit public
 * one. `new LoginViewIds()` therefore compiles, though the instance carries nothing because every
 * member is static.
 */
public final class LoginViewIds {
	/**
	 * Each field with an inline literal is a constant variable, so readers in other classes embed
	 * the literal itself. Reading it does not trigger initialization of this class, and a stale
	 * caller keeps the old number until it is rebuilt.
	 */
	public static final int BaseQuickAdapter_databinding_support = 2131361795;
	public static final int BaseQuickAdapter_dragging_support = 2131361796;
	public static final int BaseQuickAdapter_swiping_support = 2131361797;
	/**
	 * The values are not contiguous: this one is 2131361798 and the next field, FixedBehind, is
	 * 2131361801. No id can be derived from its neighbour by adding one.
	 */
	public static final int BaseQuickAdapter_viewholder_support = 2131361798;
	public static final int FixedBehind = 2131361801;
	public static final int FixedFront = 2131361802;
	public static final int MatchLayout = 2131361804;
	public static final int Scale = 2131361812;
	/**
	 * Differs from shareImgVideoUrlDto only by the case of its first letter, and the values differ
	 * too (2131361813 here against 2131363945 there). Java treats them as two separate fields, so
	 * a wrong capital silently picks the other id.
	 */
	public static final int ShareImgVideoUrlDto = 2131361813;
	public static final int Translate = 2131361823;
	/**
	 * The clickable-span action comes just before the numbered actions, at 2131361826, one below
	 * accessibility_custom_action_0.
	 */
	public static final int accessibility_action_clickable_span = 2131361826;
	/**
	 * The numbered custom actions are ordered by their names as text, not as numbers, and the
	 * values follow that text order. For example, _0 = 2131361827, _1 = 2131361828, _10 =
	 * 2131361829 and _2 = 2131361839. An index therefore cannot be turned into an id by adding it
	 * to _0's value; it must be mapped field by field.
	 */
	public static final int accessibility_custom_action_0 = 2131361827;
	public static final int accessibility_custom_action_1 = 2131361828;
	public static final int accessibility_custom_action_10 = 2131361829;
	public static final int accessibility_custom_action_11 = 2131361830;
	public static final int accessibility_custom_action_12 = 2131361831;
	public static final int accessibility_custom_action_13 = 2131361832;
	public static final int accessibility_custom_action_14 = 2131361833;
	public static final int accessibility_custom_action_15 = 2131361834;
	public static final int accessibility_custom_action_16 = 2131361835;
	public static final int accessibility_custom_action_17 = 2131361836;
	public static final int accessibility_custom_action_18 = 2131361837;
	public static final int accessibility_custom_action_19 = 2131361838;
	/**
	 * Comes after _19 in text order, so its value (2131361839) is eleven above _1's, not one
	 * above.
	 */
	public static final int accessibility_custom_action_2 = 2131361839;
	public static final int accessibility_custom_action_20 = 2131361840;
	public static final int accessibility_custom_action_21 = 2131361841;
	public static final int accessibility_custom_action_22 = 2131361842;
	public static final int accessibility_custom_action_23 = 2131361843;
	public static final int accessibility_custom_action_24 = 2131361844;
	public static final int accessibility_custom_action_25 = 2131361845;
	public static final int accessibility_custom_action_26 = 2131361846;
	public static final int accessibility_custom_action_27 = 2131361847;
	public static final int accessibility_custom_action_28 = 2131361848;
	public static final int accessibility_custom_action_29 = 2131361849;
	/**
	 * Sits after _29 and before _30 in name order, which is why _3 is 2131361850 while _30 is
	 * 2131361851.
	 */
	public static final int accessibility_custom_action_3 = 2131361850;
	public static final int accessibility_custom_action_30 = 2131361851;
	public static final int accessibility_custom_action_31 = 2131361852;
	public static final int accessibility_custom_action_4 = 2131361853;
	public static final int accessibility_custom_action_5 = 2131361854;
	public static final int accessibility_custom_action_6 = 2131361855;
	public static final int accessibility_custom_action_7 = 2131361856;
	public static final int accessibility_custom_action_8 = 2131361857;
	/**
	 * Ends the 32 numbered actions, _0 through _31; their values run from 2131361827 to
	 * 2131361858, a span of 32 numbers.
	 */
	public static final int accessibility_custom_action_9 = 2131361858;
	public static final int action0 = 2131361862;
	public static final int actionTv = 2131361865;
	public static final int action_bar = 2131361867;
	public static final int action_bar_activity_content = 2131361868;
	public static final int action_bar_container = 2131361869;
	public static final int action_bar_right_clickable_text = 2131361870;
	public static final int action_bar_root = 2131361872;
	public static final int action_bar_spinner = 2131361873;
	public static final int action_bar_subtitle = 2131361874;
	public static final int action_bar_title = 2131361875;
	public static final int action_container = 2131361876;
	public static final int action_context_bar = 2131361877;
	public static final int action_divider = 2131361878;
	public static final int action_image = 2131361879;
	public static final int action_list_trigger_button = 2131361880;
	public static final int action_menu_divider = 2131361881;
	public static final int action_menu_presenter = 2131361882;
	public static final int action_mode_bar = 2131361883;
	public static final int action_mode_bar_stub = 2131361884;
	public static final int action_mode_close_button = 2131361885;
	public static final int action_text = 2131361887;
	public static final int actions = 2131361890;
	public static final int actionsLayout = 2131361891;
	public static final int actions_page_indicator = 2131361892;
	public static final int activity_chooser_view_content = 2131361896;
	public static final int adImage = 2131361897;
	public static final int add = 2131361899;
	public static final int addIv = 2131361903;
	public static final int againLoad = 2131361931;
	public static final int agentweb_webview_id = 2131361932;
	public static final int alertTitle = 2131361936;
	public static final int align = 2131361938;
	public static final int all = 2131361941;
	public static final int always = 2131361949;
	public static final int async = 2131361983;
	public static final int audioRecord = 2131361987;
	public static final int auto = 2131361995;
	public static final int back = 2131362000;
	public static final int backIv = 2131362002;
	public static final int barrier = 2131362018;
	/**
	 * Blank final with no initializer here. Java requires it to be assigned exactly once in a
	 * static initializer of this class, so deleting or duplicating its assignment below is a
	 * compile error. Its value, 2131362025, falls between barrier and bl_tr in the numeric
	 * sequence.
	 */
	public static final int bg;
	/**
	 * Blank final like bg; it is set to 2131362031 in the static block. That is just below bl_tr's
	 * 2132362032 neighbour slot, so it fits the rising order of the surrounding names.
	 */
	public static final int bindTv;
	public static final int bl_tr = 2131362032;
	public static final int black = 2131362033;
	public static final int blocking = 2131362034;
	public static final int bottom = 2131362035;
	public static final int bottomLine = 2131362038;
	public static final int bottom_divider_line = 2131362042;
	public static final int bottom_line = 2131362044;
	public static final int bottom_top = 2131362045;
	public static final int br_tl = 2131362050;
	public static final int bt_status_empty_click = 2131362051;
	public static final int bt_status_error_click = 2131362052;
	public static final int btnCheck = 2131362055;
	public static final int btnOk = 2131362056;
	public static final int btnSwitch = 2131362059;
	public static final int btn_cancel = 2131362061;
	public static final int btn_commit = 2131362062;
	public static final int btn_load_fail_reload = 2131362063;
	public static final int btn_neg = 2131362065;
	public static final int btn_pos = 2131362068;
	public static final int btn_tv = 2131362069;
	public static final int btn_update = 2131362070;
	public static final int buttonAudioMessage = 2131362071;
	public static final int buttonPanel = 2131362073;
	public static final int buttonSend = 2131362074;
	public static final int buttonTextMessage = 2131362076;
	public static final int buyLl = 2131362080;
	public static final int cameraView = 2131362087;
	public static final int cancelTv = 2131362096;
	public static final int cancel_action = 2131362097;
	public static final int capture_layout = 2131362100;
	public static final int cardView_11 = 2131362102;
	public static final int cartLl = 2131362105;
	public static final int cb_original = 2131362121;
	public static final int center = 2131362125;
	public static final int check = 2131362148;
	/**
	 * Blank final set in the static initializer to 2131362150, which lies between check
	 * (2131362148) and checked (2131362151). Because it is not a constant variable, it cannot be
	 * used as a case label in a switch statement; compare it with == instead.
	 */
	public static final int checkbox;
	public static final int checked = 2131362151;
	public static final int chooseRl = 2131362159;
	public static final int chronometer = 2131362163;
	public static final int cl_bottom = 2131362180;
	public static final int cl_root = 2131362186;
	public static final int clamp = 2131362190;
	public static final int clearIv = 2131362198;
	/**
	 * Blank final assigned 2131362199 in the static block, one above clearIv (2131362198).
	 */
	public static final int clearTel;
	public static final int close = 2131362205;
	/**
	 * Blank final assigned 2131362207 in the static block; close, just above it, is the constant
	 * 2131362205.
	 */
	public static final int closeIv;
	public static final int compatible = 2131362228;
	public static final int container = 2131362255;
	public static final int content = 2131362257;
	public static final int contentLly = 2131362261;
	public static final int contentPanel = 2131362262;
	public static final int contentText = 2131362265;
	public static final int contentTv = 2131362266;
	public static final int control_download_btn = 2131362273;
	public static final int controls_shadow = 2131362274;
	public static final int controls_wrapper = 2131362275;
	public static final int conversation_pop_list = 2131362276;
	public static final int coordinator = 2131362277;
	public static final int couponLl = 2131362290;
	public static final int couponTv = 2131362294;
	public static final int csLl = 2131362306;
	public static final int custom = 2131362312;
	public static final int customCl = 2131362313;
	public static final int customPanel = 2131362316;
	public static final int custom_layout = 2131362319;
	public static final int decor_content_parent = 2131362341;
	public static final int default_activity_button = 2131362350;
	public static final int deleteIv = 2131362352;
	public static final int desTv = 2131362367;
	public static final int descTv = 2131362369;
	public static final int design_bottom_sheet = 2131362374;
	public static final int design_menu_item_action_area = 2131362375;
	public static final int design_menu_item_action_area_stub = 2131362376;
	public static final int design_menu_item_text = 2131362377;
	public static final int design_navigation_view = 2131362378;
	public static final int dialog_button = 2131362383;
	public static final int dialog_view = 2131362384;
	public static final int displayNameTv = 2131362395;
	public static final int divider = 2131362398;
	public static final int downloadIv = 2131362403;
	public static final int downloadProgressBackground = 2131362404;
	public static final int downloadProgressForeground = 2131362405;
	public static final int downloadProgressText = 2131362406;
	public static final int download_btn = 2131362407;
	public static final int editTextMessage = 2131362439;
	public static final int edit_query = 2131362440;
	public static final int emoj_tab_view = 2131362444;
	public static final int emoj_tab_view_container = 2131362445;
	public static final int emojiLayout = 2131362446;
	public static final int emoji_button = 2131362447;
	public static final int emoticon_picker_view = 2131362448;
	public static final int emotion_icon_pager = 2131362449;
	public static final int empty = 2131362450;
	public static final int empty_view = 2131362454;
	public static final int end = 2131362455;
	public static final int end_padder = 2131362462;
	public static final int equityDesOne = 2131362465;
	public static final int equityDesTwo = 2131362466;
	public static final int equityIconOne = 2131362467;
	public static final int equityIconTwo = 2131362468;
	public static final int equityNameOne = 2131362469;
	public static final int equityNameTwo = 2131362470;
	public static final int error = 2131362471;
	public static final int et_env = 2131362491;
	public static final int et_env_net = 2131362492;
	/**
	 * Blank final assigned 2131362493 in the static block, one above et_env_net (2131362492).
	 * Reading it forces this class to be initialized if it has not been already.
	 */
	public static final int et_mobile;
	public static final int et_search = 2131362500;
	/**
	 * Blank final assigned 2131362503 in the static block; et_search above it is the inline
	 * constant 2131362500.
	 */
	public static final int et_verifyCode;
	/**
	 * The exo_ group spans 22 fields and the 22 values 2131362513 through 2131362534 in name
	 * order, one apart.
	 */
	public static final int exo_ad_overlay = 2131362513;
	public static final int exo_artwork = 2131362514;
	public static final int exo_buffering = 2131362515;
	public static final int exo_content_frame = 2131362516;
	public static final int exo_controller = 2131362517;
	public static final int exo_controller_placeholder = 2131362518;
	public static final int exo_duration = 2131362519;
	public static final int exo_error_message = 2131362520;
	public static final int exo_ffwd = 2131362521;
	public static final int exo_fullscreen = 2131362522;
	public static final int exo_next = 2131362523;
	public static final int exo_overlay = 2131362524;
	public static final int exo_pause = 2131362525;
	public static final int exo_play = 2131362526;
	public static final int exo_position = 2131362527;
	public static final int exo_prev = 2131362528;
	public static final int exo_progress = 2131362529;
	public static final int exo_repeat_toggle = 2131362530;
	public static final int exo_rew = 2131362531;
	public static final int exo_shuffle = 2131362532;
	public static final int exo_shutter = 2131362533;
	public static final int exo_subtitles = 2131362534;
	public static final int exo_track_selection_view = 2131362535;
	public static final int expand_activities_button = 2131362536;
	public static final int expanded_menu = 2131362537;
	/**
	 * The nine fb fields take the nine values 2131362553 through 2131362561, in name order.
	 */
	public static final int fbContent = 2131362553;
	public static final int fbIcon = 2131362554;
	public static final int fbMessage = 2131362555;
	public static final int fbNegativeAction = 2131362556;
	public static final int fbPositiveAction = 2131362557;
	public static final int fbPrimaryAction = 2131362558;
	public static final int fbRoot = 2131362559;
	public static final int fbSecondaryActionContainer = 2131362560;
	public static final int fbTitle = 2131362561;
	public static final int fill = 2131362568;
	public static final int fillCenter = 2131362569;
	public static final int fillEnd = 2131362570;
	public static final int fillStart = 2131362571;
	public static final int filled = 2131362574;
	public static final int firstImg = 2131362587;
	public static final int first_image = 2131362588;
	public static final int fit = 2131362589;
	public static final int fitCenter = 2131362590;
	public static final int fitEnd = 2131362591;
	public static final int fitStart = 2131362592;
	public static final int fixed = 2131362594;
	public static final int fixed_height = 2131362595;
	public static final int fixed_width = 2131362596;
	public static final int flRoot = 2131362601;
	public static final int fl_container = 2131362602;
	public static final int fl_photo_capture_parent = 2131362606;
	public static final int folder_list = 2131362623;
	public static final int forever = 2131362625;
	public static final int fragment = 2131362633;
	public static final int fragment_container = 2131362635;
	public static final int fragment_container_view_tag = 2131362636;
	public static final int front = 2131362641;
	public static final int gapView = 2131362662;
	/**
	 * Blank final assigned 2131362673 in the static block, between gapView (2131362662) and
	 * ghost_view (2131362675).
	 */
	public static final int getCodeTv;
	public static final int ghost_view = 2131362675;
	public static final int ghost_view_holder = 2131362676;
	public static final int glide_custom_view_target_tag = 2131362679;
	public static final int goTop = 2131362686;
	public static final int gone = 2131362689;
	public static final int group_divider = 2131362726;
	public static final int guideline = 2131362738;
	/**
	 * Blank final assigned 2131362742 in the static block, below helpLl (2131362750).
	 */
	public static final int headIv;
	public static final int helpLl = 2131362750;
	public static final int home = 2131362755;
	public static final int homeLl = 2131362759;
	public static final int horizontal = 2131362764;
	public static final int ib_delete = 2131362772;
	public static final int icon = 2131362774;
	public static final int icon_group = 2131362775;
	public static final int id_recycler = 2131362777;
	public static final int image = 2131362783;
	public static final int imageLls = 2131362786;
	public static final int imageView = 2131362790;
	public static final int imageViewPreview = 2131362799;
	public static final int image_flash = 2131362800;
	public static final int image_preview = 2131362802;
	public static final int image_switch = 2131362803;
	public static final int image_text = 2131362804;
	public static final int image_view_crop = 2131362805;
	public static final int image_view_logo = 2131362806;
	public static final int image_view_state_aspect_ratio = 2131362807;
	public static final int image_view_state_rotate = 2131362808;
	public static final int image_view_state_scale = 2131362809;
	public static final int imgEmoji = 2131362812;
	public static final int img_line = 2131362819;
	public static final int immersion_fits_layout_overlap = 2131362822;
	public static final int immersion_navigation_bar_view = 2131362823;
	public static final int immersion_status_bar_view = 2131362824;
	public static final int info = 2131362833;
	public static final int invisible = 2131362843;
	public static final int italic = 2131362854;
	public static final int item_retry = 2131362898;
	public static final int item_touch_helper_previous_elevation = 2131362900;
	/**
	 * The bare name iv and the many iv-prefixed names are separate fields with unrelated values;
	 * iv is 2131362901.
	 */
	public static final int iv = 2131362901;
	public static final int ivArrow = 2131362914;
	public static final int ivImage = 2131362926;
	public static final int ivPicture = 2131362931;
	public static final int ivPlay = 2131362932;
	public static final int iv_dot = 2131362955;
	public static final int iv_empty = 2131362956;
	public static final int iv_error_img = 2131362957;
	public static final int iv_file_icon = 2131362958;
	/**
	 * The three iv_good_ ids happen to be consecutive (2131362962 to 2131362964), but iv_goods
	 * skips a value to 2131362966, so the numbered pattern does not extend to it.
	 */
	public static final int iv_good_1 = 2131362962;
	public static final int iv_good_2 = 2131362963;
	public static final int iv_good_3 = 2131362964;
	public static final int iv_goods = 2131362966;
	public static final int iv_message_item_rich_pic = 2131362985;
	public static final int iv_photo = 2131362989;
	public static final int iv_play = 2131362992;
	public static final int iv_start = 2131363003;
	public static final int iv_status_empty_img = 2131363004;
	public static final int iv_status_error_image = 2131363005;
	public static final int iv_stop_download = 2131363006;
	public static final int iv_upload_error = 2131363011;
	public static final int iv_upload_pic = 2131363012;
	public static final int iv_user = 2131363013;
	public static final int iv_video = 2131363014;
	public static final int iv_ysf_message_product_template = 2131363015;
	public static final int jewelryBoxLl = 2131363023;
	public static final int lLayout_content = 2131363028;
	public static final int labelActivity = 2131363029;
	public static final int labeled = 2131363031;
	public static final int layoutDownload = 2131363033;
	public static final int layout_aspect_ratio = 2131363036;
	public static final int layout_good = 2131363046;
	public static final int layout_rotate_wheel = 2131363058;
	public static final int layout_scale_wheel = 2131363060;
	public static final int layout_scr_bottom = 2131363061;
	public static final int lblVideoFileInfo = 2131363067;
	public static final int lblVideoTimes = 2131363068;
	public static final int left = 2131363069;
	public static final int left_back = 2131363071;
	public static final int left_image = 2131363072;
	public static final int left_layout = 2131363073;
	public static final int left_right = 2131363074;
	public static final int line = 2131363080;
	public static final int line1 = 2131363081;
	public static final int line3 = 2131363083;
	public static final int linear = 2131363091;
	public static final int linearLayout3 = 2131363093;
	public static final int linearLayout4 = 2131363094;
	public static final int listContainer = 2131363096;
	public static final int listMode = 2131363098;
	public static final int list_item = 2131363100;
	public static final int ll = 2131363129;
	public static final int ll_alert = 2131363139;
	public static final int ll_background = 2131363140;
	public static final int ll_content = 2131363145;
	public static final int ll_download_progress = 2131363147;
	public static final int ll_download_status = 2131363148;
	public static final int ll_emoji_layout_bottom_parent = 2131363149;
	public static final int ll_load_empty_parent = 2131363170;
	public static final int ll_load_fail_parent = 2131363171;
	public static final int ll_message_fragment_ad = 2131363173;
	public static final int ll_message_item_detail_parent = 2131363174;
	public static final int ll_nim_message_item_text_parent = 2131363176;
	public static final int ll_root = 2131363204;
	public static final int ll_ysf_message_product_top_parent = 2131363213;
	public static final int lly = 2131363215;
	public static final int load_more_load_end_view = 2131363216;
	public static final int load_more_load_fail_view = 2131363217;
	public static final int load_more_loading_view = 2131363218;
	public static final int loading = 2131363219;
	public static final int loadingView = 2131363220;
	public static final int loading_layout = 2131363221;
	public static final int loading_progress = 2131363223;
	public static final int loading_text = 2131363224;
	public static final int loading_text2 = 2131363225;
	/**
	 * Blank final assigned 2131363230 in the static block, between loading_text2 (2131363225) and
	 * longImg (2131363235).
	 */
	public static final int loginGetVerificationTv;
	public static final int longImg = 2131363235;
	public static final int lookInfo = 2131363237;
	public static final int lv_circularring = 2131363240;
	public static final int mWebview = 2131363243;
	public static final int mail_view_content_layout = 2131363249;
	public static final int mainframe_error_container_id = 2131363253;
	public static final int mainframe_error_viewsub_id = 2131363254;
	public static final int mallSubTitle = 2131363259;
	public static final int masked = 2131363264;
	public static final int media_actions = 2131363297;
	public static final int memberLevel = 2131363302;
	public static final int memberLly = 2131363304;
	public static final int memberOneLly = 2131363307;
	public static final int menu_crop = 2131363316;
	public static final int menu_loader = 2131363318;
	public static final int message = 2131363320;
	public static final int messageActivityBottomLayout = 2131363321;
	public static final int messageActivityLayout = 2131363322;
	public static final int messageListView = 2131363324;
	public static final int message_activity_background = 2131363327;
	public static final int message_activity_list_view_container = 2131363328;
	public static final int message_fragment_container = 2131363329;
	/**
	 * The message_item_ ids rise with their names but have gaps, for example from 2131363339
	 * straight to 2131363349, so their count cannot be inferred from the first and last values.
	 */
	public static final int message_item_audio_container = 2131363331;
	public static final int message_item_audio_duration = 2131363332;
	public static final int message_item_audio_playing_animation = 2131363333;
	public static final int message_item_audio_unread_indicator = 2131363334;
	public static final int message_item_file_icon_image = 2131363337;
	public static final int message_item_file_name_label = 2131363338;
	public static final int message_item_file_status_label = 2131363339;
	public static final int message_item_rich_gif = 2131363349;
	public static final int message_item_thumb_cover = 2131363350;
	public static final int message_item_thumb_progress_bar = 2131363351;
	public static final int message_item_thumb_progress_cover = 2131363352;
	public static final int message_item_thumb_progress_text = 2131363353;
	public static final int message_item_thumb_thumbnail = 2131363354;
	public static final int message_item_unsupport_container = 2131363356;
	public static final int message_item_unsupport_desc = 2131363357;
	public static final int message_item_unsupport_image = 2131363358;
	public static final int message_item_unsupport_title = 2131363359;
	public static final int message_item_video_play = 2131363360;
	public static final int message_tips_label = 2131363364;
	public static final int mini = 2131363374;
	public static final int miniTitle = 2131363375;
	public static final int mirror = 2131363378;
	public static final int mixed = 2131363379;
	public static final int msgLl = 2131363399;
	public static final int msl_empty_view = 2131363408;
	public static final int msl_empty_view_tv = 2131363409;
	public static final int mtrl_child_content_container = 2131363420;
	public static final int mtrl_internal_children_alpha_tag = 2131363421;
	public static final int multiply = 2131363434;
	public static final int musicSeekBar = 2131363435;
	public static final int myplayerView = 2131363450;
	public static final int name = 2131363451;
	/**
	 * Blank final assigned 2131363453 in the static block, two above name (2131363451). The two
	 * are different fields despite the similar names.
	 */
	public static final int nameTv;
	public static final int navigation_header_container = 2131363459;
	public static final int negativeTv = 2131363460;
	public static final int never = 2131363462;
	public static final int new_message_tip_layout = 2131363466;
	public static final int new_message_tip_text_view = 2131363467;
	public static final int nim_message_emoticon_container = 2131363470;
	public static final int nim_message_item_text_body = 2131363471;
	public static final int none = 2131363483;
	public static final int normal = 2131363484;
	public static final int notice_content = 2131363489;
	public static final int notice_content_extra = 2131363490;
	public static final int notification_background = 2131363491;
	public static final int notification_main_column = 2131363492;
	public static final int notification_main_column_container = 2131363493;
	public static final int numTv = 2131363499;
	public static final int off = 2131363505;
	public static final int on = 2131363509;
	public static final int outline = 2131363557;
	public static final int outsideFl = 2131363559;
	public static final int packed = 2131363563;
	/**
	 * The eight page_title fields take the eight values 2131363564 through 2131363571.
	 */
	public static final int page_title = 2131363564;
	public static final int page_title_layout = 2131363565;
	public static final int page_title_left_group = 2131363566;
	public static final int page_title_left_icon = 2131363567;
	public static final int page_title_left_text = 2131363568;
	public static final int page_title_right_group = 2131363569;
	public static final int page_title_right_icon = 2131363570;
	public static final int page_title_right_text = 2131363571;
	public static final int parallax = 2131363573;
	public static final int parent = 2131363577;
	public static final int parentPanel = 2131363579;
	public static final int parent_matrix = 2131363581;
	public static final int pb_download = 2131363589;
	public static final int pb_loading = 2131363590;
	public static final int pb_progress = 2131363591;
	public static final int pb_status_loading = 2131363592;
	public static final int percent = 2131363594;
	public static final int performance = 2131363595;
	/**
	 * Blank final assigned 2131363602 in the static block, below picIv (2131363612).
	 */
	public static final int phoneEt;
	public static final int picIv = 2131363612;
	/**
	 * The picker_ group holds 23 fields over the 23 values 2131363619 through 2131363641.
	 */
	public static final int picker_album_fragment = 2131363619;
	public static final int picker_bottombar = 2131363620;
	public static final int picker_bottombar_preview = 2131363621;
	public static final int picker_bottombar_select = 2131363622;
	public static final int picker_image_folder_listView = 2131363623;
	public static final int picker_image_folder_loading = 2131363624;
	public static final int picker_image_folder_loading_empty = 2131363625;
	public static final int picker_image_folder_loading_tips = 2131363626;
	public static final int picker_image_preview_operator_bar = 2131363627;
	public static final int picker_image_preview_orignal_image = 2131363628;
	public static final int picker_image_preview_orignal_image_tip = 2131363629;
	public static final int picker_image_preview_photos_select = 2131363630;
	public static final int picker_image_preview_root = 2131363631;
	public static final int picker_image_preview_send = 2131363632;
	public static final int picker_image_preview_viewpager = 2131363633;
	public static final int picker_images_gridview = 2131363634;
	public static final int picker_photo_grid_item_img = 2131363635;
	public static final int picker_photo_grid_item_select = 2131363636;
	public static final int picker_photo_grid_item_select_hotpot = 2131363637;
	public static final int picker_photofolder_cover = 2131363638;
	public static final int picker_photofolder_info = 2131363639;
	public static final int picker_photofolder_num = 2131363640;
	public static final int picker_photos_fragment = 2131363641;
	public static final int pictureLeftBack = 2131363642;
	public static final int picture_id_preview = 2131363643;
	public static final int picture_recycler = 2131363644;
	public static final int picture_right = 2131363645;
	public static final int picture_title = 2131363646;
	public static final int picture_tv_cancel = 2131363647;
	public static final int picture_tv_ok = 2131363648;
	public static final int picture_tv_photo = 2131363649;
	public static final int picture_tv_video = 2131363650;
	public static final int pin = 2131363651;
	public static final int play_audio_mode_tips_bar = 2131363655;
	public static final int play_audio_mode_tips_indicator = 2131363656;
	public static final int play_audio_mode_tips_label = 2131363657;
	public static final int pop_dialog_text = 2131363665;
	public static final int pop_menu_icon = 2131363666;
	public static final int pop_menu_label = 2131363667;
	public static final int positiveTv = 2131363673;
	public static final int preview_image = 2131363677;
	public static final int preview_pager = 2131363678;
	public static final int priceTv = 2131363686;
	public static final int profile_icon = 2131363692;
	public static final int profile_icon_group = 2131363693;
	public static final int progressTv = 2131363694;
	public static final int progress_circular = 2131363696;
	public static final int progress_horizontal = 2131363697;
	public static final int progress_wheel = 2131363698;
	public static final int protocolLl = 2131363699;
	public static final int radial = 2131363729;
	public static final int radio = 2131363730;
	public static final int record_btn = 2131363747;
	public static final int record_times = 2131363748;
	public static final int recording_id = 2131363750;
	/**
	 * recycleView and recyclerView are two fields with adjacent but distinct values, 2131363754
	 * and 2131363755; a misspelling selects the other id rather than failing to compile.
	 */
	public static final int recycleView = 2131363754;
	public static final int recyclerView = 2131363755;
	public static final int refresh_loading_indicator = 2131363768;
	public static final int repeat = 2131363776;
	public static final int right = 2131363785;
	public static final int rightArrow = 2131363786;
	public static final int right_icon = 2131363790;
	public static final int right_image = 2131363791;
	public static final int right_image_wrap = 2131363792;
	public static final int right_layout = 2131363793;
	public static final int right_left = 2131363794;
	public static final int right_side = 2131363795;
	public static final int right_text = 2131363796;
	public static final int right_two_image = 2131363797;
	public static final int rlAlbum = 2131363800;
	public static final int rlSeekBar = 2131363806;
	public static final int rlSur = 2131363807;
	public static final int rl_init = 2131363810;
	public static final int root = 2131363817;
	public static final int rootView = 2131363819;
	public static final int rootViewBg = 2131363820;
	public static final int rotate_scroll_wheel = 2131363823;
	public static final int rv = 2131363830;
	public static final int rv_gallery = 2131363842;
	public static final int sLayout_content = 2131363849;
	public static final int saveLocal = 2131363860;
	public static final int saveTv = 2131363861;
	public static final int save_non_transition_alpha = 2131363862;
	public static final int save_overlay_view = 2131363863;
	public static final int scale_scroll_wheel = 2131363870;
	public static final int screen = 2131363873;
	public static final int screen_lock_layout = 2131363874;
	public static final int scrollIndicatorDown = 2131363876;
	public static final int scrollIndicatorUp = 2131363877;
	/**
	 * scrollView and scroll_view are likewise distinct, 2131363878 and 2131363879.
	 */
	public static final int scrollView = 2131363878;
	public static final int scroll_view = 2131363879;
	public static final int scrollable = 2131363880;
	public static final int search_badge = 2131363887;
	public static final int search_bar = 2131363888;
	public static final int search_block = 2131363889;
	public static final int search_button = 2131363890;
	public static final int search_close_btn = 2131363891;
	public static final int search_edit_frame = 2131363892;
	public static final int search_go_btn = 2131363893;
	public static final int search_mag_icon = 2131363894;
	public static final int search_plate = 2131363895;
	public static final int search_src_text = 2131363896;
	public static final int search_voice_btn = 2131363897;
	/**
	 * Blank final assigned 2131363902 in the static block, below selectImg (2131363907).
	 */
	public static final int seekBar;
	public static final int selectImg = 2131363907;
	public static final int select_bar_layout = 2131363913;
	public static final int select_dialog_listview = 2131363915;
	public static final int selected = 2131363916;
	public static final int send_message_button = 2131363923;
	public static final int shareCly = 2131363942;
	public static final int shareCodeUrl = 2131363943;
	public static final int shareFriend = 2131363944;
	/**
	 * Lower-case twin of ShareImgVideoUrlDto; this one is 2131363945.
	 */
	public static final int shareImgVideoUrlDto = 2131363945;
	public static final int shareLl = 2131363946;
	public static final int shareLocal = 2131363947;
	public static final int sharePicture = 2131363948;
	public static final int sharePyqTv = 2131363949;
	public static final int shareQqTv = 2131363950;
	public static final int shareWeiBoTv = 2131363951;
	public static final int shareWx = 2131363952;
	public static final int shareWxTv = 2131363953;
	public static final int shortcut = 2131363957;
	public static final int showIv = 2131363960;
	public static final int showText = 2131363962;
	public static final int show_message = 2131363966;
	public static final int sizeFl = 2131363973;
	public static final int snackbar_action = 2131363980;
	public static final int snackbar_text = 2131363981;
	public static final int soldOutIv = 2131363989;
	public static final int spacer = 2131363996;
	public static final int special_effects_controller_view_tag = 2131363998;
	public static final int spherical_view = 2131363999;
	public static final int split_action_bar = 2131364001;
	public static final int spread = 2131364002;
	public static final int spread_inside = 2131364003;
	public static final int src_atop = 2131364006;
	public static final int src_in = 2131364007;
	public static final int src_over = 2131364008;
	public static final int start = 2131364011;
	public static final int state_aspect_ratio = 2131364021;
	public static final int state_rotate = 2131364022;
	public static final int state_scale = 2131364023;
	public static final int status_bar_latest_event_content = 2131364029;
	public static final int sticker_desc_label = 2131364030;
	public static final int sticker_thumb_image = 2131364031;
	public static final int stretch = 2131364039;
	public static final int submenuarrow = 2131364046;
	public static final int submit_area = 2131364048;
	public static final int surface_view = 2131364052;
	public static final int sweep = 2131364055;
	public static final int switchLayout = 2131364063;
	public static final int switch_cameras = 2131364064;
	public static final int tabMode = 2131364067;
	public static final int tagImg = 2131364069;
	public static final int tagTv = 2131364073;
	/**
	 * Thirteen tag_ fields spread over 2131364075 to 2131364088, a span of fourteen values. The
	 * number 2131364079 is skipped between pane_title and on_apply_window_listener.
	 */
	public static final int tag_accessibility_actions = 2131364075;
	public static final int tag_accessibility_clickable_spans = 2131364076;
	public static final int tag_accessibility_heading = 2131364077;
	public static final int tag_accessibility_pane_title = 2131364078;
	public static final int tag_on_apply_window_listener = 2131364080;
	public static final int tag_on_receive_content_listener = 2131364081;
	public static final int tag_on_receive_content_mime_types = 2131364082;
	public static final int tag_screen_reader_focusable = 2131364083;
	public static final int tag_state_description = 2131364084;
	public static final int tag_transition_group = 2131364085;
	public static final int tag_unhandled_key_event_manager = 2131364086;
	public static final int tag_unhandled_key_listeners = 2131364087;
	public static final int tag_window_insets_animation_callback = 2131364088;
	public static final int text = 2131364142;
	public static final int text2 = 2131364144;
	public static final int textMessageLayout = 2131364147;
	public static final int textSpacerNoButtons = 2131364148;
	public static final int textSpacerNoTitle = 2131364149;
	public static final int textView = 2131364152;
	public static final int textView11 = 2131364153;
	public static final int textView12 = 2131364154;
	/**
	 * Blank final assigned 2131364155 in the static block, one above textView12 (2131364154). The
	 * textView-numbered fields are not consecutive overall; textView6 is 2131364161.
	 */
	public static final int textView14;
	public static final int textView6 = 2131364161;
	public static final int textView93 = 2131364163;
	public static final int text_view_crop = 2131364170;
	public static final int text_view_rotate = 2131364171;
	public static final int text_view_scale = 2131364172;
	public static final int textinput_counter = 2131364173;
	public static final int textinput_error = 2131364174;
	public static final int textinput_helper_text = 2131364175;
	public static final int texture_view = 2131364179;
	public static final int textview1 = 2131364180;
	public static final int threeImg = 2131364181;
	public static final int throughView = 2131364183;
	public static final int time = 2131364185;
	public static final int tipTv = 2131364202;
	public static final int tip_img = 2131364203;
	public static final int tip_text = 2131364204;
	public static final int title = 2131364205;
	public static final int titleBar = 2131364206;
	public static final int titleCl = 2131364207;
	public static final int titleCly = 2131364208;
	public static final int titleDividerNoCustom = 2131364209;
	public static final int titleFl = 2131364210;
	public static final int titleImage = 2131364211;
	public static final int titleName = 2131364214;
	public static final int titleRight = 2131364216;
	public static final int titleTv = 2131364218;
	public static final int title_template = 2131364224;
	public static final int tl_br = 2131364226;
	public static final int toast_content_iamge = 2131364227;
	public static final int toast_content_text = 2131364228;
	public static final int toolbar = 2131364231;
	public static final int toolbar_title = 2131364232;
	public static final int top = 2131364235;
	public static final int topPanel = 2131364240;
	public static final int top_bottom = 2131364242;
	public static final int top_divider_line = 2131364243;
	public static final int top_line = 2131364244;
	public static final int touch_outside = 2131364253;
	public static final int tr_bl = 2131364254;
	public static final int transition_current_scene = 2131364258;
	public static final int transition_layout_save = 2131364259;
	public static final int transition_position = 2131364260;
	public static final int transition_scene_layoutid_cache = 2131364261;
	public static final int transition_transform = 2131364262;
	/**
	 * Like the accessibility actions, the numbered tv fields are not one apart: tv1 is 2131364265
	 * and tv2 is 2131364268.
	 */
	public static final int tv1 = 2131364265;
	public static final int tv2 = 2131364268;
	public static final int tv3 = 2131364269;
	public static final int tv4 = 2131364270;
	public static final int tvCamera = 2131364281;
	public static final int tvCancel = 2131364282;
	public static final int tvCheck = 2131364288;
	public static final int tvSelectPhoto = 2131364357;
	public static final int tvTakePhoto = 2131364366;
	public static final int tvTitle = 2131364368;
	public static final int tv_PlayPause = 2131364383;
	public static final int tv_Quit = 2131364384;
	public static final int tv_Stop = 2131364385;
	public static final int tv_action = 2131364386;
	public static final int tv_confirm = 2131364416;
	public static final int tv_content = 2131364418;
	public static final int tv_duration = 2131364434;
	public static final int tv_empty = 2131364435;
	public static final int tv_env = 2131364437;
	public static final int tv_file_name = 2131364439;
	public static final int tv_file_size = 2131364440;
	public static final int tv_folder_name = 2131364443;
	public static final int tv_gif = 2131364444;
	public static final int tv_isGif = 2131364455;
	public static final int tv_leave_msg_field_item_name = 2131364461;
	public static final int tv_load_and_fail_message = 2131364464;
	/**
	 * Blank final assigned 2131364465 in the static block, between tv_load_and_fail_message
	 * (2131364464) and tv_long_chart (2131364472).
	 */
	public static final int tv_login;
	public static final int tv_long_chart = 2131364472;
	public static final int tv_media_num = 2131364475;
	public static final int tv_message_item_read_status = 2131364477;
	public static final int tv_mini_tips = 2131364480;
	public static final int tv_musicStatus = 2131364485;
	public static final int tv_musicTime = 2131364486;
	public static final int tv_musicTotal = 2131364487;
	public static final int tv_name = 2131364489;
	public static final int tv_nim_message_item_thumb_button = 2131364494;
	public static final int tv_nim_message_item_url_button = 2131364495;
	public static final int tv_nim_message_item_url_line = 2131364496;
	public static final int tv_nums = 2131364500;
	public static final int tv_orgPrice = 2131364533;
	public static final int tv_price = 2131364535;
	public static final int tv_prompt = 2131364543;
	/**
	 * Blank final assigned 2131364544 in the static block, one above tv_prompt (2131364543).
	 */
	public static final int tv_protocol;
	public static final int tv_reload = 2131364556;
	public static final int tv_reopen = 2131364557;
	public static final int tv_selected = 2131364566;
	public static final int tv_sign = 2131364574;
	public static final int tv_status_empty_content = 2131364583;
	public static final int tv_status_error_content = 2131364584;
	public static final int tv_status_loading_content = 2131364585;
	public static final int tv_tag = 2131364588;
	public static final int tv_tips = 2131364591;
	public static final int tv_title = 2131364592;
	public static final int tv_title_tips = 2131364593;
	public static final int tv_upload = 2131364597;
	public static final int tv_user_name = 2131364598;
	public static final int tv_version_info = 2131364599;
	/**
	 * Blank final assigned 2131364604 in the static block, just below the tv_ysf_ run that starts
	 * at 2131364605.
	 */
	public static final int tv_ys;
	public static final int tv_ysf_item_message_duration = 2131364605;
	public static final int tv_ysf_item_message_goods = 2131364606;
	public static final int tv_ysf_item_message_size = 2131364607;
	public static final int tv_ysf_message_product_reselect = 2131364608;
	public static final int tv_ysf_message_product_send = 2131364609;
	public static final int twoImg = 2131364610;
	public static final int txt_cancel = 2131364611;
	public static final int txt_msg = 2131364612;
	public static final int txt_title = 2131364613;
	public static final int ucrop = 2131364617;
	public static final int ucrop2 = 2131364618;
	public static final int ucrop_frame = 2131364619;
	public static final int ucrop_photobox = 2131364620;
	public static final int unchecked = 2131364624;
	public static final int uniform = 2131364625;
	public static final int unlabeled = 2131364626;
	public static final int up = 2131364630;
	public static final int update_process = 2131364631;
	public static final int update_processbar = 2131364632;
	public static final int update_update_line = 2131364633;
	public static final int userAvatar = 2131364635;
	public static final int userImg = 2131364637;
	public static final int userLl = 2131364642;
	public static final int v_login = 2131364664;
	public static final int v_transfer_divider = 2131364666;
	public static final int value = 2131364667;
	/**
	 * Blank final assigned 2131364669 in the static block; v_login (2131364664) and value
	 * (2131364667) come before it.
	 */
	public static final int verifyCodeEt;
	/**
	 * Blank final assigned 2131364674 in the static block, below vertical (2131364677).
	 */
	public static final int verifyRefresh;
	public static final int vertical = 2131364677;
	public static final int video = 2131364679;
	public static final int videoFlagIv = 2131364680;
	public static final int videoIcon = 2131364681;
	/**
	 * videoView (2131364683) and video_view (2131364694) are unrelated fields despite the similar
	 * names.
	 */
	public static final int videoView = 2131364683;
	public static final int video_line = 2131364688;
	public static final int video_play_preview = 2131364690;
	public static final int video_view = 2131364694;
	public static final int view = 2131364696;
	public static final int view1 = 2131364697;
	public static final int view2 = 2131364699;
	public static final int viewBorder = 2131364703;
	public static final int viewClickMask = 2131364704;
	public static final int viewPager = 2131364706;
	public static final int view_count_tag = 2131364714;
	public static final int view_half_transparent = 2131364715;
	public static final int view_index_tag = 2131364716;
	public static final int view_offset_helper = 2131364719;
	public static final int view_overlay = 2131364721;
	public static final int view_tag = 2131364723;
	public static final int view_tree_lifecycle_owner = 2131364726;
	public static final int view_tree_saved_state_registry_owner = 2131364727;
	public static final int view_tree_view_model_store_owner = 2131364728;
	public static final int view_ysf_message_item_activity_line = 2131364729;
	public static final int view_ysf_message_item_reselect_line = 2131364730;
	public static final int view_ysf_message_item_send_line = 2131364731;
	public static final int visible = 2131364734;
	public static final int visible_removing_fragment_view_tag = 2131364735;
	public static final int vp = 2131364740;
	public static final int watch_picture_activity_layout = 2131364750;
	public static final int webView = 2131364752;
	public static final int web_parent_layout_id = 2131364753;
	public static final int when_playing = 2131364758;
	public static final int white = 2131364759;
	/**
	 * wrap (2131364775) and wrap_content (2131364777) are separate ids.
	 */
	public static final int wrap = 2131364775;
	public static final int wrap_content = 2131364777;
	public static final int wrapperLoadingViewFl = 2131364781;
	public static final int wrapper_controls = 2131364782;
	public static final int wrapper_done = 2131364783;
	public static final int wrapper_preview = 2131364785;
	public static final int wrapper_reset_rotate = 2131364786;
	public static final int wrapper_rotate_by_angle = 2131364787;
	public static final int wrapper_states = 2131364788;
	/**
	 * Blank final assigned 2131364791 in the static block, the last of the twenty. It falls
	 * between wrapper_states (2131364788) and the first ysf_ id (2131364799).
	 */
	public static final int wxLoginTv;
	/**
	 * The ysf_ group runs to ysf_work_sheet_done at 2131365177. That is 379 fields across a span
	 * of exactly 379 values, so there is no unused number inside the run.
	 */
	public static final int ysf_action_menu_container = 2131364799;
	public static final int ysf_action_menu_icon = 2131364800;
	public static final int ysf_action_menu_title = 2131364801;
	public static final int ysf_album_cover = 2131364802;
	public static final int ysf_album_media_count = 2131364803;
	public static final int ysf_album_name = 2131364804;
	public static final int ysf_amplitude_indicator = 2131364805;
	public static final int ysf_audio_amplitude_panel = 2131364806;
	public static final int ysf_audio_record_end_tip = 2131364807;
	public static final int ysf_audio_recording_animation_view = 2131364808;
	public static final int ysf_audio_recording_panel = 2131364809;
	public static final int ysf_bot_footer_layout = 2131364810;
	public static final int ysf_bot_footer_text = 2131364811;
	public static final int ysf_bot_list_close = 2131364812;
	public static final int ysf_bot_list_placeholder = 2131364813;
	public static final int ysf_bot_list_title = 2131364814;
	public static final int ysf_bottom_toolbar = 2131364815;
	public static final int ysf_btn_activity_action = 2131364816;
	public static final int ysf_btn_addbook = 2131364817;
	public static final int ysf_btn_evaluator_bubble_cancel = 2131364818;
	public static final int ysf_btn_evaluator_bubble_submit = 2131364819;
	public static final int ysf_btn_leave_msg_field_ok = 2131364820;
	public static final int ysf_btn_msg_event_base = 2131364821;
	public static final int ysf_btn_msl_fail_reload = 2131364822;
	public static final int ysf_btn_msl_no_network_reload = 2131364823;
	public static final int ysf_btn_submit = 2131364824;
	public static final int ysf_btn_work_sheet_field_ok = 2131364825;
	public static final int ysf_button_apply = 2131364826;
	public static final int ysf_button_back = 2131364827;
	public static final int ysf_button_preview = 2131364828;
	public static final int ysf_cancel_recording_text_view = 2131364829;
	public static final int ysf_card_detail_container = 2131364830;
	public static final int ysf_card_detail_divider = 2131364831;
	public static final int ysf_card_detail_group = 2131364832;
	public static final int ysf_card_detail_item = 2131364833;
	public static final int ysf_card_detail_placeholder = 2131364834;
	public static final int ysf_card_detail_space = 2131364835;
	public static final int ysf_card_image = 2131364836;
	public static final int ysf_card_popup_progress = 2131364837;
	public static final int ysf_cb_choose = 2131364838;
	public static final int ysf_check_view = 2131364839;
	public static final int ysf_clickable_item_text = 2131364840;
	public static final int ysf_clickable_list_container = 2131364841;
	public static final int ysf_clickable_list_content = 2131364842;
	public static final int ysf_clickable_list_footer = 2131364843;
	public static final int ysf_clickable_list_footer_divider = 2131364844;
	public static final int ysf_clickable_list_footer_text = 2131364845;
	public static final int ysf_clickable_list_header = 2131364846;
	public static final int ysf_clickable_list_header_divider = 2131364847;
	public static final int ysf_clickable_list_header_text = 2131364848;
	public static final int ysf_container = 2131364849;
	public static final int ysf_dialog_btn_left = 2131364850;
	public static final int ysf_dialog_btn_right = 2131364851;
	public static final int ysf_dialog_category_close = 2131364852;
	public static final int ysf_dialog_category_item_container = 2131364853;
	public static final int ysf_dialog_category_item_divider = 2131364854;
	public static final int ysf_dialog_category_item_name = 2131364855;
	public static final int ysf_dialog_category_title = 2131364856;
	public static final int ysf_dialog_category_title_layout = 2131364857;
	public static final int ysf_dialog_content = 2131364858;
	public static final int ysf_dialog_input_close = 2131364859;
	public static final int ysf_dialog_input_edit = 2131364860;
	public static final int ysf_dialog_input_submit = 2131364861;
	public static final int ysf_divider_evaluation_event_line = 2131364862;
	public static final int ysf_empty_view = 2131364863;
	public static final int ysf_empty_view_content = 2131364864;
	public static final int ysf_et_leave_msg_item_content = 2131364865;
	public static final int ysf_et_leave_msg_message = 2131364866;
	public static final int ysf_et_work_sheet_item_content = 2131364867;
	public static final int ysf_evaluation_bubble_et_remark = 2131364868;
	public static final int ysf_evaluation_bubble_radio_group = 2131364869;
	public static final int ysf_evaluation_bubble_remark_close = 2131364870;
	public static final int ysf_evaluation_bubble_remark_submit = 2131364871;
	public static final int ysf_evaluation_bubble_tag_layout = 2131364872;
	public static final int ysf_evaluation_dialog_close = 2131364873;
	public static final int ysf_evaluation_dialog_et_remark = 2131364874;
	public static final int ysf_evaluation_dialog_radio_group = 2131364875;
	public static final int ysf_evaluation_tag_layout = 2131364876;
	public static final int ysf_file_pick_layout_path = 2131364877;
	public static final int ysf_file_pick_tv_path = 2131364878;
	public static final int ysf_fl_Photo = 2131364879;
	public static final int ysf_fl_edit_and_emoji_parent = 2131364880;
	public static final int ysf_gif = 2131364881;
	public static final int ysf_goods_content = 2131364882;
	public static final int ysf_gv_annex_list = 2131364883;
	public static final int ysf_gv_work_sheet_annex_list = 2131364884;
	public static final int ysf_hint = 2131364885;
	public static final int ysf_holder_bubble_list_line = 2131364886;
	public static final int ysf_holder_bubble_node_line = 2131364887;
	public static final int ysf_holder_bubble_node_title_line = 2131364888;
	public static final int ysf_holder_card_container = 2131364889;
	public static final int ysf_holder_card_divider = 2131364890;
	public static final int ysf_holder_card_layout = 2131364891;
	public static final int ysf_holder_product_item_content = 2131364892;
	public static final int ysf_holder_product_list_line = 2131364893;
	public static final int ysf_hs_quick_scroller = 2131364894;
	public static final int ysf_hsl_recommend = 2131364895;
	public static final int ysf_im_dialog_product_list_line = 2131364896;
	public static final int ysf_image_preview_image = 2131364897;
	public static final int ysf_image_preview_progress = 2131364898;
	public static final int ysf_image_preview_view_pager = 2131364899;
	public static final int ysf_image_view = 2131364900;
	public static final int ysf_item_bot_product_info_parent = 2131364901;
	public static final int ysf_iv_Photo = 2131364902;
	public static final int ysf_iv_activity_img = 2131364903;
	public static final int ysf_iv_bot_product_detail_img = 2131364904;
	public static final int ysf_iv_capture_cancel = 2131364905;
	public static final int ysf_iv_capture_send = 2131364906;
	public static final int ysf_iv_capture_video_finish = 2131364907;
	public static final int ysf_iv_delete = 2131364908;
	public static final int ysf_iv_dialog_product_list_close = 2131364909;
	public static final int ysf_iv_goods_img = 2131364910;
	public static final int ysf_iv_item_bot_product_shop_img = 2131364911;
	public static final int ysf_iv_item_recommend_empty = 2131364912;
	public static final int ysf_iv_item_recommend_img = 2131364913;
	public static final int ysf_iv_leave_msg_info_arrow = 2131364914;
	public static final int ysf_iv_leave_msg_video_tag = 2131364915;
	public static final int ysf_iv_logistic_icon = 2131364916;
	public static final int ysf_iv_media_selection = 2131364917;
	public static final int ysf_iv_refresh_loading_anim = 2131364918;
	public static final int ysf_iv_refund_state_icon = 2131364919;
	public static final int ysf_iv_title_bar_avatar = 2131364920;
	public static final int ysf_iv_title_bar_right_btn = 2131364921;
	public static final int ysf_iv_type = 2131364922;
	public static final int ysf_iv_video_progress_btn = 2131364923;
	public static final int ysf_iv_video_select = 2131364924;
	public static final int ysf_iv_watch_pic_and_video_start = 2131364925;
	public static final int ysf_iv_watch_video_finish = 2131364926;
	public static final int ysf_iv_work_sheet_info_arrow = 2131364927;
	public static final int ysf_layout_info = 2131364928;
	public static final int ysf_layout_item_root = 2131364929;
	public static final int ysf_leave_message_close = 2131364930;
	public static final int ysf_leave_message_done = 2131364931;
	public static final int ysf_leave_message_success_close = 2131364932;
	public static final int ysf_leave_message_text = 2131364933;
	public static final int ysf_ll_action_list_action_container = 2131364934;
	public static final int ysf_ll_bot_product_shop_parent = 2131364935;
	public static final int ysf_ll_btn_parent = 2131364936;
	public static final int ysf_ll_dialog_product_list_content = 2131364937;
	public static final int ysf_ll_dialog_product_list_tab_parent = 2131364938;
	public static final int ysf_ll_evaluation_bubble_remark_parent = 2131364939;
	public static final int ysf_ll_evaluation_dialog_remark_parent = 2131364940;
	public static final int ysf_ll_evaluator_bubble_solve_parent = 2131364941;
	public static final int ysf_ll_evaluator_dialog_solve_parent = 2131364942;
	public static final int ysf_ll_holder_bubble_list_parent = 2131364943;
	public static final int ysf_ll_holder_bubble_node_parent = 2131364944;
	public static final int ysf_ll_leave_msg_field_parent = 2131364945;
	public static final int ysf_ll_leave_msg_item_parent = 2131364946;
	public static final int ysf_ll_message_item_body_parent = 2131364947;
	public static final int ysf_ll_message_item_quick_container = 2131364948;
	public static final int ysf_ll_mix_reply_question_container = 2131364949;
	public static final int ysf_ll_msg_event_base_btn_parent = 2131364950;
	public static final int ysf_ll_order_detail_order_container = 2131364951;
	public static final int ysf_ll_order_detail_order_item_container = 2131364952;
	public static final int ysf_ll_product_price_and_count_parent = 2131364953;
	public static final int ysf_ll_recommend_parent = 2131364954;
	public static final int ysf_ll_refund_item_container = 2131364955;
	public static final int ysf_ll_vh_leave_msg_parent = 2131364956;
	public static final int ysf_ll_work_sheet_field_btn_parent = 2131364957;
	public static final int ysf_ll_work_sheet_field_parent = 2131364958;
	public static final int ysf_ll_work_sheet_item_parent = 2131364959;
	public static final int ysf_logistic_line = 2131364960;
	public static final int ysf_logistic_more_layout = 2131364961;
	public static final int ysf_logistic_more_text = 2131364962;
	public static final int ysf_logistic_transport_info = 2131364963;
	public static final int ysf_lv_bot_list = 2131364964;
	public static final int ysf_lv_leave_msg_field_select = 2131364965;
	public static final int ysf_lv_pick_file_list = 2131364966;
	public static final int ysf_lv_work_sheet_field_select = 2131364967;
	public static final int ysf_media_thumbnail = 2131364968;
	public static final int ysf_message_form_expand = 2131364969;
	public static final int ysf_message_form_item_error = 2131364970;
	public static final int ysf_message_form_item_image_delete = 2131364971;
	public static final int ysf_message_form_item_image_layout = 2131364972;
	public static final int ysf_message_form_item_image_name = 2131364973;
	public static final int ysf_message_form_item_image_select = 2131364974;
	public static final int ysf_message_form_item_image_size = 2131364975;
	public static final int ysf_message_form_item_input_edit = 2131364976;
	public static final int ysf_message_form_item_label = 2131364977;
	public static final int ysf_message_form_item_required = 2131364978;
	public static final int ysf_message_form_item_text_value = 2131364979;
	public static final int ysf_message_form_request_container = 2131364980;
	public static final int ysf_message_form_title = 2131364981;
	public static final int ysf_message_form_window_close = 2131364982;
	public static final int ysf_message_form_window_item_container = 2131364983;
	public static final int ysf_message_form_window_placeholder = 2131364984;
	public static final int ysf_message_form_window_submit = 2131364985;
	public static final int ysf_message_form_window_title = 2131364986;
	public static final int ysf_message_item_alert = 2131364987;
	public static final int ysf_message_item_body = 2131364988;
	public static final int ysf_message_item_content = 2131364989;
	public static final int ysf_message_item_nickname = 2131364990;
	public static final int ysf_message_item_notification_label = 2131364991;
	public static final int ysf_message_item_portrait_left = 2131364992;
	public static final int ysf_message_item_portrait_right = 2131364993;
	public static final int ysf_message_item_progress = 2131364994;
	public static final int ysf_message_item_separator_text = 2131364995;
	public static final int ysf_message_item_time = 2131364996;
	public static final int ysf_message_item_trash_icon = 2131364997;
	public static final int ysf_message_item_trash_tips = 2131364998;
	public static final int ysf_message_mix_container = 2131364999;
	public static final int ysf_message_quick_entry_container = 2131365000;
	public static final int ysf_msl_leave_msg_parent = 2131365001;
	public static final int ysf_msl_work_sheet_parent = 2131365002;
	public static final int ysf_order_list_header_divider = 2131365003;
	public static final int ysf_order_list_order_header_content = 2131365004;
	public static final int ysf_order_status_action_container = 2131365005;
	public static final int ysf_original = 2131365006;
	public static final int ysf_originalLayout = 2131365007;
	public static final int ysf_pager = 2131365008;
	public static final int ysf_pb_msl_default_loading = 2131365009;
	public static final int ysf_pb_video_progress_bar = 2131365010;
	public static final int ysf_play_audio_mode_tip_close = 2131365011;
	public static final int ysf_plv_bot_product_list_body = 2131365012;
	public static final int ysf_product_content = 2131365013;
	public static final int ysf_product_description = 2131365014;
	public static final int ysf_product_image = 2131365015;
	public static final int ysf_product_note = 2131365016;
	public static final int ysf_product_order_status = 2131365017;
	public static final int ysf_product_price = 2131365018;
	public static final int ysf_product_sku = 2131365019;
	public static final int ysf_product_tags = 2131365020;
	public static final int ysf_product_title = 2131365021;
	public static final int ysf_progress_dialog_message = 2131365022;
	public static final int ysf_progress_dialog_progress = 2131365023;
	public static final int ysf_ptl_bot_product_list_parent = 2131365024;
	public static final int ysf_ptr_footer = 2131365025;
	public static final int ysf_ptr_footer_loading_icon = 2131365026;
	public static final int ysf_ptr_footer_pull_icon = 2131365027;
	public static final int ysf_ptr_footer_state_hint = 2131365028;
	public static final int ysf_ptr_header = 2131365029;
	public static final int ysf_ptr_header_pull_icon = 2131365030;
	public static final int ysf_ptr_header_refreshing_icon = 2131365031;
	public static final int ysf_ptr_header_state_hint = 2131365032;
	public static final int ysf_ptr_layout_bot_list = 2131365033;
	public static final int ysf_quick_entry_icon = 2131365034;
	public static final int ysf_quick_entry_text = 2131365035;
	public static final int ysf_quick_reply_list_view = 2131365036;
	public static final int ysf_recording_cancel_indicator = 2131365037;
	public static final int ysf_recording_count_down_label = 2131365038;
	public static final int ysf_recording_view_mic = 2131365039;
	public static final int ysf_rl_evaluator_bubble_btn_parent = 2131365040;
	public static final int ysf_rl_item_work_sheet_input = 2131365041;
	public static final int ysf_robot_evaluate_layout = 2131365042;
	public static final int ysf_robot_evaluate_useful = 2131365043;
	public static final int ysf_robot_evaluate_useful_text = 2131365044;
	public static final int ysf_robot_evaluate_useless = 2131365045;
	public static final int ysf_robot_evaluate_useless_text = 2131365046;
	public static final int ysf_robot_evaluation_content = 2131365047;
	public static final int ysf_selected_album = 2131365048;
	public static final int ysf_session_list_entrance = 2131365049;
	public static final int ysf_size = 2131365050;
	public static final int ysf_sl_evaluator_dialog_parent = 2131365051;
	public static final int ysf_sl_work_sheet_list_parent = 2131365052;
	public static final int ysf_tag_text = 2131365053;
	public static final int ysf_title_bar = 2131365054;
	public static final int ysf_title_bar_actions_layout = 2131365055;
	public static final int ysf_title_bar_back_area = 2131365056;
	public static final int ysf_title_bar_back_view = 2131365057;
	public static final int ysf_title_bar_title = 2131365058;
	public static final int ysf_toolbar = 2131365059;
	public static final int ysf_top_toolbar = 2131365060;
	public static final int ysf_translate_cancel_button = 2131365061;
	public static final int ysf_translated_text = 2131365062;
	public static final int ysf_tv_action_list_label = 2131365063;
	public static final int ysf_tv_activity_label = 2131365064;
	public static final int ysf_tv_bot_list_title = 2131365065;
	public static final int ysf_tv_bot_product_detail_info = 2131365066;
	public static final int ysf_tv_bot_product_detail_money = 2131365067;
	public static final int ysf_tv_bot_product_detail_sku = 2131365068;
	public static final int ysf_tv_bot_product_detail_status = 2131365069;
	public static final int ysf_tv_bot_product_detail_title = 2131365070;
	public static final int ysf_tv_bot_product_list_empty = 2131365071;
	public static final int ysf_tv_detail = 2131365072;
	public static final int ysf_tv_dialog_bot_product_detail_cancel = 2131365073;
	public static final int ysf_tv_dialog_bot_product_detail_done = 2131365074;
	public static final int ysf_tv_dialog_message = 2131365075;
	public static final int ysf_tv_dialog_product_list_empty = 2131365076;
	/**
	 * The four tab ids are consecutive, 2131365077 to 2131365080, so tab n equals tab1 plus n
	 * minus 1 here. This holds only because of these particular values, not by any rule in the
	 * class.
	 */
	public static final int ysf_tv_dialog_product_list_tab1 = 2131365077;
	public static final int ysf_tv_dialog_product_list_tab2 = 2131365078;
	public static final int ysf_tv_dialog_product_list_tab3 = 2131365079;
	public static final int ysf_tv_dialog_product_list_tab4 = 2131365080;
	public static final int ysf_tv_dialog_product_list_title = 2131365081;
	public static final int ysf_tv_dialog_title = 2131365082;
	public static final int ysf_tv_evaluator_bubble_remark_word_count = 2131365083;
	public static final int ysf_tv_evaluator_bubble_select_score = 2131365084;
	public static final int ysf_tv_evaluator_bubble_solve = 2131365085;
	public static final int ysf_tv_evaluator_bubble_unsolve = 2131365086;
	public static final int ysf_tv_evaluator_remark_word_count = 2131365087;
	public static final int ysf_tv_evaluator_remark_word_count_bubble = 2131365088;
	public static final int ysf_tv_evaluator_select_score = 2131365089;
	public static final int ysf_tv_evaluator_solve = 2131365090;
	public static final int ysf_tv_evaluator_unsolve = 2131365091;
	public static final int ysf_tv_faq_list_item = 2131365092;
	public static final int ysf_tv_file_pick_back = 2131365093;
	public static final int ysf_tv_goods_count = 2131365094;
	public static final int ysf_tv_goods_name = 2131365095;
	public static final int ysf_tv_goods_price = 2131365096;
	public static final int ysf_tv_goods_sku = 2131365097;
	public static final int ysf_tv_goods_state = 2131365098;
	public static final int ysf_tv_holder_bubble_list_empty = 2131365099;
	public static final int ysf_tv_holder_bubble_list_more = 2131365100;
	public static final int ysf_tv_holder_bubble_list_title = 2131365101;
	public static final int ysf_tv_holder_bubble_node_desc = 2131365102;
	public static final int ysf_tv_holder_bubble_node_more = 2131365103;
	public static final int ysf_tv_holder_bubble_node_title = 2131365104;
	public static final int ysf_tv_holder_drawer_list = 2131365105;
	public static final int ysf_tv_holder_product_item_reselect = 2131365106;
	public static final int ysf_tv_holder_video_shadow = 2131365107;
	public static final int ysf_tv_item_bot_product_shop_name = 2131365108;
	public static final int ysf_tv_item_bot_product_sub_title = 2131365109;
	public static final int ysf_tv_item_node_desc = 2131365110;
	public static final int ysf_tv_item_node_icon = 2131365111;
	public static final int ysf_tv_item_node_line = 2131365112;
	public static final int ysf_tv_item_node_title = 2131365113;
	public static final int ysf_tv_item_recommend_attr1 = 2131365114;
	public static final int ysf_tv_item_recommend_attr2 = 2131365115;
	public static final int ysf_tv_item_recommend_title = 2131365116;
	public static final int ysf_tv_item_vh_leave_msg_msg_name = 2131365117;
	public static final int ysf_tv_item_vh_leave_msg_msg_value = 2131365118;
	public static final int ysf_tv_item_work_sheet_label = 2131365119;
	public static final int ysf_tv_leave_msg_field_close = 2131365120;
	public static final int ysf_tv_leave_msg_field_title = 2131365121;
	public static final int ysf_tv_leave_msg_hint = 2131365122;
	public static final int ysf_tv_leave_msg_info_label = 2131365123;
	public static final int ysf_tv_leave_msg_info_value = 2131365124;
	public static final int ysf_tv_leave_msg_local_label = 2131365125;
	public static final int ysf_tv_logistic_label = 2131365126;
	public static final int ysf_tv_logistic_title = 2131365127;
	public static final int ysf_tv_logistic_transport_message = 2131365128;
	public static final int ysf_tv_logistic_transport_time = 2131365129;
	public static final int ysf_tv_mix_reply_label = 2131365130;
	public static final int ysf_tv_msg_event_base_title = 2131365131;
	public static final int ysf_tv_msg_item_withdrawal_text = 2131365132;
	public static final int ysf_tv_msl_default_loading = 2131365133;
	public static final int ysf_tv_msl_error_info = 2131365134;
	public static final int ysf_tv_msl_network_error = 2131365135;
	public static final int ysf_tv_name = 2131365136;
	public static final int ysf_tv_network_error_pic = 2131365137;
	public static final int ysf_tv_order_detail_address = 2131365138;
	public static final int ysf_tv_order_detail_label = 2131365139;
	public static final int ysf_tv_order_detail_order = 2131365140;
	public static final int ysf_tv_order_detail_person = 2131365141;
	public static final int ysf_tv_order_detail_status = 2131365142;
	public static final int ysf_tv_order_shop_name = 2131365143;
	public static final int ysf_tv_order_state = 2131365144;
	public static final int ysf_tv_order_status_label = 2131365145;
	public static final int ysf_tv_popup_video_save = 2131365146;
	public static final int ysf_tv_popup_video_voice = 2131365147;
	public static final int ysf_tv_product_activity = 2131365148;
	public static final int ysf_tv_product_count = 2131365149;
	public static final int ysf_tv_product_number = 2131365150;
	public static final int ysf_tv_product_pay_money = 2131365151;
	public static final int ysf_tv_product_tags_text = 2131365152;
	public static final int ysf_tv_product_time = 2131365153;
	public static final int ysf_tv_radio_btn_title = 2131365154;
	public static final int ysf_tv_refund_label = 2131365155;
	public static final int ysf_tv_refund_state = 2131365156;
	public static final int ysf_tv_title_bar_right_btn = 2131365157;
	public static final int ysf_tv_video_progress_second = 2131365158;
	public static final int ysf_tv_watch_video_save = 2131365159;
	public static final int ysf_tv_watch_video_save_cancel = 2131365160;
	public static final int ysf_tv_work_sheet_annex_label = 2131365161;
	public static final int ysf_tv_work_sheet_field_close = 2131365162;
	public static final int ysf_tv_work_sheet_field_title = 2131365163;
	public static final int ysf_tv_work_sheet_tip = 2131365164;
	public static final int ysf_v_order_list_goods_divider = 2131365165;
	public static final int ysf_vh_leave_msg_local_parent = 2131365166;
	public static final int ysf_video_duration = 2131365167;
	public static final int ysf_video_play_button = 2131365168;
	public static final int ysf_view_evaluator_shadow = 2131365169;
	public static final int ysf_view_product_order_line = 2131365170;
	public static final int ysf_vp_dialog_product_list = 2131365171;
	public static final int ysf_vp_watch_img = 2131365172;
	public static final int ysf_watch_pic_and_video_imageView = 2131365173;
	public static final int ysf_watch_picture_view_pager = 2131365174;
	public static final int ysf_watch_video_download_parent = 2131365175;
	public static final int ysf_work_sheet_close = 2131365176;
	public static final int ysf_work_sheet_done = 2131365177;
	/**
	 * The largest value in the table, 2131365183. It is still below Integer.MAX_VALUE (2147483647)
	 * by 16118464, so every id here is a positive int.
	 */
	public static final int zoom = 2131365183;

	// Assigned here rather than inline so these ids are not compile-time constants
	static {
		// The assignments must stay in this block: each of the twenty blank finals above is
		// definitely unassigned until here, and Java rejects both a missing and a repeated
		// assignment. Order within the block does not matter because no assignment reads another
		// field.
		bg = 2131362025;
		bindTv = 2131362031;
		checkbox = 2131362150;
		clearTel = 2131362199;
		closeIv = 2131362207;
		et_mobile = 2131362493;
		et_verifyCode = 2131362503;
		getCodeTv = 2131362673;
		headIv = 2131362742;
		// Callers that read this field, or any other one set in this block, pick up the value from
		// the loaded class at run time. Changing the number here therefore reaches them without
		// recompiling them, unlike the inline constants.
		loginGetVerificationTv = 2131363230;
		nameTv = 2131363453;
		phoneEt = 2131363602;
		seekBar = 2131363902;
		textView14 = 2131364155;
		tv_login = 2131364465;
		tv_protocol = 2131364544;
		tv_ys = 2131364604;
		verifyCodeEt = 2131364669;
		verifyRefresh = 2131364674;
		// Once class initialization finishes this block, all twenty values are fixed for the life
		// of the loaded class.
		wxLoginTv = 2131364791;
	}
}
