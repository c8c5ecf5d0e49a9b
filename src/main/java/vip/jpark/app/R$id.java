/*
 * Holds a fixed table of named int constants, one per identifier, so that other code can use a
 * name instead of a raw number. The values form one unbroken run with each value exactly one above
 * the previous. The names are in ASCII byte order, so line order and value order always agree.
 * Nothing is computed, mutated or shared at run time: every field is a compile-time constant, so
 * there is no state to set up and no call order to respect. Reading a name always gives the same
 * number for the life of the compiled program.
 */
package vip.jpark.app;

/**
 * Declared public and final, so it cannot be subclassed. It has no explicit constructor, so Java
 * supplies a public no-argument one, but no instance is needed because every member is static. The
 * dollar sign is a legal identifier character, so source refers to the class as R$id exactly.
 * Every value shares the upper sixteen bits 0x7f0a and differs only in the lower sixteen, which is
 * why the table reads as one counting sequence. Reading one of these constant fields does not
 * trigger initialization of this class, since the compiler substitutes the value.
 */
public final class R$id {
  /**
   * Lowest value in the table. As a worked number, 0x7f0a01ba is 0x7f0a0000 (2131361792) plus
   * 0x1ba (442), giving 2131362234. Because the top byte 0x7f is below 0x80, the int's sign bit
   * stays clear, so this value and every later one is positive. Being static final with a constant
   * initializer, it is inlined by javac into every class that reads it. A changed value therefore
   * only reaches such a class once that class is recompiled too.
   */
  public static final int confirmAcceptView = 0x7f0a01ba;
  public static final int confirmTv = 0x7f0a01bb;
  /**
   * Names are compared by character code: 'A' (65) is below 'T' (84), which is below '_' (95). So
   * confirmAcceptView, confirmTv and confirm_button take 0x01ba, 0x01bb and 0x01bc in that order.
   */
  public static final int confirm_button = 0x7f0a01bc;
  public static final int constraint = 0x7f0a01bd;
  public static final int constraintLayout = 0x7f0a01be;
  public static final int constraintLayout2 = 0x7f0a01bf;
  public static final int consult = 0x7f0a01c0;
  public static final int contactCountText = 0x7f0a01c1;
  public static final int contact_list_view = 0x7f0a01c2;
  public static final int contact_loading_frame = 0x7f0a01c3;
  public static final int contact_select_area = 0x7f0a01c4;
  public static final int contact_select_area_grid = 0x7f0a01c5;
  public static final int contact_select_area_head = 0x7f0a01c6;
  public static final int contact_select_area_image = 0x7f0a01c7;
  public static final int contact_select_back = 0x7f0a01c8;
  public static final int contactsLayout = 0x7f0a01c9;
  public static final int contacts_item_desc = 0x7f0a01ca;
  public static final int contacts_item_head = 0x7f0a01cb;
  public static final int contacts_item_name = 0x7f0a01cc;
  public static final int contacts_item_name_layout = 0x7f0a01cd;
  public static final int contacts_item_time = 0x7f0a01ce;
  public static final int container = 0x7f0a01cf;
  public static final int containerLL = 0x7f0a01d0;
  public static final int content = 0x7f0a01d1;
  public static final int contentCl = 0x7f0a01d2;
  public static final int contentGap = 0x7f0a01d3;
  public static final int contentLl = 0x7f0a01d4;
  public static final int contentLly = 0x7f0a01d5;
  public static final int contentPanel = 0x7f0a01d6;
  public static final int contentRl = 0x7f0a01d7;
  public static final int contentTag = 0x7f0a01d8;
  public static final int contentText = 0x7f0a01d9;
  public static final int contentTv = 0x7f0a01da;
  public static final int contentView = 0x7f0a01db;
  public static final int content_container = 0x7f0a01dc;
  public static final int content_image_iv = 0x7f0a01dd;
  public static final int content_layout = 0x7f0a01de;
  public static final int contiguous = 0x7f0a01df;
  /**
   * contiguous comes after content_layout because at the fifth letter 'i' (105) is above 'e'
   * (101). The rest of each name does not matter once one character differs.
   */
  public static final int continuousVelocity = 0x7f0a01e0;
  public static final int control_download_btn = 0x7f0a01e1;
  public static final int controls_shadow = 0x7f0a01e2;
  public static final int controls_wrapper = 0x7f0a01e3;
  public static final int conversation_pop_list = 0x7f0a01e4;
  public static final int coordinator = 0x7f0a01e5;
  public static final int copyClick = 0x7f0a01e6;
  public static final int copyMailRtv = 0x7f0a01e7;
  public static final int copyTv = 0x7f0a01e8;
  public static final int cos = 0x7f0a01e9;
  public static final int countTv = 0x7f0a01ea;
  public static final int counterclockwise = 0x7f0a01eb;
  public static final int coupon = 0x7f0a01ec;
  public static final int couponCl = 0x7f0a01ed;
  public static final int couponDisLabelTv = 0x7f0a01ee;
  public static final int couponDiscountTv = 0x7f0a01ef;
  public static final int couponFlag = 0x7f0a01f0;
  public static final int couponInfo = 0x7f0a01f1;
  public static final int couponLl = 0x7f0a01f2;
  public static final int couponLly = 0x7f0a01f3;
  public static final int couponPrice = 0x7f0a01f4;
  public static final int couponRly = 0x7f0a01f5;
  public static final int couponTv = 0x7f0a01f6;
  public static final int couponType = 0x7f0a01f7;
  public static final int couponUnit = 0x7f0a01f8;
  public static final int coupon_rv = 0x7f0a01f9;
  public static final int cpu_change = 0x7f0a01fa;
  public static final int createModelTv = 0x7f0a01fb;
  public static final int createOrderTv = 0x7f0a01fc;
  public static final int createTimeLabelTv = 0x7f0a01fd;
  public static final int createTimeTv = 0x7f0a01fe;
  public static final int cropable_image_view = 0x7f0a01ff;
  /**
   * The low half carries here from 0x01ff to 0x0200, yet the step is still exactly one, so the
   * sequence has no gap at a byte boundary. Because the run is unbroken, an entry's distance from
   * the first line equals its offset: 0x0200 minus 0x01ba is 70, and csDescTv is the seventy-first
   * constant.
   */
  public static final int csDescTv = 0x7f0a0200;
  public static final int csIv = 0x7f0a0201;
  public static final int csLl = 0x7f0a0202;
  public static final int cube = 0x7f0a0203;
  public static final int currencyTv = 0x7f0a0204;
  public static final int currentState = 0x7f0a0205;
  public static final int current_cpu = 0x7f0a0206;
  public static final int current_mem = 0x7f0a0207;
  public static final int custom = 0x7f0a0208;
  public static final int customCl = 0x7f0a0209;
  public static final int customCly = 0x7f0a020a;
  public static final int customFly = 0x7f0a020b;
  public static final int customPanel = 0x7f0a020c;
  public static final int customPrice = 0x7f0a020d;
  public static final int custom_dialog_text_view = 0x7f0a020e;
  public static final int custom_layout = 0x7f0a020f;
  public static final int custom_loading = 0x7f0a0210;
  public static final int customizedInfo = 0x7f0a0211;
  public static final int cut = 0x7f0a0212;
  /**
   * cv, cv1 and cv2 are three separate constants with the values 0x0213, 0x0214 and 0x0215. The
   * shortest name comes first because a string sorts before any longer string that extends it.
   */
  public static final int cv = 0x7f0a0213;
  public static final int cv1 = 0x7f0a0214;
  public static final int cv2 = 0x7f0a0215;
  public static final int cvMiddle = 0x7f0a0216;
  public static final int cvTop = 0x7f0a0217;
  /**
   * cv_crop_image lands after cvMiddle and cvTop because '_' (95) is above both 'M' (77) and 'T'
   * (84).
   */
  public static final int cv_crop_image = 0x7f0a0218;
  public static final int dashLine1 = 0x7f0a0219;
  public static final int dashLine2 = 0x7f0a021a;
  public static final int data_list = 0x7f0a021b;
  public static final int dateTv = 0x7f0a021c;
  public static final int dateView = 0x7f0a021d;
  public static final int date_picker_actions = 0x7f0a021e;
  public static final int date_tip = 0x7f0a021f;
  /**
   * day (0x0220) comes directly before dayTime (0x0221) because a name that is a prefix of another
   * sorts first.
   */
  public static final int day = 0x7f0a0220;
  public static final int dayTime = 0x7f0a0221;
  public static final int decelerate = 0x7f0a0222;
  public static final int decelerateAndComplete = 0x7f0a0223;
  public static final int decideContainer = 0x7f0a0224;
  public static final int decor_content_parent = 0x7f0a0225;
  public static final int defAddressTv = 0x7f0a0226;
  public static final int defaultEffect = 0x7f0a0227;
  public static final int defaultOrder = 0x7f0a0228;
  public static final int defaultOrderRl = 0x7f0a0229;
  public static final int defaultSortTv = 0x7f0a022a;
  public static final int defaultSwitch = 0x7f0a022b;
  public static final int defaultTitleTv = 0x7f0a022c;
  public static final int defaultTv = 0x7f0a022d;
  public static final int default_activity_button = 0x7f0a022e;
  /**
   * delete, deleteIv, deleteTv, delete_btn and delete_button hold five distinct consecutive
   * values, 0x022f through 0x0233. A comparison against any one of them will not match the others.
   */
  public static final int delete = 0x7f0a022f;
  public static final int deleteIv = 0x7f0a0230;
  public static final int deleteTv = 0x7f0a0231;
  public static final int delete_btn = 0x7f0a0232;
  public static final int delete_button = 0x7f0a0233;
  public static final int delivery = 0x7f0a0234;
  public static final int deliveryLly = 0x7f0a0235;
  public static final int deltaRelative = 0x7f0a0236;
  public static final int dependency_ordering = 0x7f0a0237;
  public static final int depositLly = 0x7f0a0238;
  public static final int depositPayTimeLly = 0x7f0a0239;
  public static final int depositPayTimeTv = 0x7f0a023a;
  public static final int depositPayTypeLly = 0x7f0a023b;
  public static final int depositPayTypeTv = 0x7f0a023c;
  public static final int depth = 0x7f0a023d;
  public static final int desName = 0x7f0a023e;
  public static final int desTv = 0x7f0a023f;
  public static final int desc = 0x7f0a0240;
  public static final int descTv = 0x7f0a0241;
  public static final int designConfirmInfoView = 0x7f0a0242;
  public static final int designDetail = 0x7f0a0243;
  public static final int designImageInfoView = 0x7f0a0244;
  public static final int designIng = 0x7f0a0245;
  public static final int design_bottom_sheet = 0x7f0a0246;
  public static final int design_menu_item_action_area = 0x7f0a0247;
  public static final int design_menu_item_action_area_stub = 0x7f0a0248;
  public static final int design_menu_item_text = 0x7f0a0249;
  public static final int design_navigation_view = 0x7f0a024a;
  public static final int designerLabel = 0x7f0a024b;
  public static final int designerTv = 0x7f0a024c;
  public static final int diagram_list = 0x7f0a024d;
  public static final int dialog_btn_bar = 0x7f0a024e;
  public static final int dialog_button = 0x7f0a024f;
  public static final int dialog_view = 0x7f0a0250;
  public static final int dimensions = 0x7f0a0251;
  public static final int direct = 0x7f0a0252;
  public static final int disPriceTv = 0x7f0a0253;
  public static final int disableHome = 0x7f0a0254;
  public static final int disableIntraAutoTransition = 0x7f0a0255;
  public static final int disablePostScroll = 0x7f0a0256;
  public static final int disableScroll = 0x7f0a0257;
  public static final int discountRate = 0x7f0a0258;
  public static final int discussion_name = 0x7f0a0259;
  public static final int disjoint = 0x7f0a025a;
  public static final int displayNameTv = 0x7f0a025b;
  public static final int distGap = 0x7f0a025c;
  public static final int distTag = 0x7f0a025d;
  /**
   * divider, dividerLine and divider_line differ only in case and an underscore, yet each has its
   * own value (0x025e, 0x025f, 0x0260). The exact spelling used in code decides which number it
   * gets.
   */
  public static final int divider = 0x7f0a025e;
  public static final int dividerLine = 0x7f0a025f;
  public static final int divider_line = 0x7f0a0260;
  public static final int diyCustom = 0x7f0a0261;
  public static final int dlyLly = 0x7f0a0262;
  public static final int downloadIv = 0x7f0a0263;
  public static final int downloadProgressBackground = 0x7f0a0264;
  public static final int downloadProgressForeground = 0x7f0a0265;
  public static final int downloadProgressText = 0x7f0a0266;
  public static final int download_btn = 0x7f0a0267;
  /**
   * dra_fl sorts before dragAnticlockwise because '_' (95) is lower than 'g' (103). Elsewhere '_'
   * comes after a capital letter, so its position depends on the character it is compared with.
   */
  public static final int dra_fl = 0x7f0a0268;
  public static final int dragAnticlockwise = 0x7f0a0269;
  public static final int dragClockwise = 0x7f0a026a;
  public static final int dragDown = 0x7f0a026b;
  public static final int dragEnd = 0x7f0a026c;
  public static final int dragLeft = 0x7f0a026d;
  public static final int dragRight = 0x7f0a026e;
  public static final int dragStart = 0x7f0a026f;
  public static final int dragUp = 0x7f0a0270;
  public static final int dropdown_menu = 0x7f0a0271;
  public static final int easeIn = 0x7f0a0272;
  public static final int easeInOut = 0x7f0a0273;
  public static final int easeOut = 0x7f0a0274;
  public static final int east = 0x7f0a0275;
  /**
   * The easy_ names span 0x0276 to 0x0283: thirteen steps, so fourteen consecutive constants
   * between east and edit.
   */
  public static final int easy_alert_dialog_edit_text = 0x7f0a0276;
  public static final int easy_alert_dialog_layout = 0x7f0a0277;
  public static final int easy_dialog_btn_divide_view = 0x7f0a0278;
  public static final int easy_dialog_list_view = 0x7f0a0279;
  public static final int easy_dialog_message_2 = 0x7f0a027a;
  public static final int easy_dialog_message_text_view = 0x7f0a027b;
  public static final int easy_dialog_negative_btn = 0x7f0a027c;
  public static final int easy_dialog_positive_btn = 0x7f0a027d;
  public static final int easy_dialog_title_button = 0x7f0a027e;
  public static final int easy_dialog_title_text_view = 0x7f0a027f;
  public static final int easy_dialog_title_view = 0x7f0a0280;
  public static final int easy_edit_dialog_root = 0x7f0a0281;
  public static final int easy_progress_bar = 0x7f0a0282;
  public static final int easy_progress_dialog_message = 0x7f0a0283;
  public static final int edit = 0x7f0a0284;
  public static final int editIv = 0x7f0a0285;
  public static final int editText = 0x7f0a0286;
  public static final int editTextMessage = 0x7f0a0287;
  public static final int edit_query = 0x7f0a0288;
  public static final int edit_text_length = 0x7f0a0289;
  public static final int elastic = 0x7f0a028a;
  public static final int emailCl = 0x7f0a028b;
  public static final int emoj_tab_view = 0x7f0a028c;
  public static final int emoj_tab_view_container = 0x7f0a028d;
  public static final int emojiLayout = 0x7f0a028e;
  public static final int emoji_button = 0x7f0a028f;
  public static final int emoticon_picker_view = 0x7f0a0290;
  public static final int emotion_icon_pager = 0x7f0a0291;
  public static final int empty = 0x7f0a0292;
  public static final int emptyBg = 0x7f0a0293;
  public static final int emptyBg1 = 0x7f0a0294;
  /**
   * emptyView (0x0295) and empty_view (0x0296) are distinct entries. The camel-case name sorts
   * first because 'V' (86) precedes '_' (95).
   */
  public static final int emptyView = 0x7f0a0295;
  public static final int empty_view = 0x7f0a0296;
  public static final int end = 0x7f0a0297;
  public static final int endDateTv = 0x7f0a0298;
  public static final int endLabelTv = 0x7f0a0299;
  public static final int endServiceTimeLabelTv = 0x7f0a029a;
  public static final int endServiceTimeTv = 0x7f0a029b;
  public static final int endToStart = 0x7f0a029c;
  public static final int endTv = 0x7f0a029d;
  public static final int end_padder = 0x7f0a029e;
  public static final int enterAlways = 0x7f0a029f;
  public static final int enterAlwaysCollapsed = 0x7f0a02a0;
  /**
   * The One/Two pairs sort by their middle word first (Des, Icon, Name). Within each pair One
   * precedes Two because 'O' (79) is below 'T' (84).
   */
  public static final int equityDesOne = 0x7f0a02a1;
  public static final int equityDesTwo = 0x7f0a02a2;
  public static final int equityIconOne = 0x7f0a02a3;
  public static final int equityIconTwo = 0x7f0a02a4;
  public static final int equityNameOne = 0x7f0a02a5;
  public static final int equityNameTwo = 0x7f0a02a6;
  public static final int error = 0x7f0a02a7;
  public static final int estimateDepositAmountLly = 0x7f0a02a8;
  public static final int estimateDepositAmountTv = 0x7f0a02a9;
  public static final int estimateProcessAmountLly = 0x7f0a02aa;
  public static final int estimateProcessAmountTv = 0x7f0a02ab;
  public static final int etCourierCompany = 0x7f0a02ac;
  public static final int etInscribedSize = 0x7f0a02ad;
  public static final int etIntroduction = 0x7f0a02ae;
  public static final int etMailingTime = 0x7f0a02af;
  public static final int etMax = 0x7f0a02b0;
  public static final int etMin = 0x7f0a02b1;
  public static final int etNote = 0x7f0a02b2;
  public static final int etProblem = 0x7f0a02b3;
  public static final int etShipmentNumber = 0x7f0a02b4;
  public static final int et_category = 0x7f0a02b5;
  /**
   * The four et_change_pwd_code fields run from 0x02b6 to 0x02b9, one apart in suffix order.
   * Subtracting 0x7f0a02b6 from any of them gives 0 to 3 for suffixes 1 to 4.
   */
  public static final int et_change_pwd_code1 = 0x7f0a02b6;
  public static final int et_change_pwd_code2 = 0x7f0a02b7;
  public static final int et_change_pwd_code3 = 0x7f0a02b8;
  public static final int et_change_pwd_code4 = 0x7f0a02b9;
  public static final int et_content = 0x7f0a02ba;
  public static final int et_env = 0x7f0a02bb;
  public static final int et_env_net = 0x7f0a02bc;
  public static final int et_mobile = 0x7f0a02bd;
  public static final int et_name = 0x7f0a02be;
  public static final int et_no = 0x7f0a02bf;
  public static final int et_option = 0x7f0a02c0;
  public static final int et_phone = 0x7f0a02c1;
  public static final int et_product = 0x7f0a02c2;
  public static final int et_refund_desc = 0x7f0a02c3;
  public static final int et_search = 0x7f0a02c4;
  public static final int et_time = 0x7f0a02c5;
  public static final int et_title = 0x7f0a02c6;
  public static final int et_verifyCode = 0x7f0a02c7;
  public static final int etb_header = 0x7f0a02c8;
  public static final int evaluate = 0x7f0a02c9;
  public static final int evaluateGroup = 0x7f0a02ca;
  public static final int evaluateNum = 0x7f0a02cb;
  public static final int evaluateTime = 0x7f0a02cc;
  public static final int evaluatelly = 0x7f0a02cd;
  public static final int exchange = 0x7f0a02ce;
  public static final int exchangeCode = 0x7f0a02cf;
  public static final int exitUntilCollapsed = 0x7f0a02d0;
  /**
   * The exo_ group spans 0x02d1 to 0x02e7, twenty-three consecutive values. It sits between
   * exitUntilCollapsed and expand_activities_button purely by the byte order of 'i', 'o' and 'p'
   * in the third position.
   */
  public static final int exo_ad_overlay = 0x7f0a02d1;
  public static final int exo_artwork = 0x7f0a02d2;
  public static final int exo_buffering = 0x7f0a02d3;
  public static final int exo_content_frame = 0x7f0a02d4;
  public static final int exo_controller = 0x7f0a02d5;
  public static final int exo_controller_placeholder = 0x7f0a02d6;
  public static final int exo_duration = 0x7f0a02d7;
  public static final int exo_error_message = 0x7f0a02d8;
  public static final int exo_ffwd = 0x7f0a02d9;
  public static final int exo_fullscreen = 0x7f0a02da;
  public static final int exo_next = 0x7f0a02db;
  public static final int exo_overlay = 0x7f0a02dc;
  public static final int exo_pause = 0x7f0a02dd;
  public static final int exo_play = 0x7f0a02de;
  public static final int exo_position = 0x7f0a02df;
  public static final int exo_prev = 0x7f0a02e0;
  public static final int exo_progress = 0x7f0a02e1;
  public static final int exo_repeat_toggle = 0x7f0a02e2;
  public static final int exo_rew = 0x7f0a02e3;
  public static final int exo_shuffle = 0x7f0a02e4;
  public static final int exo_shutter = 0x7f0a02e5;
  public static final int exo_subtitles = 0x7f0a02e6;
  public static final int exo_track_selection_view = 0x7f0a02e7;
  public static final int expand_activities_button = 0x7f0a02e8;
  public static final int expanded_menu = 0x7f0a02e9;
  public static final int explanation = 0x7f0a02ea;
  public static final int express = 0x7f0a02eb;
  public static final int expressAmount = 0x7f0a02ec;
  public static final int expressAmountLly = 0x7f0a02ed;
  public static final int expressAmountTv = 0x7f0a02ee;
  public static final int expressNo = 0x7f0a02ef;
  public static final int face_btn = 0x7f0a02f0;
  public static final int face_first_set = 0x7f0a02f1;
  public static final int face_group_tab_icon = 0x7f0a02f2;
  public static final int face_image = 0x7f0a02f3;
  public static final int face_indicator = 0x7f0a02f4;
  public static final int face_viewPager = 0x7f0a02f5;
  public static final int face_view_group = 0x7f0a02f6;
  public static final int fade = 0x7f0a02f7;
  public static final int fansTv = 0x7f0a02f8;
  public static final int fbContent = 0x7f0a02f9;
  public static final int fbIcon = 0x7f0a02fa;
  public static final int fbMessage = 0x7f0a02fb;
  public static final int fbNegativeAction = 0x7f0a02fc;
  public static final int fbPositiveAction = 0x7f0a02fd;
  /**
   * fbPrimaryAction follows fbPositiveAction because 'r' (114) is above 'o' (111), and fbRoot then
   * follows at 0x02ff.
   */
  public static final int fbPrimaryAction = 0x7f0a02fe;
  public static final int fbRoot = 0x7f0a02ff;
  public static final int fbSecondaryActionContainer = 0x7f0a0300;
  public static final int fbTitle = 0x7f0a0301;
  public static final int featureLly = 0x7f0a0302;
  public static final int features = 0x7f0a0303;
  public static final int file_icon_iv = 0x7f0a0304;
  public static final int file_name_tv = 0x7f0a0305;
  public static final int file_size_tv = 0x7f0a0306;
  public static final int file_status_tv = 0x7f0a0307;
  public static final int fill = 0x7f0a0308;
  public static final int fillCenter = 0x7f0a0309;
  public static final int fillEnd = 0x7f0a030a;
  public static final int fillStart = 0x7f0a030b;
  public static final int fill_horizontal = 0x7f0a030c;
  public static final int fill_vertical = 0x7f0a030d;
  public static final int filled = 0x7f0a030e;
  public static final int filterFl = 0x7f0a030f;
  public static final int filterLl = 0x7f0a0310;
  public static final int filterOrder = 0x7f0a0311;
  public static final int filterOrderRl = 0x7f0a0312;
  public static final int filterResetTV = 0x7f0a0313;
  public static final int filterRv = 0x7f0a0314;
  public static final int filterSureTv = 0x7f0a0315;
  public static final int filterToolBar = 0x7f0a0316;
  public static final int filterTv = 0x7f0a0317;
  public static final int finishTimeLabelTv = 0x7f0a0318;
  public static final int finishTimeTv = 0x7f0a0319;
  public static final int finishTv = 0x7f0a031a;
  public static final int firstImg = 0x7f0a031b;
  public static final int first_image = 0x7f0a031c;
  public static final int fit = 0x7f0a031d;
  public static final int fitCenter = 0x7f0a031e;
  public static final int fitEnd = 0x7f0a031f;
  public static final int fitStart = 0x7f0a0320;
  public static final int fitToContents = 0x7f0a0321;
  public static final int fixed = 0x7f0a0322;
  public static final int fixed_height = 0x7f0a0323;
  public static final int fixed_width = 0x7f0a0324;
  /**
   * fl (0x0325) precedes every other fl-prefixed name because it is a prefix of all of them. The
   * underscored names such as fl_container come after flRoot because '_' is above every capital
   * letter. In decimal, 0x7f0a0325 is 2131361792 plus 805, or 2131362597.
   */
  public static final int fl = 0x7f0a0325;
  public static final int flContainer = 0x7f0a0326;
  public static final int flPlayerPauseStart = 0x7f0a0327;
  public static final int flRecyclerView = 0x7f0a0328;
  public static final int flRoot = 0x7f0a0329;
  public static final int fl_container = 0x7f0a032a;
  public static final int fl_goCart = 0x7f0a032b;
  public static final int fl_inner = 0x7f0a032c;
  public static final int fl_jb = 0x7f0a032d;
  public static final int fl_photo_capture_parent = 0x7f0a032e;
  public static final int fl_playerView_box = 0x7f0a032f;
  public static final int fl_playerView_wrap = 0x7f0a0330;
  public static final int fl_shop = 0x7f0a0331;
  public static final int fl_small_wrap = 0x7f0a0332;
  public static final int flagTv = 0x7f0a0333;
  public static final int flashLightIv = 0x7f0a0334;
  public static final int flashLightLayout = 0x7f0a0335;
  public static final int flashLightTv = 0x7f0a0336;
  public static final int flex_end = 0x7f0a0337;
  public static final int flex_start = 0x7f0a0338;
  public static final int flip = 0x7f0a0339;
  public static final int floating = 0x7f0a033a;
  /**
   * flow_layout and flowlayout are separate constants, 0x033b and 0x033c. '_' (95) sorts below 'l'
   * (108), so the underscored name comes first.
   */
  public static final int flow_layout = 0x7f0a033b;
  public static final int flowlayout = 0x7f0a033c;
  public static final int fly = 0x7f0a033d;
  public static final int fm_robot_link = 0x7f0a033e;
  public static final int folder_list = 0x7f0a033f;
  public static final int footer_bar = 0x7f0a0340;
  public static final int forever = 0x7f0a0341;
  public static final int forward = 0x7f0a0342;
  public static final int forward_button = 0x7f0a0343;
  public static final int forward_layout = 0x7f0a0344;
  public static final int forward_merge = 0x7f0a0345;
  public static final int forward_msg_layout = 0x7f0a0346;
  public static final int forward_one_by_one = 0x7f0a0347;
  public static final int fouce_view = 0x7f0a0348;
  public static final int fragment = 0x7f0a0349;
  public static final int fragmentFl = 0x7f0a034a;
  public static final int fragment_container = 0x7f0a034b;
  public static final int fragment_container_view_tag = 0x7f0a034c;
  public static final int frameLayoutHead = 0x7f0a034d;
  public static final int freightLine = 0x7f0a034e;
  public static final int freightLly = 0x7f0a034f;
  public static final int freightTv = 0x7f0a0350;
  public static final int front = 0x7f0a0351;
  public static final int frost = 0x7f0a0352;
  public static final int fullScreenIv = 0x7f0a0353;
  public static final int fullWebView = 0x7f0a0354;
  /**
   * Names are compared character by character, not numerically, so g10 comes before g2: '1' (49)
   * is less than '2' (50). g10 takes 0x0355, and g2 through g9 follow at 0x0356 to 0x035d.
   */
  public static final int g10 = 0x7f0a0355;
  public static final int g2 = 0x7f0a0356;
  public static final int g3 = 0x7f0a0357;
  public static final int g4 = 0x7f0a0358;
  public static final int g5 = 0x7f0a0359;
  public static final int g6 = 0x7f0a035a;
  public static final int g7 = 0x7f0a035b;
  public static final int g8 = 0x7f0a035c;
  public static final int g9 = 0x7f0a035d;
  /**
   * Capital letters follow digits in character order, so gBottomWrapper (0x035e) comes right after
   * g9. The lower-case gapView group starts at 0x0366, after every g-plus-capital name.
   */
  public static final int gBottomWrapper = 0x7f0a035e;
  public static final int gContent = 0x7f0a035f;
  public static final int gEditType = 0x7f0a0360;
  public static final int gEmpty = 0x7f0a0361;
  public static final int gLine = 0x7f0a0362;
  public static final int gMask = 0x7f0a0363;
  public static final int gRemark = 0x7f0a0364;
  public static final int gShowType = 0x7f0a0365;
  public static final int gapView = 0x7f0a0366;
  public static final int gapView1 = 0x7f0a0367;
  public static final int gapView2 = 0x7f0a0368;
  /**
   * gapeView1 and gapeView2 sort after gapView2 because 'e' (101) is greater than 'V' (86).
   */
  public static final int gapeView1 = 0x7f0a0369;
  public static final int gapeView2 = 0x7f0a036a;
  public static final int gem = 0x7f0a036b;
  public static final int gemChooseView = 0x7f0a036c;
  public static final int gemDetailBuy = 0x7f0a036d;
  public static final int gemDetailEtb = 0x7f0a036e;
  public static final int gemDetailShoppingCart = 0x7f0a036f;
  public static final int gemLabel = 0x7f0a0370;
  public static final int getCodeTv = 0x7f0a0371;
  public static final int getTv = 0x7f0a0372;
  public static final int ghost_view = 0x7f0a0373;
  public static final int ghost_view_holder = 0x7f0a0374;
  public static final int gift_animation_two_view = 0x7f0a0375;
  public static final int gift_animation_view = 0x7f0a0376;
  public static final int glide_custom_view_target_tag = 0x7f0a0377;
  /**
   * Because each field here is a static final int with a constant initializer, it can serve as a
   * case label in a switch statement. The compiler knows its value at compile time.
   */
  public static final int goBuy = 0x7f0a0378;
  public static final int goBuyLly = 0x7f0a0379;
  public static final int goBuyNow = 0x7f0a037a;
  public static final int goCustom = 0x7f0a037b;
  public static final int goExchange = 0x7f0a037c;
  public static final int goSelect = 0x7f0a037d;
  public static final int goTop = 0x7f0a037e;
  public static final int goUse = 0x7f0a037f;
  /**
   * Highest value in the table: 0x7f0a0380 is 2131361792 plus 896, or 2131362688. The span from
   * 0x01ba to 0x0380 is 454, and each line steps by one, so the class holds 455 constants and no
   * two share a value.
   */
  public static final int go_pay = 0x7f0a0380;
}
