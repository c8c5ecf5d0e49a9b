/*
 * Holds 453 int constants keyed by name in the final class R$id, with no methods and no state
 * beyond those fields. Names appear in ascending character-code order: digits before upper-case
 * letters, upper-case letters before the underscore, and the underscore before lower-case letters.
 * Values climb by exactly one from each name to the next, from 0x7f0a06e8 to 0x7f0a08ac. So any
 * constant's value is its zero-based position in the list added to the first value. Callers read
 * the fields directly in any order, and Java copies each compile-time constant's value into every
 * class that reads it.
 */
package vip.jpark.app;

/**
 * Every member is a public static final int set by a literal, so each is a constant variable. It
 * can serve as a case label in a switch, and because the values are strictly increasing, no two
 * labels drawn from here can clash. The dollar sign is an ordinary identifier character in Java,
 * so source code writes a member as R$id.pager. The class is final, so it cannot be extended, and
 * no constructor is declared, so the implicit public no-argument one applies.
 */
public final class R$id {
    /**
     * First and smallest value. In decimal, 0x7f0a06e8 is 2131363560, which is how a debugger or a
     * log line shows it. Every constant below shares the upper half 0x7f0a (2131361792 in
     * decimal), so only the low sixteen bits tell two constants apart; here they are 0x06e8, or
     * 1768.
     */
    public static final int outward                                                  = 0x7f0a06e8;
    /**
     * The names are compared one character at a time. outward and oval first differ at their
     * second character, where 'u' (117) is below 'v' (118), so oval comes second and takes
     * 0x7f0a06e9.
     */
    public static final int oval                                                     = 0x7f0a06e9;
    public static final int overshoot                                                = 0x7f0a06ea;
    /**
     * A worked case of the position rule: packed is the fourth constant, at index 3, and 0x06e8 +
     * 3 = 0x06eb, which matches its value. The same sum gives the value on every line, because no
     * value between the first and the last is skipped or repeated.
     */
    public static final int packed                                                   = 0x7f0a06eb;
    /**
     * The eight names beginning page_title fill the unbroken run 0x06ec to 0x06f3. The bare
     * page_title comes first because a name that is a prefix of another sorts before it.
     */
    public static final int page_title                                               = 0x7f0a06ec;
    public static final int page_title_layout                                        = 0x7f0a06ed;
    public static final int page_title_left_group                                    = 0x7f0a06ee;
    public static final int page_title_left_icon                                     = 0x7f0a06ef;
    public static final int page_title_left_text                                     = 0x7f0a06f0;
    public static final int page_title_right_group                                   = 0x7f0a06f1;
    public static final int page_title_right_icon                                    = 0x7f0a06f2;
    public static final int page_title_right_text                                    = 0x7f0a06f3;
    /**
     * pager comes after the whole page_title group, not before it. The names first differ at the
     * fifth character, where '_' (95) is below 'r' (114), so every page_ name gets a lower value
     * and pager takes 0x06f4.
     */
    public static final int pager                                                    = 0x7f0a06f4;
    public static final int parallax                                                 = 0x7f0a06f5;
    /**
     * The three params names are ordered by the upper-case letter after the shared prefix, 'L' <
     * 'S' < 'T'. That gives 0x06f6, 0x06f7 and 0x06f8.
     */
    public static final int paramsLl                                                 = 0x7f0a06f6;
    public static final int paramsSelect                                             = 0x7f0a06f7;
    public static final int paramsTv                                                 = 0x7f0a06f8;
    /**
     * parent, at 0x06f9, is a prefix of the four names after it, so it comes first. Among those,
     * the upper-case N, P and R (78, 80, 82) all sort ahead of the underscore (95). That puts
     * parent_matrix last of the group, at 0x06fd.
     */
    public static final int parent                                                   = 0x7f0a06f9;
    public static final int parentNameTv                                             = 0x7f0a06fa;
    public static final int parentPanel                                              = 0x7f0a06fb;
    public static final int parentRelative                                           = 0x7f0a06fc;
    public static final int parent_matrix                                            = 0x7f0a06fd;
    public static final int password_toggle                                          = 0x7f0a06fe;
    public static final int path                                                     = 0x7f0a06ff;
    public static final int pathRelative                                             = 0x7f0a0700;
    /**
     * pay is the 26th constant, at index 25 (0x19), so its value is 0x06e8 + 0x19 = 0x0701. The
     * sum also works backwards: subtract 0x7f0a06e8 from a logged value and count that many places
     * down from outward to find the name.
     */
    public static final int pay                                                      = 0x7f0a0701;
    public static final int payAmountLly                                             = 0x7f0a0702;
    public static final int payAmountTv                                              = 0x7f0a0703;
    public static final int payType                                                  = 0x7f0a0704;
    /**
     * The four pb_ names take 0x0705 to 0x0708, ordered by the letter after the underscore: 'd',
     * 'l', 'p', 's'. pb_loading (0x0706) comes before pb_status_loading (0x0708) even though both
     * contain loading, because only the characters from the left decide the order.
     */
    public static final int pb_download                                              = 0x7f0a0705;
    public static final int pb_loading                                               = 0x7f0a0706;
    public static final int pb_progress                                              = 0x7f0a0707;
    public static final int pb_status_loading                                        = 0x7f0a0708;
    public static final int peekHeight                                               = 0x7f0a0709;
    public static final int percent                                                  = 0x7f0a070a;
    public static final int performance                                              = 0x7f0a070b;
    /**
     * personalIv to personalTitleCl take 0x070c to 0x0710. They are ordered by the upper-case
     * letter after personal: I, N, R, T.
     */
    public static final int personalIv                                               = 0x7f0a070c;
    public static final int personalNameEt                                           = 0x7f0a070d;
    public static final int personalNameLabelTv                                      = 0x7f0a070e;
    public static final int personalRbtn                                             = 0x7f0a070f;
    public static final int personalTitleCl                                          = 0x7f0a0710;
    /**
     * phone is a prefix of phoneEt, so it takes 0x0711 and phoneEt takes 0x0712. Both sort after
     * the personal names because 'h' (104) is above 'e' (101) at the second character.
     */
    public static final int phone                                                    = 0x7f0a0711;
    public static final int phoneEt                                                  = 0x7f0a0712;
    public static final int photoFl                                                  = 0x7f0a0713;
    public static final int photoIv                                                  = 0x7f0a0714;
    public static final int photo_view                                               = 0x7f0a0715;
    public static final int photo_view_back                                          = 0x7f0a0716;
    /**
     * pic1Url, pic2Url and pic3Url come before picCv because digits (48 to 57) are below
     * upper-case letters. The three numbered names take 0x0717 to 0x0719, and picCv follows at
     * 0x071a.
     */
    public static final int pic1Url                                                  = 0x7f0a0717;
    public static final int pic2Url                                                  = 0x7f0a0718;
    public static final int pic3Url                                                  = 0x7f0a0719;
    public static final int picCv                                                    = 0x7f0a071a;
    public static final int picDescTv                                                = 0x7f0a071b;
    /**
     * picIv is a prefix of picIvContainer, so it takes 0x071c and the longer name takes 0x071d.
     * picLabelTv follows at 0x071e because 'L' (76) is above 'I' (73).
     */
    public static final int picIv                                                    = 0x7f0a071c;
    public static final int picIvContainer                                           = 0x7f0a071d;
    public static final int picLabelTv                                               = 0x7f0a071e;
    public static final int picSdv                                                   = 0x7f0a071f;
    public static final int picStyleDesignView                                       = 0x7f0a0720;
    public static final int picStyleView                                             = 0x7f0a0721;
    public static final int picUrlLly                                                = 0x7f0a0722;
    /**
     * Every picker_ name comes after picUrlLly. The names first differ at the fourth character,
     * where upper-case 'U' (85) is below lower-case 'k' (107). The twenty-three names from
     * picker_album_fragment to picker_photos_fragment fill 0x0723 to 0x0739, that is 0x0723 + 22.
     */
    public static final int picker_album_fragment                                    = 0x7f0a0723;
    public static final int picker_bottombar                                         = 0x7f0a0724;
    public static final int picker_bottombar_preview                                 = 0x7f0a0725;
    public static final int picker_bottombar_select                                  = 0x7f0a0726;
    public static final int picker_image_folder_listView                             = 0x7f0a0727;
    public static final int picker_image_folder_loading                              = 0x7f0a0728;
    public static final int picker_image_folder_loading_empty                        = 0x7f0a0729;
    public static final int picker_image_folder_loading_tips                         = 0x7f0a072a;
    public static final int picker_image_preview_operator_bar                        = 0x7f0a072b;
    public static final int picker_image_preview_orignal_image                       = 0x7f0a072c;
    public static final int picker_image_preview_orignal_image_tip                   = 0x7f0a072d;
    public static final int picker_image_preview_photos_select                       = 0x7f0a072e;
    public static final int picker_image_preview_root                                = 0x7f0a072f;
    public static final int picker_image_preview_send                                = 0x7f0a0730;
    public static final int picker_image_preview_viewpager                           = 0x7f0a0731;
    public static final int picker_images_gridview                                   = 0x7f0a0732;
    public static final int picker_photo_grid_item_img                               = 0x7f0a0733;
    public static final int picker_photo_grid_item_select                            = 0x7f0a0734;
    public static final int picker_photo_grid_item_select_hotpot                     = 0x7f0a0735;
    public static final int picker_photofolder_cover                                 = 0x7f0a0736;
    public static final int picker_photofolder_info                                  = 0x7f0a0737;
    public static final int picker_photofolder_num                                   = 0x7f0a0738;
    public static final int picker_photos_fragment                                   = 0x7f0a0739;
    /**
     * pictureLeftBack follows the picker_ group because 'k' is below 't' at the fourth character.
     * It comes before picture_id_preview because 'L' (76) is below '_' (95) at the eighth
     * character.
     */
    public static final int pictureLeftBack                                          = 0x7f0a073a;
    public static final int picture_id_preview                                       = 0x7f0a073b;
    public static final int picture_recycler                                         = 0x7f0a073c;
    public static final int picture_right                                            = 0x7f0a073d;
    public static final int picture_title                                            = 0x7f0a073e;
    public static final int picture_tv_cancel                                        = 0x7f0a073f;
    public static final int picture_tv_ok                                            = 0x7f0a0740;
    public static final int picture_tv_photo                                         = 0x7f0a0741;
    public static final int picture_tv_video                                         = 0x7f0a0742;
    /**
     * pin sorts after every pic name because its third character, 'n', is above 'c'. It sorts
     * before placeholder because 'i' is below 'l' at the second character. As the 92nd constant
     * (index 91, 0x5b), its value is 0x06e8 + 0x5b = 0x0743.
     */
    public static final int pin                                                      = 0x7f0a0743;
    public static final int placeholder                                              = 0x7f0a0744;
    public static final int planMoneyTv                                              = 0x7f0a0745;
    /**
     * playView comes before the three play_audio_mode_tips names because 'V' (86) is below '_'
     * (95). player_view, at 0x074b, comes after play_image because '_' is below 'e' at the fifth
     * character.
     */
    public static final int playView                                                 = 0x7f0a0746;
    public static final int play_audio_mode_tips_bar                                 = 0x7f0a0747;
    public static final int play_audio_mode_tips_indicator                           = 0x7f0a0748;
    public static final int play_audio_mode_tips_label                               = 0x7f0a0749;
    public static final int play_image                                               = 0x7f0a074a;
    public static final int player_view                                              = 0x7f0a074b;
    public static final int pointTipTv                                               = 0x7f0a074c;
    public static final int pointTipsLl                                              = 0x7f0a074d;
    /**
     * popLayoutId and popOrderCancelBtn come before pop_dialog_text because upper-case letters
     * sort below the underscore. popmenu_listview then follows pop_menu_label because '_' is below
     * 'm' at the fourth character, and popup_menu_icon follows popmenu because 'm' is below 'u' at
     * the fifth.
     */
    public static final int popLayoutId                                              = 0x7f0a074e;
    public static final int popOrderCancelBtn                                        = 0x7f0a074f;
    public static final int popOrderCancelRcl                                        = 0x7f0a0750;
    public static final int pop_dialog_text                                          = 0x7f0a0751;
    public static final int pop_menu_icon                                            = 0x7f0a0752;
    public static final int pop_menu_label                                           = 0x7f0a0753;
    public static final int popmenu_listview                                         = 0x7f0a0754;
    public static final int popup_menu_icon                                          = 0x7f0a0755;
    public static final int popup_menu_title                                         = 0x7f0a0756;
    public static final int portrait_panel                                           = 0x7f0a0757;
    public static final int position                                                 = 0x7f0a0758;
    /**
     * positiveTv follows position because the names first differ at the sixth character, where 'i'
     * is below 'o'. It takes 0x0759, one above position's 0x0758.
     */
    public static final int positiveTv                                               = 0x7f0a0759;
    public static final int postLayout                                               = 0x7f0a075a;
    public static final int prePriceTv                                               = 0x7f0a075b;
    public static final int preview_button                                           = 0x7f0a075c;
    public static final int preview_image                                            = 0x7f0a075d;
    public static final int preview_pager                                            = 0x7f0a075e;
    public static final int preview_view                                             = 0x7f0a075f;
    /**
     * price is the 121st constant, at index 120 (0x78), and 0x06e8 + 0x78 = 0x0760. The seven
     * longer price names then run to 0x0767, ordered by the letter after price: F, I, L, O, O, T,
     * T. priceOrder comes before priceOrderRl because it is a prefix of it.
     */
    public static final int price                                                    = 0x7f0a0760;
    public static final int priceFl                                                  = 0x7f0a0761;
    public static final int priceIv                                                  = 0x7f0a0762;
    public static final int priceLly                                                 = 0x7f0a0763;
    public static final int priceOrder                                               = 0x7f0a0764;
    public static final int priceOrderRl                                             = 0x7f0a0765;
    public static final int priceTv                                                  = 0x7f0a0766;
    public static final int priceTypeTv                                              = 0x7f0a0767;
    /**
     * processAmountLly and processAmountTv come before product because 'c' (99) is below 'd' (100)
     * at the fourth character. They take 0x0768 and 0x0769.
     */
    public static final int processAmountLly                                         = 0x7f0a0768;
    public static final int processAmountTv                                          = 0x7f0a0769;
    public static final int product                                                  = 0x7f0a076a;
    public static final int productionDemandView                                     = 0x7f0a076b;
    public static final int profile_icon                                             = 0x7f0a076c;
    public static final int profile_icon_group                                       = 0x7f0a076d;
    /**
     * The five progress names take 0x076e to 0x0772. progressTv and progressView sort before the
     * three progress_ names because 'T' and 'V' are below the underscore.
     */
    public static final int progressTv                                               = 0x7f0a076e;
    public static final int progressView                                             = 0x7f0a076f;
    public static final int progress_circular                                        = 0x7f0a0770;
    public static final int progress_horizontal                                      = 0x7f0a0771;
    public static final int progress_wheel                                           = 0x7f0a0772;
    public static final int protocolLl                                               = 0x7f0a0773;
    public static final int protocolTv                                               = 0x7f0a0774;
    public static final int province                                                 = 0x7f0a0775;
    public static final int pts                                                      = 0x7f0a0776;
    public static final int publish                                                  = 0x7f0a0777;
    public static final int publishBtn                                               = 0x7f0a0778;
    /**
     * pushPrograssBar, with an upper-case 'P' after push, sorts ahead of push_button and every
     * other push_ name. The twenty names from push_button to push_status_log take 0x077a to
     * 0x078d, that is 0x077a + 19.
     */
    public static final int pushPrograssBar                                          = 0x7f0a0779;
    public static final int push_button                                              = 0x7f0a077a;
    public static final int push_chart_log                                           = 0x7f0a077b;
    public static final int push_notification_bg                                     = 0x7f0a077c;
    public static final int push_notification_big_icon                               = 0x7f0a077d;
    public static final int push_notification_content                                = 0x7f0a077e;
    public static final int push_notification_content_one_line                       = 0x7f0a077f;
    public static final int push_notification_date                                   = 0x7f0a0780;
    public static final int push_notification_dot                                    = 0x7f0a0781;
    public static final int push_notification_layout_lefttop                         = 0x7f0a0782;
    public static final int push_notification_small_icon                             = 0x7f0a0783;
    public static final int push_notification_style_1                                = 0x7f0a0784;
    public static final int push_notification_style_1_big_icon                       = 0x7f0a0785;
    public static final int push_notification_style_1_content                        = 0x7f0a0786;
    public static final int push_notification_style_1_date                           = 0x7f0a0787;
    public static final int push_notification_style_1_title                          = 0x7f0a0788;
    public static final int push_notification_style_default                          = 0x7f0a0789;
    public static final int push_notification_sub_title                              = 0x7f0a078a;
    public static final int push_notification_title                                  = 0x7f0a078b;
    public static final int push_root_view                                           = 0x7f0a078c;
    public static final int push_status_log                                          = 0x7f0a078d;
    public static final int pv_preview                                               = 0x7f0a078e;
    /**
     * Only two names begin with q. queryTv takes 0x078f and quit_team takes 0x0790, because 'e' is
     * below 'i' at the third character.
     */
    public static final int queryTv                                                  = 0x7f0a078f;
    public static final int quit_team                                                = 0x7f0a0790;
    public static final int radial                                                   = 0x7f0a0791;
    public static final int radio                                                    = 0x7f0a0792;
    public static final int range                                                    = 0x7f0a0793;
    public static final int ratingBar                                                = 0x7f0a0794;
    public static final int ratio                                                    = 0x7f0a0795;
    /**
     * Order follows characters, not numeric value. rb11 (0x0797) falls between rb1 (0x0796) and
     * rb2 (0x0798) because it begins with rb1, and rb22 follows rb2 in the same way.
     */
    public static final int rb1                                                      = 0x7f0a0796;
    public static final int rb11                                                     = 0x7f0a0797;
    public static final int rb2                                                      = 0x7f0a0798;
    public static final int rb22                                                     = 0x7f0a0799;
    /**
     * The four rb names with letters after the prefix follow the digit-suffixed ones, because
     * upper-case letters sort above digits. rbRight comes before rbStoneLeft because 'R' (82) is
     * below 'S' (83).
     */
    public static final int rbLeft                                                   = 0x7f0a079a;
    public static final int rbRight                                                  = 0x7f0a079b;
    public static final int rbStoneLeft                                              = 0x7f0a079c;
    public static final int rbStoneRight                                             = 0x7f0a079d;
    public static final int readTag                                                  = 0x7f0a079e;
    public static final int realInputEt                                              = 0x7f0a079f;
    public static final int recommend_layout                                         = 0x7f0a07a0;
    public static final int recommend_price                                          = 0x7f0a07a1;
    public static final int recommend_rv                                             = 0x7f0a07a2;
    public static final int record_btn                                               = 0x7f0a07a3;
    public static final int record_times                                             = 0x7f0a07a4;
    public static final int recording_icon                                           = 0x7f0a07a5;
    public static final int recording_id                                             = 0x7f0a07a6;
    public static final int recording_tips                                           = 0x7f0a07a7;
    public static final int rectangle                                                = 0x7f0a07a8;
    public static final int rectangles                                               = 0x7f0a07a9;
    /**
     * recycleView comes before recyclerView because the names first differ at the eighth
     * character, where 'V' (86) is below 'r' (114).
     */
    public static final int recycleView                                              = 0x7f0a07aa;
    /**
     * recyclerView and recyclerview differ only in the case of one letter, but Java identifiers
     * are case-sensitive, so they are separate constants with values 0x07ab and 0x07b0.
     * recyclerView_hot and recycler_view fall between them because '_' (95) lies between 'V' (86)
     * and 'v' (118).
     */
    public static final int recyclerView                                             = 0x7f0a07ab;
    public static final int recyclerViewLeft                                         = 0x7f0a07ac;
    public static final int recyclerViewRight                                        = 0x7f0a07ad;
    public static final int recyclerView_hot                                         = 0x7f0a07ae;
    public static final int recycler_view                                            = 0x7f0a07af;
    public static final int recyclerview                                             = 0x7f0a07b0;
    public static final int red                                                      = 0x7f0a07b1;
    public static final int redPacketCly                                             = 0x7f0a07b2;
    public static final int redPacketName                                            = 0x7f0a07b3;
    /**
     * reduceNum comes after redPacketName because upper-case 'P' is below 'u' at the fourth
     * character. It takes 0x07b4.
     */
    public static final int reduceNum                                                = 0x7f0a07b4;
    public static final int refresh                                                  = 0x7f0a07b5;
    public static final int refreshLayout                                            = 0x7f0a07b6;
    public static final int refreshTv                                                = 0x7f0a07b7;
    /**
     * refresh_loading_indicator comes before refreshing_indicator because '_' (95) is below 'i'
     * (105) at the eighth character. They hold 0x07b8 and 0x07b9.
     */
    public static final int refresh_loading_indicator                                = 0x7f0a07b8;
    public static final int refreshing_indicator                                     = 0x7f0a07b9;
    public static final int regular_team_nickname                                    = 0x7f0a07ba;
    public static final int remainAmountTv                                           = 0x7f0a07bb;
    public static final int remark                                                   = 0x7f0a07bc;
    public static final int remarkEt                                                 = 0x7f0a07bd;
    public static final int remarkLabelTv                                            = 0x7f0a07be;
    public static final int remarkTv                                                 = 0x7f0a07bf;
    public static final int repeat                                                   = 0x7f0a07c0;
    public static final int reset                                                    = 0x7f0a07c1;
    public static final int resetTv                                                  = 0x7f0a07c2;
    public static final int resultIv                                                 = 0x7f0a07c3;
    public static final int retake                                                   = 0x7f0a07c4;
    public static final int reverseSawtooth                                          = 0x7f0a07c5;
    public static final int reviewOrderTv                                            = 0x7f0a07c6;
    public static final int rgMainStoneStyle                                         = 0x7f0a07c7;
    public static final int rgPicStyle                                               = 0x7f0a07c8;
    /**
     * right, at 0x07c9, opens a run of fourteen names that start with right and ends at 0x07d6.
     * rightArrow and rightToLeft come ahead of every right_ name because upper-case letters sort
     * below the underscore.
     */
    public static final int right                                                    = 0x7f0a07c9;
    public static final int rightArrow                                               = 0x7f0a07ca;
    public static final int rightToLeft                                              = 0x7f0a07cb;
    public static final int right_bottom                                             = 0x7f0a07cc;
    public static final int right_group_layout                                       = 0x7f0a07cd;
    public static final int right_icon                                               = 0x7f0a07ce;
    public static final int right_image                                              = 0x7f0a07cf;
    public static final int right_image_wrap                                         = 0x7f0a07d0;
    public static final int right_layout                                             = 0x7f0a07d1;
    public static final int right_left                                               = 0x7f0a07d2;
    public static final int right_side                                               = 0x7f0a07d3;
    public static final int right_text                                               = 0x7f0a07d4;
    public static final int right_two_image                                          = 0x7f0a07d5;
    public static final int right_user_icon_view                                     = 0x7f0a07d6;
    public static final int rl                                                       = 0x7f0a07d7;
    public static final int rlAlbum                                                  = 0x7f0a07d8;
    public static final int rlBack                                                   = 0x7f0a07d9;
    public static final int rlCtrl                                                   = 0x7f0a07da;
    public static final int rlQuickReply                                             = 0x7f0a07db;
    public static final int rlRichpushTitleBar                                       = 0x7f0a07dc;
    public static final int rlRoot                                                   = 0x7f0a07dd;
    public static final int rlSeekBar                                                = 0x7f0a07de;
    public static final int rlSur                                                    = 0x7f0a07df;
    public static final int rlTitleBar                                               = 0x7f0a07e0;
    /**
     * The five rl_ names take 0x07e1 to 0x07e5. They come after rlTitleBar, the last name with an
     * upper-case letter after the prefix, because '_' is above every upper-case letter.
     */
    public static final int rl_bottom                                                = 0x7f0a07e1;
    public static final int rl_init                                                  = 0x7f0a07e2;
    public static final int rl_takePhoto                                             = 0x7f0a07e3;
    public static final int rl_time                                                  = 0x7f0a07e4;
    public static final int rl_wrap_selectIv                                         = 0x7f0a07e5;
    public static final int robot_content_view                                       = 0x7f0a07e6;
    public static final int robot_in                                                 = 0x7f0a07e7;
    public static final int robot_out                                                = 0x7f0a07e8;
    /**
     * The five root names take 0x07e9 to 0x07ed. root comes first as a prefix, the upper-case
     * continuations follow, and root_view, with its underscore, comes last.
     */
    public static final int root                                                     = 0x7f0a07e9;
    public static final int rootCl                                                   = 0x7f0a07ea;
    public static final int rootView                                                 = 0x7f0a07eb;
    public static final int rootViewBg                                               = 0x7f0a07ec;
    public static final int root_view                                                = 0x7f0a07ed;
    public static final int rotate                                                   = 0x7f0a07ee;
    public static final int rotate_scroll_wheel                                      = 0x7f0a07ef;
    public static final int rounded                                                  = 0x7f0a07f0;
    public static final int rounded_rectangle                                        = 0x7f0a07f1;
    /**
     * row_index_key comes before row_reverse because 'i' is below 'r' at the fifth character. Both
     * follow row, at 0x07f2, because row is their shared prefix.
     */
    public static final int row                                                      = 0x7f0a07f2;
    public static final int row_index_key                                            = 0x7f0a07f3;
    public static final int row_reverse                                              = 0x7f0a07f4;
    public static final int rt_get_code                                              = 0x7f0a07f5;
    public static final int rv                                                       = 0x7f0a07f6;
    public static final int rvBringGem                                               = 0x7f0a07f7;
    public static final int rvGemMall                                                = 0x7f0a07f8;
    public static final int rvMessage                                                = 0x7f0a07f9;
    public static final int rvOpinion                                                = 0x7f0a07fa;
    public static final int rvPic                                                    = 0x7f0a07fb;
    public static final int rvQuickReply                                             = 0x7f0a07fc;
    public static final int rvSubFilter                                              = 0x7f0a07fd;
    /**
     * rv_adv follows rvSubFilter because 'S' (83) is below '_' (95). The eleven rv_ names run from
     * 0x07fe to 0x0808. The step from rv_adv to rv_child is simply 0x07fe + 1 = 0x07ff, and the
     * next step reaches 0x0800.
     */
    public static final int rv_adv                                                   = 0x7f0a07fe;
    public static final int rv_child                                                 = 0x7f0a07ff;
    public static final int rv_classify                                              = 0x7f0a0800;
    public static final int rv_footer                                                = 0x7f0a0801;
    public static final int rv_gallery                                               = 0x7f0a0802;
    public static final int rv_image                                                 = 0x7f0a0803;
    public static final int rv_middle                                                = 0x7f0a0804;
    public static final int rv_parent                                                = 0x7f0a0805;
    public static final int rv_process                                               = 0x7f0a0806;
    public static final int rv_spell_red_pack                                        = 0x7f0a0807;
    public static final int rv_topbar                                                = 0x7f0a0808;
    /**
     * sLayout_content is the first name starting with s because its second character, upper-case
     * 'L' (76), is below the 'a' of safety. At index 289 (0x121) its value is 0x06e8 + 0x121 =
     * 0x0809.
     */
    public static final int sLayout_content                                          = 0x7f0a0809;
    public static final int safety                                                   = 0x7f0a080a;
    public static final int sale                                                     = 0x7f0a080b;
    public static final int saleCount                                                = 0x7f0a080c;
    public static final int saleCountTv                                              = 0x7f0a080d;
    public static final int saleLly                                                  = 0x7f0a080e;
    public static final int saleOutGroup                                             = 0x7f0a080f;
    public static final int salePriceLly                                             = 0x7f0a0810;
    public static final int salePriceTv                                              = 0x7f0a0811;
    public static final int saleTv                                                   = 0x7f0a0812;
    public static final int sans                                                     = 0x7f0a0813;
    public static final int saveLocal                                                = 0x7f0a0814;
    public static final int saveTv                                                   = 0x7f0a0815;
    /**
     * The two save_ names come after saveTv because '_' is above 'T'. sawtooth follows them
     * because 'v' is below 'w' at the third character.
     */
    public static final int save_non_transition_alpha                                = 0x7f0a0816;
    public static final int save_overlay_view                                        = 0x7f0a0817;
    public static final int save_to_local_btn                                        = 0x7f0a0818;
    public static final int sawtooth                                                 = 0x7f0a0819;
    public static final int sbProgress                                               = 0x7f0a081a;
    public static final int scale                                                    = 0x7f0a081b;
    public static final int scaleGroup                                               = 0x7f0a081c;
    public static final int scaleSeekBar                                             = 0x7f0a081d;
    public static final int scale_scroll_wheel                                       = 0x7f0a081e;
    public static final int scanCode                                                 = 0x7f0a081f;
    public static final int scrPlugin                                                = 0x7f0a0820;
    public static final int screen                                                   = 0x7f0a0821;
    public static final int screen_lock_layout                                       = 0x7f0a0822;
    public static final int scroll                                                   = 0x7f0a0823;
    public static final int scrollIndicatorDown                                      = 0x7f0a0824;
    public static final int scrollIndicatorUp                                        = 0x7f0a0825;
    public static final int scrollView                                               = 0x7f0a0826;
    public static final int scroll_view                                              = 0x7f0a0827;
    public static final int scrollable                                               = 0x7f0a0828;
    public static final int scrollerView                                             = 0x7f0a0829;
    public static final int sdv_avatar                                               = 0x7f0a082a;
    public static final int search                                                   = 0x7f0a082b;
    public static final int searchEt                                                 = 0x7f0a082c;
    public static final int searchIv                                                 = 0x7f0a082d;
    public static final int searchTv                                                 = 0x7f0a082e;
    /**
     * search, at 0x082b, comes before searchEt, searchIv and searchTv. The eleven search_ names
     * then fill 0x082f to 0x0839, ordered by what follows the underscore.
     */
    public static final int search_badge                                             = 0x7f0a082f;
    public static final int search_bar                                               = 0x7f0a0830;
    public static final int search_block                                             = 0x7f0a0831;
    public static final int search_button                                            = 0x7f0a0832;
    public static final int search_close_btn                                         = 0x7f0a0833;
    public static final int search_edit_frame                                        = 0x7f0a0834;
    public static final int search_go_btn                                            = 0x7f0a0835;
    public static final int search_mag_icon                                          = 0x7f0a0836;
    public static final int search_plate                                             = 0x7f0a0837;
    public static final int search_src_text                                          = 0x7f0a0838;
    public static final int search_voice_btn                                         = 0x7f0a0839;
    /**
     * second, section_title and the two sedParams names are ordered at the third and fourth
     * characters: "seco" is below "sect", and both are below "sed".
     */
    public static final int second                                                   = 0x7f0a083a;
    public static final int section_title                                            = 0x7f0a083b;
    public static final int sedParamsLl                                              = 0x7f0a083c;
    public static final int sedParamsTv                                              = 0x7f0a083d;
    public static final int seekBar                                                  = 0x7f0a083e;
    /**
     * The select names show all three tiers of the order. The upper-case continuations come first,
     * at 0x0840 to 0x0848. Then come the select_ names, and last come selected and selection_type,
     * because 'd' and 'i' are lower-case and sort above '_'.
     */
    public static final int select                                                   = 0x7f0a083f;
    public static final int selectAllIv                                              = 0x7f0a0840;
    public static final int selectBankCardTv                                         = 0x7f0a0841;
    public static final int selectExpress                                            = 0x7f0a0842;
    public static final int selectImg                                                = 0x7f0a0843;
    public static final int selectIv                                                 = 0x7f0a0844;
    public static final int selectRcy                                                = 0x7f0a0845;
    public static final int selectRl                                                 = 0x7f0a0846;
    public static final int selectTag                                                = 0x7f0a0847;
    public static final int selectTv                                                 = 0x7f0a0848;
    public static final int select_bar_layout                                        = 0x7f0a0849;
    public static final int select_checkbox                                          = 0x7f0a084a;
    public static final int select_dialog_listview                                   = 0x7f0a084b;
    public static final int selected                                                 = 0x7f0a084c;
    public static final int selection_type                                           = 0x7f0a084d;
    /**
     * The send names run from 0x084e to 0x0855. sendContainerCl to sendLayout come before send_btn
     * because upper-case letters sort below the underscore.
     */
    public static final int sendContainerCl                                          = 0x7f0a084e;
    public static final int sendDetail                                               = 0x7f0a084f;
    public static final int sendInfoView                                             = 0x7f0a0850;
    public static final int sendLayout                                               = 0x7f0a0851;
    public static final int send_btn                                                 = 0x7f0a0852;
    public static final int send_message_button                                      = 0x7f0a0853;
    public static final int send_orignal_picture_root                                = 0x7f0a0854;
    public static final int send_to_others_btn                                       = 0x7f0a0855;
    /**
     * seriesImage is a prefix of seriesImageConsume, so it takes 0x0856. serif follows at 0x0858
     * because the names first differ at the fourth character, where 'e' is below 'i'.
     */
    public static final int seriesImage                                              = 0x7f0a0856;
    public static final int seriesImageConsume                                       = 0x7f0a0857;
    public static final int serif                                                    = 0x7f0a0858;
    public static final int serviceAllNum                                            = 0x7f0a0859;
    public static final int serviceMyNum                                             = 0x7f0a085a;
    public static final int serviceProcessIv                                         = 0x7f0a085b;
    public static final int serviceTimeLabelTv                                       = 0x7f0a085c;
    public static final int serviceTimeTv                                            = 0x7f0a085d;
    public static final int serviceTypeFl                                            = 0x7f0a085e;
    public static final int serviceTypeLabelTv                                       = 0x7f0a085f;
    public static final int serviceTypeTv                                            = 0x7f0a0860;
    /**
     * session_id comes before setUserInfoEtb because 's' is below 't' at the third character. The
     * two setUserInfo names are then ordered by 'E' < 'R'.
     */
    public static final int session_id                                               = 0x7f0a0861;
    public static final int setUserInfoEtb                                           = 0x7f0a0862;
    public static final int setUserInfoRcl                                           = 0x7f0a0863;
    public static final int settingIv                                                = 0x7f0a0864;
    public static final int settings_item_name                                       = 0x7f0a0865;
    /**
     * The twelve names from shareCly to shareWxTv take 0x0866 to 0x0871. sharedValueSet and
     * sharedValueUnset come after them because the lower-case 'd' (100) is above every upper-case
     * letter.
     */
    public static final int shareCly                                                 = 0x7f0a0866;
    public static final int shareCodeUrl                                             = 0x7f0a0867;
    public static final int shareFriend                                              = 0x7f0a0868;
    public static final int shareImgVideoUrlDto                                      = 0x7f0a0869;
    public static final int shareLl                                                  = 0x7f0a086a;
    public static final int shareLocal                                               = 0x7f0a086b;
    public static final int sharePicture                                             = 0x7f0a086c;
    public static final int sharePyqTv                                               = 0x7f0a086d;
    public static final int shareQqTv                                                = 0x7f0a086e;
    public static final int shareWeiBoTv                                             = 0x7f0a086f;
    public static final int shareWx                                                  = 0x7f0a0870;
    public static final int shareWxTv                                                = 0x7f0a0871;
    public static final int sharedValueSet                                           = 0x7f0a0872;
    public static final int sharedValueUnset                                         = 0x7f0a0873;
    public static final int shopRecycler                                             = 0x7f0a0874;
    public static final int shortcut                                                 = 0x7f0a0875;
    /**
     * The eight show names with upper-case continuations take 0x0876 to 0x087d. show_message
     * follows at 0x087e because the underscore is above all of them.
     */
    public static final int showCustom                                               = 0x7f0a0876;
    public static final int showHome                                                 = 0x7f0a0877;
    public static final int showIv                                                   = 0x7f0a0878;
    public static final int showNum                                                  = 0x7f0a0879;
    public static final int showText                                                 = 0x7f0a087a;
    public static final int showTitle                                                = 0x7f0a087b;
    public static final int showTv                                                   = 0x7f0a087c;
    public static final int showWhenTouch                                            = 0x7f0a087d;
    public static final int show_message                                             = 0x7f0a087e;
    public static final int simple_image_view                                        = 0x7f0a087f;
    /**
     * sin, single, singleBuyTv and single_checkBox take 0x0880 to 0x0883. Each shorter name is a
     * prefix of the ones that follow it, and the upper-case 'B' sorts below the underscore.
     */
    public static final int sin                                                      = 0x7f0a0880;
    public static final int single                                                   = 0x7f0a0881;
    public static final int singleBuyTv                                              = 0x7f0a0882;
    public static final int single_checkBox                                          = 0x7f0a0883;
    public static final int siteServLl                                               = 0x7f0a0884;
    public static final int sizeFl                                                   = 0x7f0a0885;
    public static final int sizeTv                                                   = 0x7f0a0886;
    public static final int skipCollapsed                                            = 0x7f0a0887;
    public static final int skipped                                                  = 0x7f0a0888;
    public static final int sku_view                                                 = 0x7f0a0889;
    public static final int slide                                                    = 0x7f0a088a;
    public static final int small_window_layout                                      = 0x7f0a088b;
    /**
     * snackbar_action and snackbar_text come before snap because 'c' is below 'p' at the fourth
     * character. snap then comes before snapMargins, which begins with it.
     */
    public static final int snackbar_action                                          = 0x7f0a088c;
    public static final int snackbar_text                                            = 0x7f0a088d;
    public static final int snap                                                     = 0x7f0a088e;
    public static final int snapMargins                                              = 0x7f0a088f;
    public static final int snatchLabel                                              = 0x7f0a0890;
    public static final int snatchRv                                                 = 0x7f0a0891;
    public static final int snatchTitle                                              = 0x7f0a0892;
    public static final int snippet                                                  = 0x7f0a0893;
    public static final int sns_audio_download_progressBar                           = 0x7f0a0894;
    public static final int soldOutIv                                                = 0x7f0a0895;
    public static final int soldOutTv                                                = 0x7f0a0896;
    public static final int south                                                    = 0x7f0a0897;
    /**
     * space, the three space_ names and spacer take 0x0898 to 0x089c. spacer comes last because
     * '_' (95) is below 'r' (114) at the sixth character.
     */
    public static final int space                                                    = 0x7f0a0898;
    public static final int space_around                                             = 0x7f0a0899;
    public static final int space_between                                            = 0x7f0a089a;
    public static final int space_evenly                                             = 0x7f0a089b;
    public static final int spacer                                                   = 0x7f0a089c;
    public static final int specTv                                                   = 0x7f0a089d;
    public static final int special_effects_controller_view_tag                      = 0x7f0a089e;
    public static final int spherical_view                                           = 0x7f0a089f;
    public static final int spline                                                   = 0x7f0a08a0;
    public static final int split_action_bar                                         = 0x7f0a08a1;
    public static final int spread                                                   = 0x7f0a08a2;
    public static final int spread_inside                                            = 0x7f0a08a3;
    public static final int spring                                                   = 0x7f0a08a4;
    public static final int square                                                   = 0x7f0a08a5;
    /**
     * The three src_ names, at 0x08a6 to 0x08a8, are ordered by the character after the
     * underscore: 'a' < 'i' < 'o'.
     */
    public static final int src_atop                                                 = 0x7f0a08a6;
    public static final int src_in                                                   = 0x7f0a08a7;
    public static final int src_over                                                 = 0x7f0a08a8;
    public static final int stack                                                    = 0x7f0a08a9;
    public static final int standard                                                 = 0x7f0a08aa;
    /**
     * start is a prefix of startDateTv, so it takes 0x08ab, one below the final value.
     */
    public static final int start                                                    = 0x7f0a08ab;
    /**
     * Last and largest value. It is the 453rd constant, at index 452 (0x1c4), and 0x06e8 + 0x1c4 =
     * 0x08ac, so 0x7f0a08ac, or 2131364012 in decimal. The span from 0x7f0a06e8 to here covers
     * exactly 453 values, and every one of them is used once.
     */
    public static final int startDateTv                                              = 0x7f0a08ac;
}
