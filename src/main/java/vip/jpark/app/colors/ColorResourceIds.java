/*
 * Holds a fixed table of named int values, one public static final field per color entry, with no
 * methods and no instance state. Most fields are constant variables whose values are given at
 * declaration. Seven fields are blank finals that get their values only when the static
 * initializer at the end runs during class initialization. Across all fields, values rise strictly
 * in declaration order, so no two fields share a value, although the sequence has gaps. Callers
 * simply read fields by name. The one ordering rule the code needs is that the static block
 * assigns each blank final exactly once.
 */
package vip.jpark.app.colors;

/**
 * Declared final, and every member is static, so no subclass can exist and no field needs an
 * instance to be read. Fields that are initialized with a literal are constant variables, so javac
 * copies their values into each class that reads them. After changing such a value, every class
 * that reads it must be recompiled, or it keeps the old number. Reading one of these constants
 * also does not trigger initialization of this class.
 */
public final class ColorResourceIds {
    /**
     * The abc_ entries run without a gap. There are 25 fields from 2131099662 to 2131099686, and
     * 2131099686 - 2131099662 = 24, so each value is one more than the field above it. Where two
     * fields differ only in a final _dark versus _light, the _light value is one more than the
     * _dark value. For example, abc_hint_foreground_material_dark is 2131099669 and
     * abc_hint_foreground_material_light is 2131099670.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099662;
    public static final int abc_background_cache_hint_selector_material_light = 2131099663;
    public static final int abc_btn_colored_borderless_text_material = 2131099664;
    public static final int abc_btn_colored_text_material = 2131099665;
    public static final int abc_color_highlight_material = 2131099666;
    public static final int abc_decor_view_status_guard = 2131099667;
    public static final int abc_decor_view_status_guard_light = 2131099668;
    public static final int abc_hint_foreground_material_dark = 2131099669;
    public static final int abc_hint_foreground_material_light = 2131099670;
    public static final int abc_primary_text_disable_only_material_dark = 2131099671;
    public static final int abc_primary_text_disable_only_material_light = 2131099672;
    public static final int abc_primary_text_material_dark = 2131099673;
    public static final int abc_primary_text_material_light = 2131099674;
    public static final int abc_search_url_text = 2131099675;
    public static final int abc_search_url_text_normal = 2131099676;
    public static final int abc_search_url_text_pressed = 2131099677;
    public static final int abc_search_url_text_selected = 2131099678;
    public static final int abc_secondary_text_material_dark = 2131099679;
    public static final int abc_secondary_text_material_light = 2131099680;
    public static final int abc_tint_btn_checkable = 2131099681;
    public static final int abc_tint_default = 2131099682;
    public static final int abc_tint_edittext = 2131099683;
    public static final int abc_tint_seek_thumb = 2131099684;
    public static final int abc_tint_spinner = 2131099685;
    public static final int abc_tint_switch_track = 2131099686;
    /**
     * Same dark/light pairing as above: 2131099687 for dark and 2131099688 for light. Nothing in
     * this class relies on that spacing, so code elsewhere should look up each name rather than
     * compute one value from another.
     */
    public static final int accent_material_dark = 2131099687;
    public static final int accent_material_light = 2131099688;
    public static final int act_transparent = 2131099689;
    /**
     * The value jumps from 2131099689 to 2131099692 here. No field in this class holds 2131099690
     * or 2131099691, so a reverse lookup by value over these fields finds nothing for those two
     * numbers.
     */
    public static final int androidx_core_ripple_material_light = 2131099692;
    public static final int androidx_core_secondary_text_default_material_light = 2131099693;
    /**
     * A blank final, not a constant variable. Its value, 2131099694, arrives from the static
     * block, and it still fits between its neighbours 2131099693 and 2131099695. Because it is not
     * a compile-time constant, it cannot be used as a switch case label or an annotation element
     * value. Reading it from another class forces this class to initialize first.
     */
    public static final int app_bg;
    public static final int background_floating_material_dark = 2131099695;
    public static final int background_floating_material_light = 2131099696;
    public static final int background_material_dark = 2131099697;
    public static final int background_material_light = 2131099698;
    /**
     * black (2131099702) and black_font_color (2131099704) are distinct values.
     * picture_color_black, ucrop_color_black and ysf_black are further separate fields with their
     * own values. Similar names do not share an identifier.
     */
    public static final int black = 2131099702;
    public static final int black_font_color = 2131099704;
    public static final int bright_foreground_disabled_material_dark = 2131099713;
    public static final int bright_foreground_disabled_material_light = 2131099714;
    public static final int bright_foreground_inverse_material_dark = 2131099715;
    public static final int bright_foreground_inverse_material_light = 2131099716;
    public static final int bright_foreground_material_dark = 2131099717;
    public static final int bright_foreground_material_light = 2131099718;
    public static final int button_material_dark = 2131099719;
    public static final int button_material_light = 2131099720;
    public static final int cardview_dark_background = 2131099721;
    public static final int cardview_light_background = 2131099722;
    public static final int cardview_shadow_end_color = 2131099723;
    public static final int cardview_shadow_start_color = 2131099724;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are three consecutive values: 2131099728,
     * 2131099729 and 2131099730. Identifiers are case-sensitive, so these camelCase names are
     * separate from any lower-case name here.
     */
    public static final int colorAccent = 2131099728;
    public static final int colorPrimary = 2131099729;
    public static final int colorPrimaryDark = 2131099730;
    /**
     * The text after color_ is only part of the identifier, and no code here reads or parses it.
     * color_4ABCDF (2131099735), s_4ABCDF (2131100073) and text_4ABCDF (2131100122) are three
     * different values. Replacing one of these names with another that has the same suffix changes
     * the number passed on.
     */
    public static final int color_4ABCDF = 2131099735;
    public static final int color_666464 = 2131099740;
    public static final int color_6d6d = 2131099742;
    public static final int color_B18035 = 2131099747;
    public static final int color_BB5520 = 2131099748;
    public static final int color_D45A36 = 2131099749;
    public static final int color_E6E6E6 = 2131099750;
    public static final int color_F78946 = 2131099751;
    public static final int color_F9F9F9 = 2131099752;
    public static final int color_FEF9F5 = 2131099753;
    public static final int color_FF6600 = 2131099754;
    public static final int color_FFBC44 = 2131099755;
    public static final int color_FFDEC7 = 2131099756;
    public static final int color_FFF8F3 = 2131099757;
    public static final int color_FFF8F4 = 2131099758;
    public static final int color_b2b2b2 = 2131099761;
    public static final int color_bg_f8 = 2131099764;
    public static final int color_ccffffff = 2131099775;
    public static final int color_fbfbfb = 2131099780;
    public static final int color_tx_33 = 2131099798;
    /**
     * The comm_ entries cover 2131099805 to 2131099815 with no gap, giving eleven fields. That
     * count includes comm_text_gray_dark, whose 2131099811 is set in the static block rather than
     * here.
     */
    public static final int comm_bg = 2131099805;
    public static final int comm_black = 2131099806;
    public static final int comm_line = 2131099807;
    public static final int comm_price = 2131099808;
    public static final int comm_red = 2131099809;
    public static final int comm_text_gray = 2131099810;
    /**
     * This blank final gets 2131099811 from the static block, between comm_text_gray at 2131099810
     * and comm_text_gray_light at 2131099812. Like the other six blank finals, it cannot serve as
     * a case label or annotation value.
     */
    public static final int comm_text_gray_dark;
    public static final int comm_text_gray_light = 2131099812;
    public static final int comm_transparent = 2131099813;
    public static final int comm_white = 2131099814;
    public static final int comm_yellow = 2131099815;
    /**
     * The design_ entries are not contiguous. The value jumps from 2131099822 to 2131099844, and
     * later from 2131099845 to 2131099850 and from 2131099857 to 2131099859. No field in this
     * class holds the numbers in those gaps.
     */
    public static final int design_bottom_navigation_shadow_color = 2131099822;
    public static final int design_default_color_primary = 2131099844;
    public static final int design_default_color_primary_dark = 2131099845;
    public static final int design_error = 2131099850;
    public static final int design_fab_shadow_end_color = 2131099851;
    public static final int design_fab_shadow_mid_color = 2131099852;
    public static final int design_fab_shadow_start_color = 2131099853;
    public static final int design_fab_stroke_end_inner_color = 2131099854;
    public static final int design_fab_stroke_end_outer_color = 2131099855;
    public static final int design_fab_stroke_top_inner_color = 2131099856;
    public static final int design_fab_stroke_top_outer_color = 2131099857;
    public static final int design_snackbar_background_color = 2131099859;
    public static final int dialog_line_bg = 2131099860;
    public static final int dim_foreground_disabled_material_dark = 2131099861;
    public static final int dim_foreground_disabled_material_light = 2131099862;
    public static final int dim_foreground_material_dark = 2131099863;
    public static final int dim_foreground_material_light = 2131099864;
    public static final int divider_color = 2131099865;
    public static final int error_color_material_dark = 2131099867;
    public static final int error_color_material_light = 2131099868;
    /**
     * This blank final gets 2131099869 in the static block, just before
     * exo_error_message_background_color at 2131099870.
     */
    public static final int exo_edit_mode_background_color;
    public static final int exo_error_message_background_color = 2131099870;
    public static final int ff6b00_80 = 2131099871;
    public static final int font_blue = 2131099872;
    public static final int foreground_material_dark = 2131099873;
    public static final int foreground_material_light = 2131099874;
    public static final int gray = 2131099878;
    public static final int highlighted_text_material_dark = 2131099883;
    public static final int highlighted_text_material_light = 2131099884;
    public static final int home_bottom_tx = 2131099885;
    public static final int line = 2131099896;
    public static final int line_bg = 2131099897;
    public static final int list_divider_color = 2131099901;
    public static final int mask_color = 2131099904;
    /**
     * The values follow declaration order, not the number in the name. material_grey_50
     * (2131099913) comes after material_grey_300 (2131099912) and before material_grey_600
     * (2131099914). A name with a smaller numeric suffix can therefore hold a larger value.
     */
    public static final int material_blue_grey_800 = 2131099905;
    public static final int material_blue_grey_900 = 2131099906;
    public static final int material_blue_grey_950 = 2131099907;
    public static final int material_deep_teal_200 = 2131099909;
    public static final int material_deep_teal_500 = 2131099910;
    public static final int material_grey_100 = 2131099911;
    public static final int material_grey_300 = 2131099912;
    public static final int material_grey_50 = 2131099913;
    public static final int material_grey_600 = 2131099914;
    public static final int material_grey_800 = 2131099915;
    public static final int material_grey_850 = 2131099916;
    public static final int material_grey_900 = 2131099917;
    public static final int modal = 2131099939;
    /**
     * The mtrl_ entries have gaps. For example, 2131099943 lies between
     * mtrl_btn_stroke_color_selector and mtrl_btn_text_btn_ripple_color, and no field holds it.
     * The next jump is from 2131099947 to 2131099952.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099940;
    public static final int mtrl_btn_ripple_color = 2131099941;
    public static final int mtrl_btn_stroke_color_selector = 2131099942;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099944;
    public static final int mtrl_btn_text_color_disabled = 2131099945;
    public static final int mtrl_btn_text_color_selector = 2131099946;
    public static final int mtrl_btn_transparent_bg_color = 2131099947;
    public static final int mtrl_chip_background_color = 2131099952;
    public static final int mtrl_chip_close_icon_tint = 2131099953;
    public static final int mtrl_chip_text_color = 2131099955;
    public static final int mtrl_fab_ripple_color = 2131099962;
    public static final int mtrl_scrim_color = 2131099979;
    public static final int mtrl_tabs_colored_ripple_color = 2131099980;
    public static final int mtrl_tabs_icon_color_selector = 2131099981;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099982;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099983;
    public static final int mtrl_tabs_ripple_color = 2131099984;
    public static final int mtrl_text_btn_text_color_selector = 2131099985;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099986;
    public static final int mtrl_textinput_disabled_color = 2131099987;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099988;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099990;
    public static final int navigation_bar_color = 2131099991;
    public static final int notification_action_color_filter = 2131099992;
    public static final int notification_icon_bg_color = 2131099993;
    public static final int notification_material_background_media_default_color = 2131099994;
    /**
     * The picture_color_ entries run from 2131100004 to 2131100039 without a gap: 36 fields, since
     * 2131100039 - 2131100004 = 35. The two picture_ text entries that follow continue at
     * 2131100040 and 2131100041.
     */
    public static final int picture_color_20 = 2131100004;
    public static final int picture_color_20c064 = 2131100005;
    public static final int picture_color_394a3e = 2131100006;
    public static final int picture_color_4d = 2131100007;
    public static final int picture_color_4e4d4e = 2131100008;
    public static final int picture_color_529BeA = 2131100009;
    public static final int picture_color_53575e = 2131100010;
    public static final int picture_color_70 = 2131100011;
    public static final int picture_color_80 = 2131100012;
    public static final int picture_color_9b = 2131100013;
    public static final int picture_color_a83 = 2131100014;
    public static final int picture_color_aab2bd = 2131100015;
    public static final int picture_color_ba3 = 2131100016;
    public static final int picture_color_bfe85d = 2131100017;
    public static final int picture_color_black = 2131100018;
    public static final int picture_color_blue = 2131100019;
    public static final int picture_color_e = 2131100020;
    public static final int picture_color_e0ff6100 = 2131100021;
    public static final int picture_color_eb = 2131100022;
    public static final int picture_color_ec = 2131100023;
    public static final int picture_color_f0 = 2131100024;
    public static final int picture_color_f2 = 2131100025;
    public static final int picture_color_fa = 2131100026;
    public static final int picture_color_fa632d = 2131100027;
    public static final int picture_color_ff572e = 2131100028;
    public static final int picture_color_ffd042 = 2131100029;
    public static final int picture_color_ffe85d = 2131100030;
    public static final int picture_color_grey = 2131100031;
    public static final int picture_color_grey_3e = 2131100032;
    public static final int picture_color_half_grey = 2131100033;
    public static final int picture_color_half_white = 2131100034;
    public static final int picture_color_light_grey = 2131100035;
    public static final int picture_color_transparent = 2131100036;
    public static final int picture_color_transparent_e0db = 2131100037;
    public static final int picture_color_transparent_white = 2131100038;
    public static final int picture_color_white = 2131100039;
    public static final int picture_list_text_color = 2131100040;
    public static final int picture_preview_text_color = 2131100041;
    /**
     * This blank final gets 2131100044 in the static block, one below primary_bg_color at
     * 2131100045.
     */
    public static final int primary;
    public static final int primary_bg_color = 2131100045;
    public static final int primary_dark_material_dark = 2131100046;
    public static final int primary_dark_material_light = 2131100047;
    public static final int primary_material_dark = 2131100048;
    public static final int primary_material_light = 2131100049;
    public static final int primary_text_color_black = 2131100050;
    public static final int primary_text_default_material_dark = 2131100051;
    public static final int primary_text_default_material_light = 2131100052;
    public static final int primary_text_disabled_material_dark = 2131100053;
    public static final int primary_text_disabled_material_light = 2131100054;
    public static final int read_dot_bg = 2131100057;
    public static final int ripple_material_dark = 2131100063;
    public static final int ripple_material_light = 2131100064;
    /**
     * The s_ entries hold 2131100073 to 2131100076. Their suffixes repeat those of other fields,
     * as with color_4ABCDF and s_4ABCDF, text_F44C41 and s_f44C41, but the values differ.
     */
    public static final int s_4ABCDF = 2131100073;
    public static final int s_60DAFF = 2131100074;
    public static final int s_f39920 = 2131100075;
    public static final int s_f44C41 = 2131100076;
    public static final int search_line = 2131100079;
    public static final int secondary_text_default_material_dark = 2131100080;
    public static final int secondary_text_default_material_light = 2131100081;
    public static final int secondary_text_disabled_material_dark = 2131100082;
    public static final int secondary_text_disabled_material_light = 2131100083;
    public static final int select_color = 2131100084;
    public static final int shadow_color = 2131100087;
    /**
     * This blank final gets 2131100088 in the static block, between shadow_color (2131100087) and
     * slate_black (2131100089).
     */
    public static final int sku_item_text_selector;
    public static final int slate_black = 2131100089;
    public static final int status_bar_color = 2131100092;
    public static final int status_layout_background_color = 2131100093;
    public static final int status_layout_click_view_text_color = 2131100094;
    public static final int status_layout_tip_text_color = 2131100095;
    public static final int stroke_bg = 2131100097;
    public static final int switch_thumb_disabled_material_dark = 2131100098;
    public static final int switch_thumb_disabled_material_light = 2131100099;
    public static final int switch_thumb_material_dark = 2131100100;
    public static final int switch_thumb_material_light = 2131100101;
    public static final int switch_thumb_normal_material_dark = 2131100102;
    public static final int switch_thumb_normal_material_light = 2131100103;
    /**
     * The t_ entries cover 2131100104 to 2131100110 with no gap, across seven fields. This holds
     * only because t_333333 receives 2131100105 in the static block.
     */
    public static final int t_1A1A1A = 2131100104;
    /**
     * A blank final set to 2131100105 in the static block. text_333333 (2131100121) and
     * ysf_black_333333 (2131100199) are different fields with different values.
     */
    public static final int t_333333;
    public static final int t_666666 = 2131100106;
    public static final int t_999999 = 2131100107;
    public static final int t_CCCCCC = 2131100108;
    public static final int t_D8D8D8 = 2131100109;
    public static final int t_F2F2F2 = 2131100110;
    public static final int tab_color_false = 2131100111;
    public static final int tag_select_textcolor = 2131100114;
    /**
     * The text_ entries skip several values, for example 2131100119, 2131100124 and 2131100126. A
     * value computed by adding an offset to one of these fields is not guaranteed to match any
     * field.
     */
    public static final int text_0F0F0F = 2131100118;
    public static final int text_333232 = 2131100120;
    public static final int text_333333 = 2131100121;
    public static final int text_4ABCDF = 2131100122;
    public static final int text_666464 = 2131100123;
    public static final int text_66A9E7 = 2131100125;
    public static final int text_999696 = 2131100127;
    public static final int text_999999 = 2131100128;
    public static final int text_A3A3A3 = 2131100129;
    public static final int text_F44C41 = 2131100131;
    public static final int text_color_gray = 2131100133;
    public static final int text_f1f1f1 = 2131100136;
    public static final int text_f78946 = 2131100137;
    public static final int text_ff6b00 = 2131100139;
    public static final int text_gray1 = 2131100140;
    public static final int text_gray_999696 = 2131100141;
    /**
     * Another dark/light pair: tooltip_background_dark is 2131100144 and tooltip_background_light
     * is 2131100145.
     */
    public static final int tooltip_background_dark = 2131100144;
    public static final int tooltip_background_light = 2131100145;
    public static final int translucent_black = 2131100146;
    /**
     * transparent (2131100147) is separate from comm_transparent (2131099813), act_transparent
     * (2131099689), picture_color_transparent (2131100036), ysf_transparent (2131100276) and
     * ysf_transparent_color (2131100277).
     */
    public static final int transparent = 2131100147;
    /**
     * The ucrop_ entries run from 2131100148 to 2131100174 without a gap: 27 fields, since
     * 2131100174 - 2131100148 = 26.
     */
    public static final int ucrop_color_active_aspect_ratio = 2131100148;
    public static final int ucrop_color_active_controls_color = 2131100149;
    public static final int ucrop_color_ba3 = 2131100150;
    public static final int ucrop_color_black = 2131100151;
    public static final int ucrop_color_blaze_orange = 2131100152;
    public static final int ucrop_color_crop_background = 2131100153;
    public static final int ucrop_color_default_crop_frame = 2131100154;
    public static final int ucrop_color_default_crop_grid = 2131100155;
    public static final int ucrop_color_default_dimmed = 2131100156;
    public static final int ucrop_color_default_logo = 2131100157;
    public static final int ucrop_color_ebony_clay = 2131100158;
    public static final int ucrop_color_ec = 2131100159;
    public static final int ucrop_color_heather = 2131100160;
    public static final int ucrop_color_inactive_aspect_ratio = 2131100161;
    public static final int ucrop_color_inactive_controls_color = 2131100162;
    public static final int ucrop_color_progress_wheel_line = 2131100163;
    public static final int ucrop_color_statusbar = 2131100164;
    public static final int ucrop_color_toolbar = 2131100165;
    public static final int ucrop_color_toolbar_widget = 2131100166;
    public static final int ucrop_color_white = 2131100167;
    public static final int ucrop_color_widget = 2131100168;
    public static final int ucrop_color_widget_active = 2131100169;
    public static final int ucrop_color_widget_background = 2131100170;
    public static final int ucrop_color_widget_rotate_angle = 2131100171;
    public static final int ucrop_color_widget_rotate_mid_line = 2131100172;
    public static final int ucrop_color_widget_text = 2131100173;
    public static final int ucrop_scale_text_view_selector = 2131100174;
    public static final int warm_grey = 2131100178;
    /**
     * This blank final gets 2131100179 in the static block. It sits one above warm_grey
     * (2131100178). The next field, ysf_album_dropdown_count_text, starts at 2131100190, so the
     * numbers from 2131100180 to 2131100189 belong to no field here.
     */
    public static final int white;
    /**
     * The ysf_ entries run from 2131100190 to 2131100280 without a gap: 91 fields, since
     * 2131100280 - 2131100190 = 90. The last of them, ysf_window_background, holds the largest
     * value in the class.
     */
    public static final int ysf_album_dropdown_count_text = 2131100190;
    public static final int ysf_album_dropdown_thumbnail_placeholder = 2131100191;
    public static final int ysf_album_dropdown_title_text = 2131100192;
    public static final int ysf_album_empty_view = 2131100193;
    public static final int ysf_album_popup_bg = 2131100194;
    public static final int ysf_black = 2131100195;
    public static final int ysf_black_222222 = 2131100196;
    public static final int ysf_black_2b2b2b = 2131100197;
    public static final int ysf_black_30000000 = 2131100198;
    public static final int ysf_black_333333 = 2131100199;
    public static final int ysf_black_80000000 = 2131100200;
    public static final int ysf_black_b3000000 = 2131100201;
    public static final int ysf_blue_337EFF = 2131100202;
    public static final int ysf_blue_4F82AE = 2131100203;
    public static final int ysf_blue_5092e1 = 2131100204;
    public static final int ysf_blue_529DF9 = 2131100205;
    public static final int ysf_blue_5e94e2 = 2131100206;
    public static final int ysf_blue_61a7ea = 2131100207;
    public static final int ysf_blue_81d4fa = 2131100208;
    public static final int ysf_blue_9ac0fe = 2131100209;
    public static final int ysf_blue_bbd6f5 = 2131100210;
    public static final int ysf_blue_cbe0ff = 2131100211;
    public static final int ysf_bot_logistic_text_color_selector = 2131100212;
    public static final int ysf_bot_logistic_time_color_selector = 2131100213;
    public static final int ysf_btn_common_text_color_selector = 2131100214;
    public static final int ysf_button_color_state_list = 2131100215;
    public static final int ysf_capture = 2131100216;
    public static final int ysf_check_original_radio_disable = 2131100217;
    public static final int ysf_color_EBEDF0 = 2131100218;
    public static final int ysf_edit_text_border_default = 2131100219;
    public static final int ysf_evaluation_dialog_select_text_selector = 2131100220;
    public static final int ysf_evaluator_label_color = 2131100221;
    public static final int ysf_file_colorAccent = 2131100222;
    public static final int ysf_file_colorPrimary = 2131100223;
    public static final int ysf_file_colorPrimaryDark = 2131100224;
    public static final int ysf_file_defaultColor = 2131100225;
    public static final int ysf_file_gray = 2131100226;
    public static final int ysf_file_lightgray = 2131100227;
    public static final int ysf_file_pick_item_text_color = 2131100228;
    public static final int ysf_grey_555555 = 2131100229;
    public static final int ysf_grey_666666 = 2131100230;
    public static final int ysf_grey_76838F = 2131100231;
    public static final int ysf_grey_9976838F = 2131100232;
    public static final int ysf_grey_999999 = 2131100233;
    public static final int ysf_grey_DDDDDD = 2131100234;
    public static final int ysf_grey_E1E3E6 = 2131100235;
    public static final int ysf_grey_EFEFEF = 2131100236;
    public static final int ysf_grey_F5F6F7 = 2131100237;
    public static final int ysf_grey_F9F9F9 = 2131100238;
    public static final int ysf_grey_b1b1b1 = 2131100239;
    public static final int ysf_grey_b3b3b3 = 2131100240;
    public static final int ysf_grey_c5c4c4 = 2131100241;
    public static final int ysf_grey_cccccc = 2131100242;
    public static final int ysf_grey_d9d9d9 = 2131100243;
    public static final int ysf_grey_dbdbdb = 2131100244;
    public static final int ysf_grey_e0e0e0 = 2131100245;
    public static final int ysf_grey_e4e4e4 = 2131100246;
    public static final int ysf_grey_e6e6e6 = 2131100247;
    public static final int ysf_grey_eaeaea = 2131100248;
    public static final int ysf_grey_ededed = 2131100249;
    public static final int ysf_grey_f1f1f1 = 2131100250;
    public static final int ysf_grey_f3f3f3 = 2131100251;
    public static final int ysf_grey_f7f7f7 = 2131100252;
    public static final int ysf_grey_fafafa = 2131100253;
    public static final int ysf_grey_pressed = 2131100254;
    public static final int ysf_input_panel_text_757572 = 2131100255;
    public static final int ysf_item_checkCircle_borderColor = 2131100256;
    public static final int ysf_item_placeholder = 2131100257;
    public static final int ysf_line_color_E9E9E9 = 2131100258;
    public static final int ysf_notification_bg = 2131100259;
    public static final int ysf_notification_text = 2131100260;
    public static final int ysf_picker_unselected_color = 2131100261;
    public static final int ysf_play_audio_mode_background = 2131100262;
    public static final int ysf_recording_background_color = 2131100263;
    public static final int ysf_red_9d3b39 = 2131100264;
    public static final int ysf_red_e64340 = 2131100265;
    public static final int ysf_red_f25058 = 2131100266;
    public static final int ysf_robot_evaluate_text_selector = 2131100267;
    public static final int ysf_text_link_color_blue = 2131100268;
    public static final int ysf_theme_color_disabled = 2131100269;
    public static final int ysf_theme_color_pressed = 2131100270;
    public static final int ysf_tips_background_fff9e2 = 2131100271;
    public static final int ysf_tips_text_c08722 = 2131100272;
    public static final int ysf_title_bar_text_color_dark_selector = 2131100273;
    public static final int ysf_title_bar_text_color_light_selector = 2131100274;
    public static final int ysf_title_bar_title_color = 2131100275;
    public static final int ysf_transparent = 2131100276;
    public static final int ysf_transparent_color = 2131100277;
    public static final int ysf_white = 2131100278;
    public static final int ysf_white_99FFFFFF = 2131100279;
    public static final int ysf_window_background = 2131100280;

    static {
        // Runs once, during class initialization, before any reader outside this class can see
        // these seven fields. The Java definite-assignment rules require each blank final to be
        // assigned exactly once, so dropping a line or adding a second assignment is a compile
        // error. Moving a value into a field initializer would turn that field back into a
        // constant variable that other classes inline.
        app_bg = 2131099694;
        comm_text_gray_dark = 2131099811;
        exo_edit_mode_background_color = 2131099869;
        primary = 2131100044;
        sku_item_text_selector = 2131100088;
        t_333333 = 2131100105;
        // The last assignment. Its 2131100179 keeps the strictly rising order between warm_grey
        // (2131100178) and the first ysf_ field (2131100190).
        white = 2131100179;
    }
}
