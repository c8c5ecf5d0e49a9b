/*
 * Gives names to about eighteen hundred int values, so other code can refer to a number through a
 * field instead of writing the literal. The class has no methods and no instance state, and its
 * only behavior is static initialization. Most fields carry their value in a constant initializer.
 * The other 528 are blank finals, and the static block at the end assigns each of them once when
 * the class is first initialized. Declarations follow ASCII name order, and in the runs checked
 * here the values rise with that order, with the blank finals filling the numbers between
 * neighboring constants.
 */
package vip.jpark.app.mall;

/**
 * Being final, the class cannot be subclassed, so no subtype can add or hide fields. Callers read
 * the static fields by class name. A field with a constant initializer is a compile-time constant,
 * and javac copies its number into every class that reads it. A blank final is fetched from this
 * class at run time instead. If a constant's number is changed, already compiled callers keep the
 * old number until they are recompiled.
 */
public final class MallViewIds {
  /**
   * The last field, zoomStack, holds 2131365186, which is 16118461 below the int maximum of
   * 2147483647. A literal of this size fits an int without an L suffix. A literal past that
   * maximum is a compile error, not a silent wrap to a negative value.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  /**
   * This field and the next two take 2131361796, 2131361797 and 2131361798, one apart, after the
   * 2131361795 above. Because the numbers differ, code comparing ids with == or a switch can tell
   * them apart. If two constant fields shared a number, a switch using both as case labels would
   * not compile, because of the duplicate label.
   */
  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * FixedBehind is 2131361801. No field in this class holds 2131361799 or 2131361800, so
   * consecutive declarations need not hold consecutive numbers. FixedFront then continues at
   * 2131361802.
   */
  public static final int FixedBehind = 2131361801;

  public static final int FixedFront = 2131361802;

  public static final int MatchLayout = 2131361804;

  public static final int NO_DEBUG = 2131361806;

  /**
   * SHOW_ALL is 2131361808, SHOW_PATH 2131361809 and SHOW_PROGRESS 2131361810. No field in this
   * class holds 2131361807, the number between NO_DEBUG at 2131361806 and this one. The three
   * names share a prefix, and the letters after the underscore (A, PA, PR) decide their order.
   */
  public static final int SHOW_ALL = 2131361808;

  public static final int SHOW_PATH = 2131361809;

  public static final int SHOW_PROGRESS = 2131361810;

  public static final int Scale = 2131361812;

  /**
   * Java names are case-sensitive, so this field and shareImgVideoUrlDto further down are two
   * separate fields. They hold 2131361813 and 2131363945. A completion or rename that confuses the
   * two silently picks the other number. Uppercase sorts before lowercase in ASCII, which is why
   * this field sits among the capitalised names near the top.
   */
  public static final int ShareImgVideoUrlDto = 2131361813;

  /**
   * Translate (2131361823) comes before accelerate (2131361825) because 'T' is 84 and 'a' is 97 in
   * ASCII. The capitalised group from BaseQuickAdapter_databinding_support to here comes before
   * the lowercase names for the same reason, and its values are also lower.
   */
  public static final int Translate = 2131361823;

  public static final int accelerate = 2131361825;

  public static final int accessibility_action_clickable_span = 2131361826;

  /**
   * The custom-action ids follow string order, not numeric order. _0 is 2131361827 and _1 is
   * 2131361828. Then _10 through _19 take 2131361829 to 2131361838, and only after that does _2
   * get 2131361839. Adding an index to the _0 value therefore gives _1 for index 1 but _10 for
   * index 2. Use each of these ids by its field name.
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
   * _2 holds 2131361839, right after _19 at 2131361838, and _20 follows at 2131361840. The step
   * from _1 to _2 is thus 11 numbers, and from _2 to _3 (2131361850) it is also 11. Indexes cannot
   * be turned into ids by arithmetic.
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

  public static final int accessibility_custom_action_3 = 2131361850;

  public static final int accessibility_custom_action_30 = 2131361851;

  /**
   * The run ends with _31 at 2131361852. _4 through _9 come after it at 2131361853 to 2131361858.
   * The 32 fields from _0 to _31 therefore fill the 32 consecutive numbers 2131361827 to
   * 2131361858 with no gap, but not in index order.
   */
  public static final int accessibility_custom_action_31 = 2131361852;

  public static final int accessibility_custom_action_4 = 2131361853;

  public static final int accessibility_custom_action_5 = 2131361854;

  public static final int accessibility_custom_action_6 = 2131361855;

  public static final int accessibility_custom_action_7 = 2131361856;

  public static final int accessibility_custom_action_8 = 2131361857;

  public static final int accessibility_custom_action_9 = 2131361858;

  public static final int accordion = 2131361859;

  /**
   * action0 comes before actionTv and action_bar because '0' (48) < 'T' (84) < '_' (95) in ASCII.
   * Their values follow the same order: 2131361862, 2131361865 and 2131361867. No field in this
   * class holds the numbers between them.
   */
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

  /**
   * actions, actionsLayout and actions_page_indicator take 2131361890, 2131361891 and 2131361892.
   * A name that is a prefix of another sorts first. After that, the capital L (76) comes before
   * the underscore (95).
   */
  public static final int actions = 2131361890;

  public static final int actionsLayout = 2131361891;

  public static final int actions_page_indicator = 2131361892;

  /**
   * This field has no initializer, so it is a blank final. The static block sets it to 2131361893,
   * the number after actions_page_indicator. activityLly and activityName take 2131361894 and
   * 2131361895, and then the constant activity_chooser_view_content holds 2131361896. It is not a
   * constant expression, so it cannot be a switch case label or an annotation element value;
   * compare it with == instead.
   */
  public static final int activityGem;

  public static final int activityLly;

  public static final int activityName;

  public static final int activity_chooser_view_content = 2131361896;

  /**
   * adImage (2131361897) and adView (2131361898) sit between activity_chooser_view_content at
   * 2131361896 and the constant add at 2131361899. Reading either of them from another class
   * triggers initialization of this class. Reading add does not, because javac puts its number
   * straight into the caller.
   */
  public static final int adImage;

  public static final int adView;

  public static final int add = 2131361899;

  public static final int addCart;

  public static final int addFavorite;

  public static final int addIv;

  public static final int addNum;

  public static final int addToFavorite;

  /**
   * address holds 2131361911 and addressAreaTv holds 2131361912. No field in this class holds
   * 2131361910, which lies between addToFavorite (2131361909) and address, so a lookup from a
   * number back to a name has nothing to find here for that value.
   */
  public static final int address;

  public static final int addressAreaTv;

  public static final int addressCl;

  public static final int addressGroup;

  public static final int addressLabelTv;

  public static final int addressLl;

  public static final int addressLly;

  /**
   * addressMore is a compile-time constant at 2131361920, but its neighbors addressLly
   * (2131361919) and addressTv (2131361921) are blank finals. The split between the two forms
   * follows no name pattern. Check each field's declaration before using it where a constant
   * expression is required.
   */
  public static final int addressMore = 2131361920;

  public static final int addressTv;

  public static final int addressView;

  public static final int againLoad;

  public static final int agentweb_webview_id = 2131361932;

  public static final int alertTitle = 2131361936;

  public static final int align = 2131361938;

  public static final int aligned = 2131361939;

  /**
   * all, allCheckBox and allCommentsTv receive 2131361941, 2131361942 and 2131361943 in the static
   * block. They are static final, so no code outside that block can reassign them. A second
   * assignment to one of them inside the block would be rejected by the compiler.
   */
  public static final int all;

  public static final int allCheckBox;

  public static final int allCommentsTv;

  public static final int alpha = 2131361946;

  public static final int always = 2131361949;

  public static final int animateToEnd = 2131361957;

  public static final int animateToStart = 2131361958;

  public static final int appCompatImageView1 = 2131361966;

  public static final int appbar = 2131361969;

  public static final int appbarLayout;

  public static final int arrowIv = 2131361975;

  public static final int asConfigured = 2131361978;

  public static final int ask = 2131361979;

  public static final int assembleTitleTv = 2131361980;

  public static final int assembleTv;

  public static final int async = 2131361983;

  public static final int audioRecord = 2131361987;

  public static final int auto = 2131361995;

  public static final int autoComplete = 2131361996;

  public static final int autoCompleteToEnd = 2131361997;

  public static final int autoCompleteToStart = 2131361998;

  /**
   * back, backImage, backIv and backToHomeRtv get the four consecutive numbers 2131362000 to
   * 2131362003 from the static block. Callers read each of them from this class at run time. A
   * changed number here therefore reaches callers without recompiling them, unlike a constant
   * field.
   */
  public static final int back;

  public static final int backImage;

  public static final int backIv;

  public static final int backToHomeRtv;

  public static final int banner;

  public static final int bannerCl;

  public static final int bannerViewPager;

  /**
   * banner_indicatorId is a constant at 2131362017. It follows the blank finals banner
   * (2131362012), bannerCl (2131362013) and bannerViewPager (2131362015). The underscore (95)
   * sorts after every letter of 'Cl' and 'ViewPager', which places it last among the banner names.
   */
  public static final int banner_indicatorId = 2131362017;

  public static final int barrier = 2131362018;

  public static final int baseline = 2131362020;

  public static final int bg = 2131362025;

  public static final int bgIv;

  public static final int bgView;

  public static final int bl_tr = 2131362032;

  public static final int black = 2131362033;

  public static final int blocking = 2131362034;

  /**
   * bottom (2131362035), bottomLine (2131362038), bottomLl (2131362039) and bottom_divider_line
   * (2131362042) show the ordering. The bare prefix comes first, then the capital-letter suffixes
   * with 'i' (105) before 'l' (108), and the underscore names last.
   */
  public static final int bottom = 2131362035;

  public static final int bottomLine = 2131362038;

  public static final int bottomLl;

  public static final int bottom_divider_line = 2131362042;

  public static final int bottom_layout = 2131362043;

  public static final int bottom_line = 2131362044;

  public static final int bottom_top = 2131362045;

  public static final int bounce = 2131362046;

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

  /**
   * btn_open is the only blank final among the btn_ names. Its value, 2131362067, fits between the
   * constants btn_neg (2131362065) and btn_pos (2131362068). A switch over these ids can list
   * btn_neg and btn_pos as cases but has to test btn_open apart from the switch.
   */
  public static final int btn_open;

  public static final int btn_pos = 2131362068;

  public static final int btn_tv = 2131362069;

  public static final int btn_update = 2131362070;

  public static final int buttonAudioMessage = 2131362071;

  public static final int buttonPanel = 2131362073;

  public static final int buttonSend = 2131362074;

  public static final int buttonTextMessage = 2131362076;

  public static final int buyLl = 2131362080;

  public static final int buyNum;

  public static final int cLtop = 2131362084;

  public static final int cameraView = 2131362087;

  /**
   * cancel (2131362092), cancelIv (2131362093) and cancelTv (2131362096) come from the static
   * block, while cancel_action (2131362097) is a constant. Code that uses all four must mix a
   * switch with an if, or use if and == throughout.
   */
  public static final int cancel;

  public static final int cancelIv;

  public static final int cancelTv;

  public static final int cancel_action = 2131362097;

  public static final int capture_layout = 2131362100;

  /**
   * cardView is a blank final set to 2131362101, and cardView_11 is a constant at 2131362102. The
   * two differ only by the suffix, but only the second one can serve as a case label.
   */
  public static final int cardView;

  public static final int cardView_11 = 2131362102;

  public static final int cartLl = 2131362105;

  public static final int categoryLly;

  public static final int categoryOrder;

  public static final int categoryOrderRl;

  public static final int categoryTitle;

  public static final int categoryTv;

  public static final int cb_original = 2131362121;

  public static final int cdv_timer;

  public static final int cdvwd;

  public static final int cdvwdBefore;

  public static final int center = 2131362125;

  public static final int chain = 2131362128;

  public static final int channelBg;

  public static final int channelImage;

  public static final int channelIntroduce;

  public static final int channelName;

  /**
   * check (2131362148) and checkbox (2131362150) are constants, with the blank final checkFl
   * (2131362149) between them. checked follows at 2131362151. 'F' (70) sorts before 'b' (98), so
   * checkFl precedes checkbox.
   */
  public static final int check = 2131362148;

  public static final int checkFl;

  public static final int checkbox = 2131362150;

  public static final int checked = 2131362151;

  public static final int childRv;

  public static final int choiceSeriesView = 2131362158;

  public static final int chooseRl = 2131362159;

  public static final int chronometer = 2131362163;

  public static final int circleRing;

  public static final int circleSelect;

  public static final int clTopBg;

  public static final int cl_banner = 2131362179;

  public static final int cl_bottom = 2131362180;

  public static final int cl_main = 2131362183;

  public static final int cl_root = 2131362186;

  public static final int cl_spell_red_pack;

  public static final int cl_top_container;

  public static final int clamp = 2131362190;

  public static final int classifyIndicator = 2131362192;

  public static final int clearInvalidTv;

  public static final int clearIv;

  /**
   * close, closeFl and closeIv take 2131362205, 2131362206 and 2131362207 from the static block.
   * The constant collapsingView holds 2131362216, so no field in this class holds the numbers from
   * 2131362208 to 2131362215.
   */
  public static final int close;

  public static final int closeFl;

  public static final int closeIv;

  public static final int collapsingView = 2131362216;

  public static final int collect;

  public static final int collection;

  public static final int colorfulFour;

  public static final int colorfulOne;

  public static final int colorfulThree;

  public static final int colorfulTwo;

  public static final int column = 2131362223;

  public static final int column_reverse = 2131362224;

  public static final int commentBuy;

  public static final int commentDtl;

  public static final int compatible = 2131362228;

  public static final int complete;

  public static final int conditionTv;

  public static final int consult;

  public static final int container = 2131362255;

  /**
   * content (2131362257) and contentCl (2131362258) are constants, and contentLl (2131362260) and
   * contentLly (2131362261) are blank finals. contentLl sorts first because it is a prefix of
   * contentLly. No field in this class holds 2131362259.
   */
  public static final int content = 2131362257;

  public static final int contentCl = 2131362258;

  public static final int contentLl;

  public static final int contentLly;

  public static final int contentPanel = 2131362262;

  public static final int contentText = 2131362265;

  public static final int contentTv = 2131362266;

  public static final int contentView = 2131362267;

  public static final int control_download_btn = 2131362273;

  public static final int controls_shadow = 2131362274;

  public static final int controls_wrapper = 2131362275;

  public static final int conversation_pop_list = 2131362276;

  public static final int coordinator = 2131362277;

  public static final int cos = 2131362281;

  public static final int countTv;

  public static final int coupon;

  public static final int couponCl;

  public static final int couponFlag;

  public static final int couponInfo;

  public static final int couponLl;

  public static final int couponLly;

  public static final int couponPrice;

  public static final int couponRly = 2131362293;

  public static final int couponTv;

  public static final int couponType;

  public static final int couponUnit;

  /**
   * coupon_rv (2131362297) comes after couponUnit (2131362296) because 'U' (85) is below '_' (95).
   * couponRly (2131362293), the only constant among the coupon names, holds its place between
   * couponPrice (2131362292) and couponTv (2131362294).
   */
  public static final int coupon_rv;

  public static final int createOrderTv;

  public static final int csIv;

  public static final int csLl = 2131362306;

  public static final int cube = 2131362307;

  public static final int currencyTv;

  public static final int custom = 2131362312;

  public static final int customCl = 2131362313;

  public static final int customPanel = 2131362316;

  public static final int custom_layout = 2131362319;

  public static final int customizedInfo;

  public static final int dateTv;

  public static final int dateView;

  public static final int dayTime;

  public static final int decelerate = 2131362338;

  public static final int decelerateAndComplete = 2131362339;

  public static final int decor_content_parent = 2131362341;

  public static final int defAddressTv;

  public static final int defaultEffect = 2131362343;

  public static final int defaultOrder;

  public static final int defaultOrderRl;

  public static final int defaultSortTv;

  public static final int default_activity_button = 2131362350;

  /**
   * delete (2131362351) and deleteIv (2131362352) are blank finals, while deltaRelative
   * (2131362358) is a constant. The name deleteIv extends delete, so it comes right after it. The
   * 'e' versus 't' at the fourth letter then places delta after both.
   */
  public static final int delete;

  public static final int deleteIv;

  public static final int delivery;

  public static final int deliveryLly;

  public static final int deltaRelative = 2131362358;

  public static final int depth = 2131362365;

  public static final int desName;

  public static final int desTv = 2131362367;

  public static final int desc;

  public static final int descTv = 2131362369;

  public static final int design_bottom_sheet = 2131362374;

  public static final int design_menu_item_action_area = 2131362375;

  public static final int design_menu_item_action_area_stub = 2131362376;

  public static final int design_menu_item_text = 2131362377;

  public static final int design_navigation_view = 2131362378;

  public static final int designerLabel;

  public static final int dialog_btn_bar = 2131362382;

  public static final int dialog_button = 2131362383;

  public static final int dialog_view = 2131362384;

  public static final int disPriceTv;

  public static final int discountRate;

  public static final int displayNameTv = 2131362395;

  public static final int divider = 2131362398;

  public static final int dividerLine = 2131362399;

  public static final int dlyLly;

  public static final int downloadIv;

  /**
   * downloadProgressBackground, downloadProgressForeground and downloadProgressText take the
   * consecutive constants 2131362404, 2131362405 and 2131362406, and download_btn follows at
   * 2131362407. The blank final downloadIv at 2131362403 comes before them because 'I' (73) < 'P'
   * (80).
   */
  public static final int downloadProgressBackground = 2131362404;

  public static final int downloadProgressForeground = 2131362405;

  public static final int downloadProgressText = 2131362406;

  public static final int download_btn = 2131362407;

  public static final int dra_fl;

  public static final int dragDown = 2131362411;

  public static final int dragEnd = 2131362412;

  public static final int dragLeft = 2131362413;

  public static final int dragRight = 2131362414;

  public static final int dragStart = 2131362415;

  public static final int dragUp = 2131362416;

  public static final int easeIn = 2131362418;

  public static final int easeInOut = 2131362419;

  public static final int easeOut = 2131362420;

  public static final int editTextMessage = 2131362439;

  public static final int edit_query = 2131362440;

  public static final int emoj_tab_view = 2131362444;

  public static final int emoj_tab_view_container = 2131362445;

  public static final int emojiLayout = 2131362446;

  public static final int emoji_button = 2131362447;

  public static final int emoticon_picker_view = 2131362448;

  public static final int emotion_icon_pager = 2131362449;

  /**
   * empty is 2131362450 and empty_view is 2131362454. No field in this class holds the three
   * numbers between them. end follows at 2131362455, since 'p' (112) sorts after 'n' (110).
   */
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

  public static final int et_search = 2131362500;

  public static final int evaluate;

  public static final int evaluateGroup;

  public static final int evaluateNum;

  public static final int evaluateTime;

  public static final int evaluatelly;

  /**
   * The exo_ fields from here through exo_subtitles are blank finals. The static block sets them
   * to the 22 consecutive numbers 2131362513 to 2131362534. The constant exo_track_selection_view
   * continues the run at 2131362535. Within this group, only that last field can be a case label.
   */
  public static final int exo_ad_overlay;

  public static final int exo_artwork;

  public static final int exo_buffering;

  public static final int exo_content_frame;

  public static final int exo_controller;

  public static final int exo_controller_placeholder;

  public static final int exo_duration;

  public static final int exo_error_message;

  public static final int exo_ffwd;

  public static final int exo_fullscreen;

  public static final int exo_next;

  public static final int exo_overlay;

  public static final int exo_pause;

  public static final int exo_play;

  public static final int exo_position;

  public static final int exo_prev;

  public static final int exo_progress;

  public static final int exo_repeat_toggle;

  public static final int exo_rew;

  public static final int exo_shuffle;

  public static final int exo_shutter;

  public static final int exo_subtitles;

  public static final int exo_track_selection_view = 2131362535;

  public static final int expand_activities_button = 2131362536;

  public static final int expanded_menu = 2131362537;

  public static final int explanation = 2131362538;

  public static final int express = 2131362539;

  public static final int fade = 2131362551;

  /**
   * fbContent through fbTitle are nine constants on the nine consecutive numbers 2131362553 to
   * 2131362561. Since they are compile-time constants, a switch can list every one of them, and
   * javac rejects a switch that lists one of them twice.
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

  public static final int featureLly;

  public static final int fill = 2131362568;

  public static final int fillCenter = 2131362569;

  public static final int fillEnd = 2131362570;

  public static final int fillStart = 2131362571;

  public static final int filled = 2131362574;

  /**
   * filterFl, filterLl, filterOrder, filterOrderRl, filterResetTV, filterRv and filterSureTv take
   * 2131362575 to 2131362581 from the static block. filterTv follows at 2131362583, after
   * 2131362582, which no field in this class holds. filterResetTV keeps its capital V as written,
   * so it is a different name from any filterResetTv.
   */
  public static final int filterFl;

  public static final int filterLl;

  public static final int filterOrder;

  public static final int filterOrderRl;

  public static final int filterResetTV;

  public static final int filterRv;

  public static final int filterSureTv;

  public static final int filterTv;

  public static final int finishTv;

  public static final int firstImg = 2131362587;

  public static final int first_image = 2131362588;

  public static final int fit = 2131362589;

  public static final int fitCenter = 2131362590;

  public static final int fitEnd = 2131362591;

  public static final int fitStart = 2131362592;

  public static final int fixed = 2131362594;

  public static final int fixed_height = 2131362595;

  public static final int fixed_width = 2131362596;

  public static final int flRoot;

  public static final int fl_container;

  public static final int fl_goCart;

  public static final int fl_photo_capture_parent = 2131362606;

  public static final int fl_shop;

  public static final int flagTv = 2131362611;

  public static final int flex_end = 2131362615;

  public static final int flex_start = 2131362616;

  public static final int flip = 2131362617;

  public static final int flow_layout;

  public static final int flowlayout = 2131362620;

  public static final int fly;

  public static final int folder_list = 2131362623;

  public static final int forever = 2131362625;

  public static final int fragment = 2131362633;

  public static final int fragment_container = 2131362635;

  public static final int fragment_container_view_tag = 2131362636;

  public static final int front = 2131362641;

  public static final int gapView = 2131362662;

  public static final int gemChooseView;

  public static final int gemDetailEtb = 2131362670;

  public static final int gemDetailShoppingCart;

  public static final int gemLabel;

  public static final int getTv;

  public static final int ghost_view = 2131362675;

  public static final int ghost_view_holder = 2131362676;

  public static final int glide_custom_view_target_tag = 2131362679;

  public static final int goBuy;

  public static final int goBuyLly;

  public static final int goBuyNow;

  public static final int goTop;

  public static final int goUse;

  public static final int go_pay;

  public static final int gone = 2131362689;

  public static final int goodList;

  public static final int goodRelevance = 2131362695;

  public static final int goodRelevanceTv = 2131362696;

  public static final int goodsActivityLly;

  public static final int goodsCly;

  public static final int goodsCv = 2131362700;

  public static final int goodsImg;

  public static final int goodsLine;

  public static final int goodsName;

  public static final int goodsUrl;

  /**
   * goods_data, goods_image, goods_name, goods_price, goods_size and goods_status are six blank
   * finals on the six consecutive numbers 2131362708 to 2131362713. They sort after goodsUrl
   * (2131362707) because the underscore (95) comes after the capital U (85).
   */
  public static final int goods_data;

  public static final int goods_image;

  public static final int goods_name;

  public static final int goods_price;

  public static final int goods_size;

  public static final int goods_status;

  public static final int gridView;

  /**
   * groubuyFlag is spelled exactly as written and is separate from groupBuyLl and groupbuy. It
   * holds 2131362718. 'b' (98) < 'p' (112) at the fifth letter, so it sorts before groupBuyLl
   * (2131362719) and groupBuyTv (2131362720).
   */
  public static final int groubuyFlag = 2131362718;

  public static final int groupBuyLl;

  public static final int groupBuyTv;

  public static final int groupLabel;

  public static final int groupLabel1 = 2131362722;

  public static final int groupMemberNumber;

  public static final int group_divider = 2131362726;

  public static final int groupbuy;

  public static final int groupbuyMoreTv;

  public static final int groupbuyRv;

  /**
   * groupbuyRv1 is a constant at 2131362730, and groupbuyRv is a blank final at 2131362729. The
   * trailing digit makes them separate fields. Only groupbuyRv1 can serve as a case label, and the
   * two must not be swapped by a rename, since their numbers differ.
   */
  public static final int groupbuyRv1 = 2131362730;

  public static final int groupbuyTipContent;

  public static final int groupbuyTipLl;

  public static final int groupbuyTipPic;

  public static final int groupbuyTipTv;

  public static final int groupbuyTitleTv;

  public static final int guideline = 2131362738;

  public static final int guideline2 = 2131362739;

  public static final int hasCouponIv;

  public static final int headLine = 2131362743;

  public static final int helpLl = 2131362750;

  public static final int historyLly;

  public static final int home = 2131362755;

  public static final int homeBanner;

  public static final int homeLl = 2131362759;

  public static final int homeTabRcy = 2131362761;

  public static final int honorRequest = 2131362762;

  public static final int horizontal = 2131362764;

  public static final int hotFl;

  public static final int hotIv;

  public static final int hotLayout;

  public static final int hotTv;

  public static final int hourDot;

  public static final int ib_delete = 2131362772;

  public static final int icon = 2131362774;

  public static final int icon_group = 2131362775;

  public static final int id_flowlayout;

  public static final int id_recycler = 2131362777;

  public static final int ignore = 2131362781;

  /**
   * ignoreRequest (2131362782) is a constant. image (2131362783), right after it, is a blank
   * final, and imageFlag (2131362784) is a constant again. Neighbors in one consecutive stretch
   * can alternate between the two initialization forms.
   */
  public static final int ignoreRequest = 2131362782;

  public static final int image;

  public static final int imageFlag = 2131362784;

  public static final int imageLls = 2131362786;

  public static final int imageV2 = 2131362789;

  public static final int imageView;

  public static final int imageView7 = 2131362794;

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

  public static final int imgSelect;

  public static final int img_layout = 2131362818;

  public static final int img_line = 2131362819;

  public static final int immersion_fits_layout_overlap = 2131362822;

  public static final int immersion_navigation_bar_view = 2131362823;

  public static final int immersion_status_bar_view = 2131362824;

  public static final int increaseNum;

  public static final int index_recyclerView_hot = 2131362827;

  public static final int indicator;

  public static final int indicatorLl;

  public static final int indicatorView;

  public static final int indicator_container = 2131362831;

  public static final int indicator_rv;

  public static final int info = 2131362833;

  public static final int invalid;

  public static final int invalidNumTv;

  public static final int invisible = 2131362843;

  public static final int invoiceModelTv;

  public static final int italic = 2131362854;

  public static final int itemLogisticBottomLine = 2131362875;

  public static final int itemLogisticCircle = 2131362876;

  public static final int itemLogisticTime = 2131362877;

  public static final int itemLogisticTitle = 2131362878;

  public static final int itemSearchMoreLowPrice = 2131362884;

  public static final int itemSearchMoreMaxPrice = 2131362885;

  public static final int itemUserInfoFineLine = 2131362890;

  public static final int itemUserInfoLine = 2131362891;

  public static final int itemUserInfoTitle = 2131362892;

  public static final int itemUserInfoVersion = 2131362893;

  public static final int item_name;

  public static final int item_retry = 2131362898;

  public static final int item_touch_helper_previous_elevation = 2131362900;

  /**
   * iv and iv1 hold 2131362901 and 2131362902, but iv2 holds 2131362904, and no field in this
   * class holds 2131362903. iv3, iv4 and iv5 continue at 2131362905, 2131362907 and 2131362908.
   * Neighboring suffixes therefore do not mean neighboring numbers.
   */
  public static final int iv;

  public static final int iv1;

  public static final int iv2;

  public static final int iv3;

  public static final int iv4;

  public static final int iv5;

  public static final int ivArrow = 2131362914;

  public static final int ivClose;

  public static final int ivImage = 2131362926;

  public static final int ivPicture = 2131362931;

  public static final int ivPlay = 2131362932;

  public static final int iv_bonus;

  public static final int iv_close;

  public static final int iv_coupon_received;

  public static final int iv_dot = 2131362955;

  public static final int iv_empty = 2131362956;

  public static final int iv_error_img = 2131362957;

  public static final int iv_file_icon = 2131362958;

  public static final int iv_gift1;

  public static final int iv_good_1 = 2131362962;

  public static final int iv_good_2 = 2131362963;

  public static final int iv_good_3 = 2131362964;

  public static final int iv_good_img;

  public static final int iv_goods = 2131362966;

  public static final int iv_goodsSeries;

  /**
   * iv_hd1 to iv_hd4 take 2131362970 to 2131362973, and iv_head1 to iv_head4 continue at
   * 2131362974 to 2131362977, all from the static block. 'd' (100) < 'e' (101) at the fifth
   * character, so the shorter hd names sort first.
   */
  public static final int iv_hd1;

  public static final int iv_hd2;

  public static final int iv_hd3;

  public static final int iv_hd4;

  public static final int iv_head1;

  public static final int iv_head2;

  public static final int iv_head3;

  public static final int iv_head4;

  public static final int iv_index_bg;

  public static final int iv_message_item_rich_pic = 2131362985;

  public static final int iv_no_stock;

  public static final int iv_photo = 2131362989;

  public static final int iv_pic;

  public static final int iv_play;

  public static final int iv_series1;

  public static final int iv_series2;

  public static final int iv_series3;

  public static final int iv_share;

  public static final int iv_start;

  public static final int iv_status_empty_img = 2131363004;

  public static final int iv_status_error_image = 2131363005;

  public static final int iv_stop_download = 2131363006;

  public static final int iv_upload_error = 2131363011;

  public static final int iv_upload_pic = 2131363012;

  public static final int iv_user;

  public static final int iv_video = 2131363014;

  public static final int iv_ysf_message_product_template = 2131363015;

  public static final int jLl;

  public static final int jPrice;

  public static final int jPriceLly;

  public static final int jShow;

  public static final int j_money;

  public static final int jewelryBoxLl = 2131363023;

  public static final int jparkNews = 2131363024;

  public static final int jumpBtn;

  public static final int jumpToEnd = 2131363026;

  public static final int jumpToStart = 2131363027;

  public static final int lLayout_content = 2131363028;

  public static final int labelActivity = 2131363029;

  public static final int labelTv;

  public static final int labeled = 2131363031;

  public static final int layout = 2131363032;

  public static final int layoutDownload = 2131363033;

  public static final int layout_aspect_ratio = 2131363036;

  public static final int layout_bonus;

  public static final int layout_bonus_text;

  public static final int layout_coupon_status;

  public static final int layout_coupon_status_left;

  public static final int layout_good = 2131363046;

  public static final int layout_rotate_wheel = 2131363058;

  public static final int layout_scale_wheel = 2131363060;

  public static final int layout_scr_bottom = 2131363061;

  public static final int layout_share;

  public static final int layout_user = 2131363065;

  public static final int lblVideoFileInfo = 2131363067;

  public static final int lblVideoTimes = 2131363068;

  public static final int left = 2131363069;

  public static final int left_back = 2131363071;

  public static final int left_image = 2131363072;

  public static final int left_layout = 2131363073;

  public static final int left_right = 2131363074;

  public static final int limitedNumTv;

  /**
   * line (2131363080) and line1 to line3 (2131363081 to 2131363083) are consecutive. line4 jumps
   * to 2131363086, and line5 to line7 follow at 2131363087 to 2131363089. No field in this class
   * holds 2131363084 or 2131363085, so the id of a later lineN cannot be computed from line's
   * value.
   */
  public static final int line = 2131363080;

  public static final int line1 = 2131363081;

  public static final int line2 = 2131363082;

  public static final int line3 = 2131363083;

  public static final int line4 = 2131363086;

  public static final int line5 = 2131363087;

  public static final int line6 = 2131363088;

  public static final int line7 = 2131363089;

  public static final int linear = 2131363091;

  public static final int linearLayout4 = 2131363094;

  public static final int lingfannao;

  public static final int listContainer = 2131363096;

  public static final int listMode = 2131363098;

  public static final int list_item = 2131363100;

  public static final int live = 2131363102;

  public static final int liveFinishTv;

  public static final int liveGap = 2131363107;

  public static final int liveGoodsRlv;

  public static final int liveGoodsRlv1 = 2131363109;

  public static final int liveIv;

  public static final int liveLabel = 2131363112;

  public static final int liveRecyclerView;

  public static final int liveRecyclerView1 = 2131363115;

  public static final int liveTag = 2131363119;

  public static final int liveTv;

  public static final int livingTv;

  /**
   * ll is a constant at 2131363129, while ll_3d is a blank final at 2131363137. No field in this
   * class holds the seven numbers between them. The digit '3' (51) places ll_3d before ll_alert
   * (2131363139), whose 'a' is 97.
   */
  public static final int ll = 2131363129;

  public static final int ll_3d;

  public static final int ll_alert = 2131363139;

  public static final int ll_background = 2131363140;

  public static final int ll_buy_in_time;

  public static final int ll_buy_in_time_before;

  public static final int ll_content = 2131363145;

  public static final int ll_download_progress = 2131363147;

  public static final int ll_download_status = 2131363148;

  public static final int ll_emoji_layout_bottom_parent = 2131363149;

  public static final int ll_groupbug_item;

  public static final int ll_hd;

  public static final int ll_hot = 2131363155;

  public static final int ll_hot_keyword;

  public static final int ll_hot_search = 2131363157;

  public static final int ll_image = 2131363158;

  public static final int ll_image_video;

  public static final int ll_img;

  public static final int ll_index1;

  public static final int ll_index2;

  public static final int ll_index_bottom;

  public static final int ll_index_bottom1;

  public static final int ll_indicator;

  public static final int ll_load_empty_parent = 2131363170;

  public static final int ll_load_fail_parent = 2131363171;

  public static final int ll_message_fragment_ad = 2131363173;

  public static final int ll_message_item_detail_parent = 2131363174;

  public static final int ll_nim_message_item_text_parent = 2131363176;

  public static final int ll_quick_buy;

  public static final int ll_root;

  public static final int ll_series;

  public static final int ll_share;

  public static final int ll_time;

  public static final int ll_ysf_message_product_top_parent = 2131363213;

  public static final int lly;

  public static final int load_more_load_end_view = 2131363216;

  public static final int load_more_load_fail_view = 2131363217;

  public static final int load_more_loading_view = 2131363218;

  public static final int loading = 2131363219;

  public static final int loadingView;

  public static final int loading_layout = 2131363221;

  public static final int loading_progress = 2131363223;

  public static final int loading_text = 2131363224;

  public static final int loading_text2 = 2131363225;

  public static final int locationFailedTv;

  public static final int longImg = 2131363235;

  public static final int lookInfo = 2131363237;

  public static final int lookMore;

  public static final int lookOrder;

  public static final int lv_circularring = 2131363240;

  public static final int lv_home;

  public static final int lv_menu;

  public static final int mWebview = 2131363243;

  public static final int magic_indicator;

  public static final int magic_indicator_class;

  public static final int mail_view_content_layout = 2131363249;

  public static final int mainLl;

  public static final int main_content = 2131363252;

  public static final int mainframe_error_container_id = 2131363253;

  public static final int mainframe_error_viewsub_id = 2131363254;

  public static final int maintenanceLl;

  public static final int mallLabel;

  public static final int mallSubTitle = 2131363259;

  public static final int maskView;

  public static final int masked = 2131363264;

  public static final int materialValue;

  public static final int materials;

  public static final int maxPriceEt;

  public static final int measure;

  public static final int mediaCl = 2131363296;

  public static final int media_actions = 2131363297;

  public static final int memberLevel = 2131363302;

  public static final int memberLly = 2131363304;

  public static final int memberOneLly = 2131363307;

  public static final int menuTop;

  public static final int menu_crop = 2131363316;

  public static final int menu_loader = 2131363318;

  public static final int message = 2131363320;

  public static final int messageActivityBottomLayout = 2131363321;

  public static final int messageActivityLayout = 2131363322;

  public static final int messageListView = 2131363324;

  public static final int message_activity_background = 2131363327;

  public static final int message_activity_list_view_container = 2131363328;

  public static final int message_fragment_container = 2131363329;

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

  /**
   * mi (2131363367) and mi_Indicator (2131363369) are blank finals, and middle (2131363370) is a
   * constant. mi sorts first as a prefix of the others. mi_Indicator precedes middle because '_'
   * (95) < 'd' (100).
   */
  public static final int mi;

  public static final int mi_Indicator;

  public static final int middle = 2131363370;

  public static final int minPriceEt;

  public static final int mini = 2131363374;

  public static final int miniTitle = 2131363375;

  public static final int minutesDot;

  public static final int mirror = 2131363378;

  public static final int mixed = 2131363379;

  public static final int moneyGem;

  public static final int moreBtn;

  public static final int moreNew;

  public static final int moreRed;

  public static final int moreTv;

  public static final int motion_base = 2131363398;

  public static final int msgLl = 2131363399;

  public static final int msl_empty_view = 2131363408;

  public static final int msl_empty_view_tv = 2131363409;

  public static final int mtrl_child_content_container = 2131363420;

  public static final int mtrl_internal_children_alpha_tag = 2131363421;

  public static final int multiply = 2131363434;

  public static final int musicSeekBar = 2131363435;

  public static final int myCollect;

  public static final int myplayerView = 2131363450;

  public static final int name;

  public static final int nameTv;

  public static final int navigation_header_container = 2131363459;

  public static final int negativeTv = 2131363460;

  public static final int never = 2131363462;

  public static final int new_message_tip_layout = 2131363466;

  public static final int new_message_tip_text_view = 2131363467;

  public static final int nim_message_emoticon_container = 2131363470;

  public static final int nim_message_item_text_body = 2131363471;

  public static final int noAddressFl;

  public static final int noAddressTv;

  public static final int noCouponLly;

  public static final int noCouponSelectIv;

  public static final int noGoodCly;

  public static final int no_good = 2131363482;

  public static final int none = 2131363483;

  public static final int normal = 2131363484;

  public static final int normal_price_layout = 2131363485;

  public static final int noticeView;

  public static final int notice_content = 2131363489;

  public static final int notice_content_extra = 2131363490;

  public static final int notification_background = 2131363491;

  public static final int notification_main_column = 2131363492;

  public static final int notification_main_column_container = 2131363493;

  public static final int nowrap = 2131363495;

  public static final int num;

  public static final int numTv;

  public static final int o2oDeliveryRl = 2131363502;

  public static final int off = 2131363505;

  public static final int oldPrice;

  public static final int oldPriceTv;

  public static final int on = 2131363509;

  public static final int oneCostPrice;

  public static final int onePrice;

  public static final int onePriceCly;

  public static final int onePriceStock;

  public static final int oneRedMoney;

  public static final int orderPrice;

  public static final int orderPriceLly;

  public static final int order_info;

  public static final int outline = 2131363557;

  public static final int outsideFl = 2131363559;

  public static final int packed = 2131363563;

  public static final int page_title = 2131363564;

  public static final int page_title_layout = 2131363565;

  public static final int page_title_left_group = 2131363566;

  public static final int page_title_left_icon = 2131363567;

  public static final int page_title_left_text = 2131363568;

  public static final int page_title_right_group = 2131363569;

  public static final int page_title_right_icon = 2131363570;

  public static final int page_title_right_text = 2131363571;

  public static final int parallax = 2131363573;

  public static final int paramsLl;

  public static final int paramsSelect;

  public static final int paramsTv;

  public static final int parent = 2131363577;

  public static final int parentPanel = 2131363579;

  public static final int parentRelative = 2131363580;

  public static final int parent_matrix = 2131363581;

  public static final int path = 2131363583;

  public static final int pathRelative = 2131363584;

  public static final int pay;

  public static final int payType;

  public static final int pb_download = 2131363589;

  public static final int pb_loading = 2131363590;

  public static final int pb_progress = 2131363591;

  public static final int pb_status_loading = 2131363592;

  public static final int percent = 2131363594;

  public static final int performance = 2131363595;

  public static final int phone;

  public static final int photoFl = 2131363603;

  public static final int photoIv;

  public static final int pic1Url;

  public static final int pic2Url;

  public static final int pic3Url;

  public static final int picCv;

  public static final int picIv;

  public static final int picLabelTv = 2131363614;

  public static final int picSdv;

  public static final int picUrlLly = 2131363618;

  /**
   * picker_album_fragment through picker_photos_fragment are 23 constants on the consecutive
   * numbers 2131363619 to 2131363641. The picture names continue without a gap through
   * picture_tv_video at 2131363650, giving 32 fields on 32 consecutive numbers. pictureLeftBack
   * comes before picture_id_preview because 'L' (76) < '_' (95).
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

  public static final int player_view;

  public static final int pop_dialog_text = 2131363665;

  public static final int pop_menu_icon = 2131363666;

  public static final int pop_menu_label = 2131363667;

  public static final int position = 2131363672;

  public static final int positiveTv = 2131363673;

  public static final int postLayout = 2131363674;

  public static final int prePriceTv;

  public static final int preview_image = 2131363677;

  public static final int preview_pager = 2131363678;

  public static final int price;

  public static final int priceFl;

  public static final int priceOrder;

  public static final int priceOrderRl;

  public static final int priceTv;

  public static final int priceTypeTv;

  public static final int profile_icon = 2131363692;

  public static final int profile_icon_group = 2131363693;

  public static final int progressTv;

  public static final int progress_circular = 2131363696;

  public static final int progress_horizontal = 2131363697;

  public static final int progress_wheel = 2131363698;

  public static final int radial = 2131363729;

  public static final int radio = 2131363730;

  /**
   * rb1, rb11, rb2 and rb22 hold 2131363734, 2131363735, 2131363736 and 2131363737. String order
   * puts rb11 before rb2, so the value for rb2 is two above rb1, not one.
   */
  public static final int rb1;

  public static final int rb11;

  public static final int rb2;

  public static final int rb22;

  public static final int recommend_layout;

  public static final int recommend_price;

  public static final int recommend_rv;

  public static final int record_btn = 2131363747;

  public static final int record_times = 2131363748;

  public static final int recording_id = 2131363750;

  public static final int rectangles = 2131363753;

  /**
   * recycleView (2131363754), recyclerView (2131363755), recyclerView_hot (2131363758) and
   * recyclerview (2131363760) are four separate blank finals. recyclerView and recyclerview differ
   * only in the case of one letter. Since 'V' (86) < 'v' (118), the uppercase spelling and its
   * _hot variant come first.
   */
  public static final int recycleView;

  public static final int recyclerView;

  public static final int recyclerView_hot;

  public static final int recyclerview;

  public static final int red = 2131363761;

  public static final int redPacketCly;

  public static final int redPacketName;

  public static final int reduceNum;

  public static final int refresh;

  public static final int refreshLayout;

  public static final int refreshTv;

  public static final int refresh_loading_indicator = 2131363768;

  public static final int remarkEt;

  public static final int repeat = 2131363776;

  public static final int reset = 2131363777;

  public static final int resetTv;

  public static final int resultIv = 2131363779;

  public static final int reverseSawtooth = 2131363781;

  public static final int reviewOrderTv;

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

  public static final int rl_init;

  public static final int root = 2131363817;

  public static final int rootView = 2131363819;

  public static final int rootViewBg;

  public static final int root_view;

  public static final int rotate = 2131363822;

  public static final int rotate_scroll_wheel = 2131363823;

  public static final int row = 2131363826;

  public static final int row_reverse = 2131363828;

  /**
   * rv holds 2131363830 and is set in the static block. The constant rv_classify holds 2131363840,
   * so no field in this class holds the nine numbers between them.
   */
  public static final int rv;

  public static final int rv_classify = 2131363840;

  public static final int rv_gallery = 2131363842;

  public static final int rv_spell_red_pack;

  public static final int sLayout_content = 2131363849;

  public static final int sale;

  public static final int saleCount;

  public static final int saleCountTv;

  public static final int saleLly;

  public static final int saleTv;

  public static final int saveLocal = 2131363860;

  public static final int saveTv = 2131363861;

  public static final int save_non_transition_alpha = 2131363862;

  public static final int save_overlay_view = 2131363863;

  public static final int sawtooth = 2131363865;

  public static final int scale_scroll_wheel = 2131363870;

  public static final int screen = 2131363873;

  public static final int screen_lock_layout = 2131363874;

  public static final int scrollIndicatorDown = 2131363876;

  public static final int scrollIndicatorUp = 2131363877;

  public static final int scrollView;

  public static final int scroll_view = 2131363879;

  public static final int scrollable = 2131363880;

  public static final int search;

  public static final int searchEt;

  public static final int searchIv;

  public static final int searchTv;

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

  public static final int sedParamsLl;

  public static final int sedParamsTv;

  public static final int seekBar = 2131363902;

  /**
   * select (2131363903), selectIv (2131363908) and selectTag (2131363911) are blank finals.
   * selectExpress (2131363906) and selectImg (2131363907) between them are constants. 'E' (69) <
   * 'I' (73) < 'T' (84) sets the order, and 'm' (109) < 'v' (118) puts selectImg before selectIv.
   */
  public static final int select;

  public static final int selectExpress = 2131363906;

  public static final int selectImg = 2131363907;

  public static final int selectIv;

  public static final int selectTag;

  public static final int select_bar_layout = 2131363913;

  public static final int select_dialog_listview = 2131363915;

  public static final int selected = 2131363916;

  public static final int send_message_button = 2131363923;

  public static final int seriesImage;

  public static final int seriesImageConsume;

  public static final int serviceProcessIv;

  public static final int serviceTypeFl = 2131363934;

  public static final int serviceTypeTv;

  /**
   * shareCly to sharePicture take the consecutive constants 2131363942 to 2131363948. sharePyqTv,
   * shareQqTv and shareWeiBoTv are blank finals at 2131363949 to 2131363951. shareWx is a constant
   * at 2131363952, and shareWxTv goes back to a blank final at 2131363953. The two forms alternate
   * inside one unbroken run of numbers.
   */
  public static final int shareCly = 2131363942;

  public static final int shareCodeUrl = 2131363943;

  public static final int shareFriend = 2131363944;

  public static final int shareImgVideoUrlDto = 2131363945;

  public static final int shareLl = 2131363946;

  public static final int shareLocal = 2131363947;

  public static final int sharePicture = 2131363948;

  public static final int sharePyqTv;

  public static final int shareQqTv;

  public static final int shareWeiBoTv;

  public static final int shareWx = 2131363952;

  public static final int shareWxTv;

  public static final int shopRecycler;

  public static final int shortcut = 2131363957;

  public static final int showIv = 2131363960;

  public static final int showNum;

  public static final int showText = 2131363962;

  public static final int showTv = 2131363964;

  public static final int show_message = 2131363966;

  public static final int sin = 2131363968;

  public static final int singleBuyTv;

  public static final int single_checkBox;

  public static final int siteServLl;

  public static final int sizeFl = 2131363973;

  public static final int sku_view;

  public static final int snackbar_action = 2131363980;

  public static final int snackbar_text = 2131363981;

  public static final int snatchLabel;

  public static final int snatchRv;

  public static final int snatchTitle;

  public static final int soldOutIv;

  public static final int soldOutTv;

  /**
   * space is a blank final at 2131363992, followed by the constants space_around, space_between
   * and space_evenly at 2131363993 to 2131363995. spacer (2131363996) comes after them because '_'
   * (95) < 'r' (114).
   */
  public static final int space;

  public static final int space_around = 2131363993;

  public static final int space_between = 2131363994;

  public static final int space_evenly = 2131363995;

  public static final int spacer = 2131363996;

  public static final int special_effects_controller_view_tag = 2131363998;

  public static final int spherical_view = 2131363999;

  public static final int spline = 2131364000;

  public static final int split_action_bar = 2131364001;

  public static final int spread = 2131364002;

  public static final int spread_inside = 2131364003;

  public static final int square = 2131364005;

  public static final int src_atop = 2131364006;

  public static final int src_in = 2131364007;

  public static final int src_over = 2131364008;

  public static final int stack = 2131364009;

  public static final int standard = 2131364010;

  public static final int start = 2131364011;

  public static final int startHorizontal = 2131364013;

  public static final int startVertical = 2131364020;

  public static final int state_aspect_ratio = 2131364021;

  public static final int state_rotate = 2131364022;

  public static final int state_scale = 2131364023;

  public static final int staticLayout = 2131364024;

  public static final int staticPostLayout = 2131364025;

  public static final int status;

  public static final int statusLly;

  public static final int status_bar_latest_event_content = 2131364029;

  public static final int sticker_desc_label = 2131364030;

  public static final int sticker_thumb_image = 2131364031;

  public static final int stockNum;

  public static final int stoneGem;

  public static final int stop = 2131364036;

  public static final int stretch = 2131364039;

  public static final int styleTitle = 2131364043;

  public static final int styleView = 2131364044;

  public static final int subTitle;

  public static final int submenuarrow = 2131364046;

  public static final int submit_area = 2131364048;

  public static final int sure;

  public static final int sureTv;

  public static final int surface_view = 2131364052;

  public static final int sweep = 2131364055;

  public static final int swipeLayout;

  public static final int swipe_view;

  public static final int switch3;

  public static final int switchFaPiao;

  public static final int switchLayout = 2131364063;

  public static final int switch_cameras = 2131364064;

  public static final int tabImg;

  public static final int tabMode = 2131364067;

  public static final int tagImg;

  public static final int tagRv;

  public static final int tagTv;

  /**
   * The tag_ fields are constants from 2131364075 to 2131364088. No field in this class holds
   * 2131364079, between tag_accessibility_pane_title (2131364078) and tag_on_apply_window_listener
   * (2131364080), so the 14 numbers in that range carry 13 fields.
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

  public static final int telTv;

  public static final int text = 2131364142;

  public static final int text2 = 2131364144;

  public static final int textMessageLayout = 2131364147;

  public static final int textSpacerNoButtons = 2131364148;

  public static final int textSpacerNoTitle = 2131364149;

  public static final int textView = 2131364152;

  public static final int text_view_crop = 2131364170;

  public static final int text_view_rotate = 2131364171;

  public static final int text_view_scale = 2131364172;

  public static final int textinput_counter = 2131364173;

  public static final int textinput_error = 2131364174;

  public static final int textinput_helper_text = 2131364175;

  public static final int texture_view = 2131364179;

  public static final int textview1 = 2131364180;

  public static final int threeImg = 2131364181;

  public static final int through = 2131364182;

  public static final int throughView;

  public static final int time;

  public static final int timeLabelTv = 2131364186;

  public static final int timeLl = 2131364187;

  public static final int timeTag = 2131364188;

  public static final int timeTag1 = 2131364189;

  public static final int timeTv;

  public static final int timeView;

  public static final int tipTv;

  public static final int tip_img = 2131364203;

  public static final int tip_text = 2131364204;

  /**
   * title (2131364205), titleBar (2131364206) and titleCl (2131364207) come from the static block.
   * titleCly (2131364208) and titleDividerNoCustom (2131364209) are constants, even though titleCl
   * and titleCly differ only by a trailing y.
   */
  public static final int title;

  public static final int titleBar;

  public static final int titleCl;

  public static final int titleCly = 2131364208;

  public static final int titleDividerNoCustom = 2131364209;

  public static final int titleFl;

  public static final int titleImage = 2131364211;

  public static final int titleLl;

  public static final int titleName = 2131364214;

  public static final int titleRight = 2131364216;

  public static final int titleRl;

  public static final int titleTv;

  public static final int titleTv1 = 2131364219;

  public static final int titleTv2 = 2131364220;

  public static final int titleTv3 = 2131364221;

  public static final int titleView;

  public static final int title_container = 2131364223;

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

  public static final int total_price;

  public static final int touch_outside = 2131364253;

  public static final int tr_bl = 2131364254;

  public static final int transition_current_scene = 2131364258;

  public static final int transition_layout_save = 2131364259;

  public static final int transition_position = 2131364260;

  public static final int transition_scene_layoutid_cache = 2131364261;

  public static final int transition_transform = 2131364262;

  public static final int triangle = 2131364263;

  /**
   * tv (2131364264), tv1 (2131364265) and tv3 (2131364269) are blank finals, while tv2
   * (2131364268), tv4 (2131364270) and tv5 (2131364271) are constants. No field in this class
   * holds 2131364266 or 2131364267, so tv1 and tv2 are three apart.
   */
  public static final int tv;

  public static final int tv1;

  public static final int tv2 = 2131364268;

  public static final int tv3;

  public static final int tv4 = 2131364270;

  public static final int tv5 = 2131364271;

  public static final int tvCamera = 2131364281;

  public static final int tvCancel = 2131364282;

  public static final int tvCheck = 2131364288;

  public static final int tvFinishTime;

  public static final int tvGoodDesc;

  public static final int tvGoodName;

  public static final int tvLeft;

  public static final int tvLeftNum;

  public static final int tvNoComments;

  public static final int tvPrice;

  public static final int tvPriceTitle = 2131364346;

  public static final int tvRight;

  public static final int tvSelectPhoto = 2131364357;

  public static final int tvSelected;

  public static final int tvSkuPrice;

  public static final int tvTakePhoto = 2131364366;

  /**
   * tvTitle is a constant at 2131364368. The underscore names that follow, starting with
   * tv_PlayPause at 2131364383, sort after it because '_' (95) is above every uppercase letter,
   * and 'P' (80) < 'Q' (81) < 'S' (83) orders tv_PlayPause, tv_Quit and tv_Stop.
   */
  public static final int tvTitle = 2131364368;

  public static final int tv_PlayPause = 2131364383;

  public static final int tv_Quit = 2131364384;

  public static final int tv_Stop = 2131364385;

  public static final int tv_action;

  public static final int tv_already_spell_num;

  public static final int tv_amount;

  public static final int tv_bonus;

  public static final int tv_cancel;

  public static final int tv_cartCount;

  public static final int tv_condition;

  public static final int tv_confirm;

  public static final int tv_content = 2131364418;

  public static final int tv_coupon_amount;

  public static final int tv_coupon_name;

  public static final int tv_coupon_status;

  public static final int tv_day;

  public static final int tv_desc = 2131364429;

  public static final int tv_dot_day;

  public static final int tv_dot_hour;

  public static final int tv_dot_min;

  public static final int tv_down;

  public static final int tv_duration = 2131364434;

  public static final int tv_empty = 2131364435;

  public static final int tv_env = 2131364437;

  public static final int tv_file_name = 2131364439;

  public static final int tv_file_size = 2131364440;

  public static final int tv_folder_name = 2131364443;

  public static final int tv_gif = 2131364444;

  public static final int tv_go;

  public static final int tv_goodsName;

  public static final int tv_hour;

  public static final int tv_image;

  public static final int tv_isGif = 2131364455;

  public static final int tv_leave_msg_field_item_name = 2131364461;

  public static final int tv_load_and_fail_message = 2131364464;

  public static final int tv_long_chart = 2131364472;

  public static final int tv_mainStoneStr;

  public static final int tv_media_num = 2131364475;

  public static final int tv_message_item_read_status = 2131364477;

  public static final int tv_min;

  public static final int tv_mini_tips = 2131364480;

  public static final int tv_minutes;

  public static final int tv_moreSeries;

  public static final int tv_musicStatus = 2131364485;

  public static final int tv_musicTime = 2131364486;

  public static final int tv_musicTotal = 2131364487;

  public static final int tv_name;

  public static final int tv_nim_message_item_thumb_button = 2131364494;

  public static final int tv_nim_message_item_url_button = 2131364495;

  public static final int tv_nim_message_item_url_line = 2131364496;

  public static final int tv_num;

  public static final int tv_nums = 2131364500;

  public static final int tv_openGift;

  public static final int tv_orgPrice = 2131364533;

  public static final int tv_price;

  public static final int tv_price_original;

  public static final int tv_price_original_before;

  public static final int tv_price_sale;

  public static final int tv_price_sale_before;

  public static final int tv_prompt = 2131364543;

  public static final int tv_ptj = 2131364545;

  public static final int tv_redPackMoney2;

  public static final int tv_redPackMoney3;

  public static final int tv_redPackMoney4;

  public static final int tv_redPrice;

  public static final int tv_reload = 2131364556;

  public static final int tv_reopen = 2131364557;

  public static final int tv_scj = 2131364563;

  public static final int tv_second;

  public static final int tv_seconds;

  public static final int tv_selected = 2131364566;

  public static final int tv_share;

  public static final int tv_share_friend;

  public static final int tv_share_moments;

  public static final int tv_share_tips;

  public static final int tv_shopPrice;

  public static final int tv_shop_des;

  public static final int tv_sign = 2131364574;

  public static final int tv_specification;

  public static final int tv_spellCount;

  public static final int tv_spell_red_pack;

  public static final int tv_spell_red_pack_title = 2131364580;

  public static final int tv_status_empty_content = 2131364583;

  public static final int tv_status_error_content = 2131364584;

  public static final int tv_status_loading_content = 2131364585;

  public static final int tv_status_name;

  public static final int tv_tag;

  public static final int tv_time;

  public static final int tv_tipMatching = 2131364590;

  public static final int tv_tips = 2131364591;

  public static final int tv_title;

  public static final int tv_title_tips = 2131364593;

  public static final int tv_top_1;

  public static final int tv_top_2;

  public static final int tv_type;

  public static final int tv_upload = 2131364597;

  public static final int tv_user_name = 2131364598;

  public static final int tv_version_info = 2131364599;

  public static final int tv_video;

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

  public static final int userAvatar;

  public static final int userImg = 2131364637;

  public static final int userLl = 2131364642;

  public static final int userLly;

  public static final int userName;

  /**
   * v1 (2131364651), v11 (2131364652) and v2 (2131364653) are constants in string order.
   * v_comment_bottom_line (2131364658) is a blank final and comes after them because '_' (95)
   * sorts above the digits 48 to 57.
   */
  public static final int v1 = 2131364651;

  public static final int v11 = 2131364652;

  public static final int v2 = 2131364653;

  public static final int v_comment_bottom_line;

  public static final int v_empty = 2131364659;

  public static final int v_menu_bg;

  public static final int v_transfer_divider = 2131364666;

  public static final int value = 2131364667;

  public static final int valueTv = 2131364668;

  public static final int verifyRefresh = 2131364674;

  public static final int vertical = 2131364677;

  public static final int video = 2131364679;

  public static final int videoFlagIv = 2131364680;

  public static final int videoIcon = 2131364681;

  public static final int videoView = 2131364683;

  public static final int video_line = 2131364688;

  public static final int video_play_preview = 2131364690;

  public static final int video_thumbnail = 2131364693;

  public static final int video_view = 2131364694;

  public static final int view = 2131364696;

  public static final int view1 = 2131364697;

  public static final int view2 = 2131364699;

  public static final int view26 = 2131364700;

  public static final int viewBorder = 2131364703;

  public static final int viewClickMask = 2131364704;

  public static final int viewPage2;

  public static final int viewPager;

  public static final int viewPagerCly;

  public static final int viewPager_index;

  public static final int view_count_tag = 2131364714;

  public static final int view_half_transparent = 2131364715;

  public static final int view_index_tag = 2131364716;

  public static final int view_offset_helper = 2131364719;

  public static final int view_overlay = 2131364721;

  public static final int view_tag = 2131364723;

  public static final int view_trans_top = 2131364724;

  public static final int view_tree_lifecycle_owner = 2131364726;

  public static final int view_tree_saved_state_registry_owner = 2131364727;

  public static final int view_tree_view_model_store_owner = 2131364728;

  public static final int view_ysf_message_item_activity_line = 2131364729;

  public static final int view_ysf_message_item_reselect_line = 2131364730;

  public static final int view_ysf_message_item_send_line = 2131364731;

  public static final int visible = 2131364734;

  public static final int visible_removing_fragment_view_tag = 2131364735;

  /**
   * vp (2131364740), vv11 (2131364741) and vv22 (2131364742) are constants. vv_top_1 and vv_top_2
   * follow as blank finals at 2131364746 and 2131364747, since '_' (95) sorts after the digits.
   */
  public static final int vp = 2131364740;

  public static final int vv11 = 2131364741;

  public static final int vv22 = 2131364742;

  public static final int vv_top_1;

  public static final int vv_top_2;

  public static final int waitToLiveTv;

  public static final int watch_picture_activity_layout = 2131364750;

  public static final int webView;

  public static final int web_parent_layout_id = 2131364753;

  public static final int when_playing = 2131364758;

  public static final int white = 2131364759;

  public static final int wrap = 2131364775;

  public static final int wrap_content = 2131364777;

  public static final int wrap_reverse = 2131364779;

  public static final int wrapperLoadingViewFl;

  public static final int wrapper_controls = 2131364782;

  public static final int wrapper_done = 2131364783;

  public static final int wrapper_left;

  public static final int wrapper_preview = 2131364785;

  public static final int wrapper_reset_rotate = 2131364786;

  public static final int wrapper_rotate_by_angle = 2131364787;

  public static final int wrapper_states = 2131364788;

  public static final int xiaoge;

  public static final int xiaogeLabel;

  /**
   * From here through ysf_work_sheet_done, 379 constants occupy the 379 consecutive numbers
   * 2131364799 to 2131365177 with no gap. That makes this the longest unbroken run in the class.
   * Every field in it can be a case label, and each one sits exactly one above its predecessor.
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
   * zeroBuy is the last blank final. The static block sets it to 2131365179, after
   * ysf_work_sheet_done at 2131365177. No field in this class holds 2131365178, or the three
   * numbers between zeroBuy and zoom at 2131365183.
   */
  public static final int zeroBuy;

  public static final int zoom = 2131365183;

  public static final int zoomCenter = 2131365184;

  public static final int zoomFade = 2131365185;

  /**
   * zoomStack, at 2131365186, is the last declaration. The zoom names take 2131365183 to
   * 2131365186 in the order zoom, zoomCenter, zoomFade, zoomStack, since a prefix sorts first and
   * 'C' < 'F' < 'S'.
   */
  public static final int zoomStack = 2131365186;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // The block runs once, during class initialization, after the constant fields already hold
    // their values. The JVM finishes initialization before any thread's first access proceeds, so
    // every reader sees the numbers assigned here. The assignments follow the declaration order,
    // from activityGem here to zeroBuy at the end.
    activityGem = 2131361893;
    activityLly = 2131361894;
    activityName = 2131361895;
    adImage = 2131361897;
    adView = 2131361898;
    addCart = 2131361901;
    addFavorite = 2131361902;
    addIv = 2131361903;
    addNum = 2131361908;
    addToFavorite = 2131361909;
    address = 2131361911;
    addressAreaTv = 2131361912;
    addressCl = 2131361914;
    addressGroup = 2131361916;
    addressLabelTv = 2131361917;
    addressLl = 2131361918;
    addressLly = 2131361919;
    addressTv = 2131361921;
    addressView = 2131361922;
    againLoad = 2131361931;
    // javac checks definite assignment for blank finals. Deleting a line such as this would leave
    // all unassigned and fail compilation, and a duplicate assignment fails as well. The block
    // therefore holds exactly one assignment per blank final, 528 lines in all.
    all = 2131361941;
    allCheckBox = 2131361942;
    allCommentsTv = 2131361943;
    appbarLayout = 2131361970;
    assembleTv = 2131361981;
    back = 2131362000;
    backImage = 2131362001;
    backIv = 2131362002;
    backToHomeRtv = 2131362003;
    banner = 2131362012;
    bannerCl = 2131362013;
    bannerViewPager = 2131362015;
    bgIv = 2131362026;
    bgView = 2131362028;
    bottomLl = 2131362039;
    btn_open = 2131362067;
    buyNum = 2131362081;
    cancel = 2131362092;
    cancelIv = 2131362093;
    cancelTv = 2131362096;
    cardView = 2131362101;
    categoryLly = 2131362109;
    categoryOrder = 2131362112;
    categoryOrderRl = 2131362113;
    categoryTitle = 2131362115;
    categoryTv = 2131362116;
    cdv_timer = 2131362122;
    cdvwd = 2131362123;
    cdvwdBefore = 2131362124;
    channelBg = 2131362131;
    channelImage = 2131362132;
    channelIntroduce = 2131362133;
    channelName = 2131362134;
    checkFl = 2131362149;
    childRv = 2131362152;
    circleRing = 2131362165;
    circleSelect = 2131362166;
    clTopBg = 2131362178;
    cl_spell_red_pack = 2131362187;
    cl_top_container = 2131362188;
    clearInvalidTv = 2131362197;
    clearIv = 2131362198;
    close = 2131362205;
    closeFl = 2131362206;
    closeIv = 2131362207;
    collect = 2131362217;
    collection = 2131362218;
    colorfulFour = 2131362219;
    colorfulOne = 2131362220;
    colorfulThree = 2131362221;
    colorfulTwo = 2131362222;
    commentBuy = 2131362225;
    commentDtl = 2131362226;
    complete = 2131362229;
    conditionTv = 2131362232;
    consult = 2131362240;
    contentLl = 2131362260;
    contentLly = 2131362261;
    countTv = 2131362282;
    coupon = 2131362284;
    couponCl = 2131362285;
    couponFlag = 2131362288;
    couponInfo = 2131362289;
    couponLl = 2131362290;
    couponLly = 2131362291;
    couponPrice = 2131362292;
    couponTv = 2131362294;
    couponType = 2131362295;
    couponUnit = 2131362296;
    coupon_rv = 2131362297;
    createOrderTv = 2131362300;
    csIv = 2131362305;
    currencyTv = 2131362308;
    customizedInfo = 2131362321;
    dateTv = 2131362332;
    dateView = 2131362333;
    dayTime = 2131362337;
    defAddressTv = 2131362342;
    defaultOrder = 2131362344;
    defaultOrderRl = 2131362345;
    defaultSortTv = 2131362346;
    delete = 2131362351;
    deleteIv = 2131362352;
    delivery = 2131362356;
    deliveryLly = 2131362357;
    desName = 2131362366;
    desc = 2131362368;
    designerLabel = 2131362379;
    disPriceTv = 2131362387;
    discountRate = 2131362392;
    dlyLly = 2131362402;
    downloadIv = 2131362403;
    dra_fl = 2131362408;
    evaluate = 2131362505;
    evaluateGroup = 2131362506;
    evaluateNum = 2131362507;
    evaluateTime = 2131362508;
    evaluatelly = 2131362509;
    // These 22 assignments give the exo_ blank finals the numbers 2131362513 to 2131362534, one
    // apart. The constant exo_track_selection_view at 2131362535 continues the sequence above
    // without an assignment here.
    exo_ad_overlay = 2131362513;
    exo_artwork = 2131362514;
    exo_buffering = 2131362515;
    exo_content_frame = 2131362516;
    exo_controller = 2131362517;
    exo_controller_placeholder = 2131362518;
    exo_duration = 2131362519;
    exo_error_message = 2131362520;
    exo_ffwd = 2131362521;
    exo_fullscreen = 2131362522;
    exo_next = 2131362523;
    exo_overlay = 2131362524;
    exo_pause = 2131362525;
    exo_play = 2131362526;
    exo_position = 2131362527;
    exo_prev = 2131362528;
    exo_progress = 2131362529;
    exo_repeat_toggle = 2131362530;
    exo_rew = 2131362531;
    exo_shuffle = 2131362532;
    exo_shutter = 2131362533;
    exo_subtitles = 2131362534;
    featureLly = 2131362562;
    filterFl = 2131362575;
    filterLl = 2131362576;
    filterOrder = 2131362577;
    filterOrderRl = 2131362578;
    filterResetTV = 2131362579;
    filterRv = 2131362580;
    filterSureTv = 2131362581;
    filterTv = 2131362583;
    finishTv = 2131362586;
    flRoot = 2131362601;
    fl_container = 2131362602;
    fl_goCart = 2131362603;
    fl_shop = 2131362609;
    flow_layout = 2131362619;
    fly = 2131362621;
    gemChooseView = 2131362668;
    gemDetailShoppingCart = 2131362671;
    gemLabel = 2131362672;
    getTv = 2131362674;
    goBuy = 2131362680;
    goBuyLly = 2131362681;
    goBuyNow = 2131362682;
    goTop = 2131362686;
    goUse = 2131362687;
    go_pay = 2131362688;
    goodList = 2131362692;
    goodsActivityLly = 2131362698;
    goodsCly = 2131362699;
    goodsImg = 2131362701;
    goodsLine = 2131362703;
    goodsName = 2131362705;
    goodsUrl = 2131362707;
    goods_data = 2131362708;
    goods_image = 2131362709;
    goods_name = 2131362710;
    goods_price = 2131362711;
    goods_size = 2131362712;
    goods_status = 2131362713;
    gridView = 2131362716;
    groupBuyLl = 2131362719;
    groupBuyTv = 2131362720;
    groupLabel = 2131362721;
    groupMemberNumber = 2131362724;
    groupbuy = 2131362727;
    groupbuyMoreTv = 2131362728;
    groupbuyRv = 2131362729;
    groupbuyTipContent = 2131362731;
    groupbuyTipLl = 2131362732;
    groupbuyTipPic = 2131362733;
    groupbuyTipTv = 2131362734;
    groupbuyTitleTv = 2131362735;
    hasCouponIv = 2131362740;
    historyLly = 2131362753;
    homeBanner = 2131362757;
    hotFl = 2131362766;
    hotIv = 2131362767;
    hotLayout = 2131362768;
    hotTv = 2131362769;
    hourDot = 2131362771;
    id_flowlayout = 2131362776;
    image = 2131362783;
    imageView = 2131362790;
    imgSelect = 2131362814;
    increaseNum = 2131362826;
    indicator = 2131362828;
    indicatorLl = 2131362829;
    indicatorView = 2131362830;
    indicator_rv = 2131362832;
    invalid = 2131362839;
    invalidNumTv = 2131362840;
    invoiceModelTv = 2131362851;
    item_name = 2131362897;
    // iv through iv5 get 2131362901, 2131362902, 2131362904, 2131362905, 2131362907 and
    // 2131362908. The skipped 2131362903 and 2131362906 are held by no field in this class.
    iv = 2131362901;
    iv1 = 2131362902;
    iv2 = 2131362904;
    iv3 = 2131362905;
    iv4 = 2131362907;
    iv5 = 2131362908;
    ivClose = 2131362919;
    iv_bonus = 2131362947;
    iv_close = 2131362949;
    iv_coupon_received = 2131362951;
    iv_gift1 = 2131362961;
    iv_good_img = 2131362965;
    iv_goodsSeries = 2131362967;
    iv_hd1 = 2131362970;
    iv_hd2 = 2131362971;
    iv_hd3 = 2131362972;
    iv_hd4 = 2131362973;
    iv_head1 = 2131362974;
    iv_head2 = 2131362975;
    iv_head3 = 2131362976;
    iv_head4 = 2131362977;
    iv_index_bg = 2131362978;
    iv_no_stock = 2131362986;
    iv_pic = 2131362990;
    iv_play = 2131362992;
    iv_series1 = 2131362998;
    iv_series2 = 2131362999;
    iv_series3 = 2131363000;
    iv_share = 2131363001;
    iv_start = 2131363003;
    iv_user = 2131363013;
    jLl = 2131363016;
    jPrice = 2131363017;
    jPriceLly = 2131363018;
    jShow = 2131363019;
    j_money = 2131363020;
    jumpBtn = 2131363025;
    labelTv = 2131363030;
    layout_bonus = 2131363038;
    layout_bonus_text = 2131363039;
    layout_coupon_status = 2131363042;
    layout_coupon_status_left = 2131363043;
    layout_share = 2131363062;
    limitedNumTv = 2131363079;
    lingfannao = 2131363095;
    liveFinishTv = 2131363106;
    liveGoodsRlv = 2131363108;
    liveIv = 2131363111;
    liveRecyclerView = 2131363114;
    liveTv = 2131363121;
    livingTv = 2131363128;
    ll_3d = 2131363137;
    ll_buy_in_time = 2131363141;
    ll_buy_in_time_before = 2131363142;
    ll_groupbug_item = 2131363153;
    ll_hd = 2131363154;
    ll_hot_keyword = 2131363156;
    ll_image_video = 2131363159;
    ll_img = 2131363161;
    ll_index1 = 2131363162;
    ll_index2 = 2131363163;
    ll_index_bottom = 2131363164;
    ll_index_bottom1 = 2131363165;
    ll_indicator = 2131363166;
    ll_quick_buy = 2131363198;
    ll_root = 2131363204;
    ll_series = 2131363207;
    ll_share = 2131363208;
    ll_time = 2131363209;
    lly = 2131363215;
    loadingView = 2131363220;
    locationFailedTv = 2131363226;
    lookMore = 2131363238;
    lookOrder = 2131363239;
    lv_home = 2131363241;
    lv_menu = 2131363242;
    magic_indicator = 2131363245;
    magic_indicator_class = 2131363246;
    mainLl = 2131363250;
    maintenanceLl = 2131363255;
    mallLabel = 2131363256;
    maskView = 2131363262;
    materialValue = 2131363268;
    materials = 2131363288;
    maxPriceEt = 2131363289;
    measure = 2131363295;
    menuTop = 2131363313;
    // mi is assigned 2131363367 and mi_Indicator 2131363369. These plain int stores cannot throw,
    // so this block cannot make class initialization fail.
    mi = 2131363367;
    mi_Indicator = 2131363369;
    minPriceEt = 2131363372;
    minutesDot = 2131363377;
    moneyGem = 2131363382;
    moreBtn = 2131363391;
    moreNew = 2131363392;
    moreRed = 2131363393;
    moreTv = 2131363395;
    myCollect = 2131363437;
    name = 2131363451;
    nameTv = 2131363453;
    noAddressFl = 2131363472;
    noAddressTv = 2131363473;
    noCouponLly = 2131363474;
    noCouponSelectIv = 2131363475;
    noGoodCly = 2131363477;
    noticeView = 2131363488;
    num = 2131363496;
    numTv = 2131363499;
    oldPrice = 2131363507;
    oldPriceTv = 2131363508;
    oneCostPrice = 2131363511;
    onePrice = 2131363512;
    onePriceCly = 2131363513;
    onePriceStock = 2131363514;
    oneRedMoney = 2131363515;
    orderPrice = 2131363536;
    orderPriceLly = 2131363537;
    order_info = 2131363550;
    paramsLl = 2131363574;
    paramsSelect = 2131363575;
    paramsTv = 2131363576;
    pay = 2131363585;
    payType = 2131363588;
    phone = 2131363601;
    photoIv = 2131363604;
    pic1Url = 2131363607;
    pic2Url = 2131363608;
    pic3Url = 2131363609;
    picCv = 2131363610;
    picIv = 2131363612;
    picSdv = 2131363615;
    player_view = 2131363659;
    prePriceTv = 2131363675;
    price = 2131363680;
    priceFl = 2131363681;
    priceOrder = 2131363684;
    priceOrderRl = 2131363685;
    priceTv = 2131363686;
    priceTypeTv = 2131363687;
    progressTv = 2131363694;
    // rb1, rb11, rb2 and rb22 are assigned 2131363734 to 2131363737 in that order. This matches
    // string order rather than the numeric order of the suffixes.
    rb1 = 2131363734;
    rb11 = 2131363735;
    rb2 = 2131363736;
    rb22 = 2131363737;
    recommend_layout = 2131363744;
    recommend_price = 2131363745;
    recommend_rv = 2131363746;
    recycleView = 2131363754;
    recyclerView = 2131363755;
    recyclerView_hot = 2131363758;
    recyclerview = 2131363760;
    redPacketCly = 2131363762;
    redPacketName = 2131363763;
    reduceNum = 2131363764;
    refresh = 2131363765;
    refreshLayout = 2131363766;
    refreshTv = 2131363767;
    remarkEt = 2131363773;
    resetTv = 2131363778;
    reviewOrderTv = 2131363782;
    rl_init = 2131363810;
    rootViewBg = 2131363820;
    root_view = 2131363821;
    rv = 2131363830;
    rv_spell_red_pack = 2131363847;
    sale = 2131363851;
    saleCount = 2131363852;
    saleCountTv = 2131363853;
    saleLly = 2131363854;
    saleTv = 2131363858;
    scrollView = 2131363878;
    search = 2131363883;
    searchEt = 2131363884;
    searchIv = 2131363885;
    searchTv = 2131363886;
    sedParamsLl = 2131363900;
    sedParamsTv = 2131363901;
    select = 2131363903;
    selectIv = 2131363908;
    selectTag = 2131363911;
    seriesImage = 2131363926;
    seriesImageConsume = 2131363927;
    serviceProcessIv = 2131363931;
    serviceTypeTv = 2131363936;
    sharePyqTv = 2131363949;
    shareQqTv = 2131363950;
    shareWeiBoTv = 2131363951;
    shareWxTv = 2131363953;
    shopRecycler = 2131363956;
    showNum = 2131363961;
    singleBuyTv = 2131363970;
    single_checkBox = 2131363971;
    siteServLl = 2131363972;
    sku_view = 2131363977;
    snatchLabel = 2131363984;
    snatchRv = 2131363985;
    snatchTitle = 2131363986;
    soldOutIv = 2131363989;
    soldOutTv = 2131363990;
    space = 2131363992;
    status = 2131364026;
    statusLly = 2131364027;
    stockNum = 2131364032;
    stoneGem = 2131364034;
    subTitle = 2131364045;
    sure = 2131364050;
    sureTv = 2131364051;
    swipeLayout = 2131364056;
    swipe_view = 2131364057;
    switch3 = 2131364058;
    switchFaPiao = 2131364060;
    tabImg = 2131364065;
    tagImg = 2131364069;
    tagRv = 2131364072;
    tagTv = 2131364073;
    telTv = 2131364132;
    throughView = 2131364183;
    time = 2131364185;
    timeTv = 2131364190;
    timeView = 2131364191;
    tipTv = 2131364202;
    title = 2131364205;
    titleBar = 2131364206;
    titleCl = 2131364207;
    titleFl = 2131364210;
    titleLl = 2131364213;
    titleRl = 2131364217;
    titleTv = 2131364218;
    titleView = 2131364222;
    total_price = 2131364252;
    // tv, tv1 and tv3 get 2131364264, 2131364265 and 2131364269 here. tv2, which lies between
    // them, is a constant initialized at its declaration, so it has no line in this block.
    tv = 2131364264;
    tv1 = 2131364265;
    tv3 = 2131364269;
    tvFinishTime = 2131364317;
    tvGoodDesc = 2131364319;
    tvGoodName = 2131364320;
    tvLeft = 2131364328;
    tvLeftNum = 2131364330;
    tvNoComments = 2131364340;
    tvPrice = 2131364345;
    tvRight = 2131364354;
    tvSelected = 2131364358;
    tvSkuPrice = 2131364362;
    tv_action = 2131364386;
    tv_already_spell_num = 2131364392;
    tv_amount = 2131364393;
    tv_bonus = 2131364398;
    tv_cancel = 2131364404;
    tv_cartCount = 2131364406;
    tv_condition = 2131364415;
    tv_confirm = 2131364416;
    tv_coupon_amount = 2131364419;
    tv_coupon_name = 2131364420;
    tv_coupon_status = 2131364421;
    tv_day = 2131364427;
    tv_dot_day = 2131364430;
    tv_dot_hour = 2131364431;
    tv_dot_min = 2131364432;
    tv_down = 2131364433;
    tv_go = 2131364445;
    tv_goodsName = 2131364446;
    tv_hour = 2131364450;
    tv_image = 2131364451;
    tv_mainStoneStr = 2131364473;
    tv_min = 2131364478;
    tv_minutes = 2131364481;
    tv_moreSeries = 2131364483;
    tv_name = 2131364489;
    tv_num = 2131364499;
    tv_openGift = 2131364504;
    tv_price = 2131364535;
    tv_price_original = 2131364536;
    tv_price_original_before = 2131364537;
    tv_price_sale = 2131364538;
    tv_price_sale_before = 2131364539;
    tv_redPackMoney2 = 2131364549;
    tv_redPackMoney3 = 2131364550;
    tv_redPackMoney4 = 2131364551;
    tv_redPrice = 2131364552;
    tv_second = 2131364564;
    tv_seconds = 2131364565;
    tv_share = 2131364568;
    tv_share_friend = 2131364569;
    tv_share_moments = 2131364570;
    tv_share_tips = 2131364571;
    tv_shopPrice = 2131364572;
    tv_shop_des = 2131364573;
    tv_specification = 2131364576;
    tv_spellCount = 2131364577;
    tv_spell_red_pack = 2131364579;
    tv_status_name = 2131364586;
    tv_tag = 2131364588;
    tv_time = 2131364589;
    tv_title = 2131364592;
    tv_top_1 = 2131364594;
    tv_top_2 = 2131364595;
    tv_type = 2131364596;
    tv_video = 2131364600;
    // userAvatar (2131364635) is assigned just before userLly (2131364643) and userName
    // (2131364644). The constants userImg (2131364637) and userLl (2131364642) fall between them
    // in declaration order.
    userAvatar = 2131364635;
    userLly = 2131364643;
    userName = 2131364644;
    v_comment_bottom_line = 2131364658;
    v_menu_bg = 2131364665;
    viewPage2 = 2131364705;
    viewPager = 2131364706;
    viewPagerCly = 2131364707;
    viewPager_index = 2131364709;
    vv_top_1 = 2131364746;
    vv_top_2 = 2131364747;
    waitToLiveTv = 2131364748;
    webView = 2131364752;
    wrapperLoadingViewFl = 2131364781;
    wrapper_left = 2131364784;
    xiaoge = 2131364795;
    xiaogeLabel = 2131364796;
    // This last assignment gives zeroBuy 2131365179. Once the block returns, class initialization
    // is complete, and later reads of any field here no longer trigger initialization.
    zeroBuy = 2131365179;
  }
}
