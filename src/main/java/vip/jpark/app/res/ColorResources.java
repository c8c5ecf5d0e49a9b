/*
 * Maps each named color entry to a fixed int identifier, held in public static final fields of a
 * final class that has no methods and no instance state. Most fields are compile-time constants,
 * so javac copies their values into every class that reads them, and changing one value means
 * recompiling those readers. Seven fields have no initializer and get their values in the static
 * block at the end, so reading them is an ordinary static read that first runs this class's
 * initialization. Every value starts with 0x7f06, and in declaration order the values strictly
 * rise, so no two fields share a number. Nothing here turns an identifier into a color; callers
 * only receive the ints.
 */
package vip.jpark.app.res;

/**
 * Members are reached as ColorResources.name without an instance. Fields are kept in rising value
 * order, including the seven whose values are assigned later, so the right place for a new entry
 * can be found from its number alone. Keeping that order also makes a repeated value easy to spot,
 * since it would break the rise.
 */
public final class ColorResources {

    /**
     * Lowest value in the class. Values climb from here to 0x7f060278 on the last field, so the
     * low 16 bits cover 0x000e through 0x0278. This dark entry and the light one after it sit on
     * neighbouring values, 0x7f06000e and 0x7f06000f.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000e;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f06000f;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060010;
    public static final int abc_btn_colored_text_material = 0x7f060011;
    public static final int abc_color_highlight_material = 0x7f060012;
    public static final int abc_decor_view_status_guard = 0x7f060013;
    public static final int abc_decor_view_status_guard_light = 0x7f060014;
    public static final int abc_hint_foreground_material_dark = 0x7f060015;
    public static final int abc_hint_foreground_material_light = 0x7f060016;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060017;
    public static final int abc_primary_text_disable_only_material_light = 0x7f060018;
    public static final int abc_primary_text_material_dark = 0x7f060019;
    public static final int abc_primary_text_material_light = 0x7f06001a;
    public static final int abc_search_url_text = 0x7f06001b;
    public static final int abc_search_url_text_normal = 0x7f06001c;
    public static final int abc_search_url_text_pressed = 0x7f06001d;
    public static final int abc_search_url_text_selected = 0x7f06001e;
    public static final int abc_secondary_text_material_dark = 0x7f06001f;
    public static final int abc_secondary_text_material_light = 0x7f060020;
    public static final int abc_tint_btn_checkable = 0x7f060021;
    public static final int abc_tint_default = 0x7f060022;
    public static final int abc_tint_edittext = 0x7f060023;
    public static final int abc_tint_seek_thumb = 0x7f060024;
    public static final int abc_tint_spinner = 0x7f060025;
    public static final int abc_tint_switch_track = 0x7f060026;
    public static final int accent_material_dark = 0x7f060027;
    public static final int accent_material_light = 0x7f060028;
    public static final int act_transparent = 0x7f060029;
    /**
     * Values need not be contiguous. The previous field holds 0x7f060029 and this one 0x7f06002c,
     * and no field in the class holds 0x7f06002a or 0x7f06002b.
     */
    public static final int androidx_core_ripple_material_light = 0x7f06002c;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f06002d;
    /**
     * Blank final with no initializer, so it is not a constant expression. It cannot serve as a
     * switch case label or annotation value, and other classes read it at run time instead of
     * inlining it. The static block sets it to 0x7f06002e, which falls between 0x7f06002d above
     * and 0x7f06002f below and keeps the rising order.
     */
    public static final int app_bg;
    public static final int background_floating_material_dark = 0x7f06002f;
    public static final int background_floating_material_light = 0x7f060030;
    public static final int background_material_dark = 0x7f060031;
    public static final int background_material_light = 0x7f060032;
    /**
     * Here the step is two: black holds 0x7f060036 and black_font_color 0x7f060038.
     */
    public static final int black = 0x7f060036;
    public static final int black_font_color = 0x7f060038;
    public static final int bright_foreground_disabled_material_dark = 0x7f060041;
    public static final int bright_foreground_disabled_material_light = 0x7f060042;
    public static final int bright_foreground_inverse_material_dark = 0x7f060043;
    public static final int bright_foreground_inverse_material_light = 0x7f060044;
    public static final int bright_foreground_material_dark = 0x7f060045;
    public static final int bright_foreground_material_light = 0x7f060046;
    public static final int button_material_dark = 0x7f060047;
    public static final int button_material_light = 0x7f060048;
    public static final int cardview_dark_background = 0x7f060049;
    public static final int cardview_light_background = 0x7f06004a;
    public static final int cardview_shadow_end_color = 0x7f06004b;
    public static final int cardview_shadow_start_color = 0x7f06004c;
    /**
     * These three camel-case names are distinct from the later rsbcolor ones. Java identifiers are
     * case-sensitive, so colorAccent (0x7f060050) and rsbcolorAccent (0x7f0601a6) never collide.
     */
    public static final int colorAccent = 0x7f060050;
    public static final int colorPrimary = 0x7f060051;
    public static final int colorPrimaryDark = 0x7f060052;
    /**
     * The letters after color_ are part of the identifier only. Reading color_4ABCDF yields
     * 0x7f060057, not the six hex digits in its name, and the same holds for every name that
     * embeds digits.
     */
    public static final int color_4ABCDF = 0x7f060057;
    public static final int color_666464 = 0x7f06005c;
    /**
     * Name kept exactly as written. Its value is 0x7f06005e, one step past the 0x7f06005c of
     * color_666464 two lines up.
     */
    public static final int color_6d6d = 0x7f06005e;
    public static final int color_B18035 = 0x7f060063;
    public static final int color_BB5520 = 0x7f060064;
    public static final int color_D45A36 = 0x7f060065;
    public static final int color_E6E6E6 = 0x7f060066;
    public static final int color_F78946 = 0x7f060067;
    public static final int color_F9F9F9 = 0x7f060068;
    public static final int color_FEF9F5 = 0x7f060069;
    public static final int color_FF6600 = 0x7f06006a;
    public static final int color_FFBC44 = 0x7f06006b;
    /**
     * Blank final like app_bg. The static block gives it 0x7f06006c, between color_FFBC44 at
     * 0x7f06006b and color_FFF8F3 at 0x7f06006d.
     */
    public static final int color_FFDEC7;
    public static final int color_FFF8F3 = 0x7f06006d;
    public static final int color_FFF8F4 = 0x7f06006e;
    public static final int color_b2b2b2 = 0x7f060071;
    public static final int color_bg_f8 = 0x7f060074;
    public static final int color_ccffffff = 0x7f06007f;
    public static final int color_fbfbfb = 0x7f060084;
    public static final int color_tx_33 = 0x7f060096;
    public static final int comm_bg = 0x7f06009d;
    public static final int comm_black = 0x7f06009e;
    public static final int comm_line = 0x7f06009f;
    public static final int comm_price = 0x7f0600a0;
    public static final int comm_red = 0x7f0600a1;
    public static final int comm_text_gray = 0x7f0600a2;
    public static final int comm_text_gray_dark = 0x7f0600a3;
    public static final int comm_text_gray_light = 0x7f0600a4;
    public static final int comm_transparent = 0x7f0600a5;
    public static final int comm_white = 0x7f0600a6;
    public static final int comm_yellow = 0x7f0600a7;
    public static final int design_bottom_navigation_shadow_color = 0x7f0600ae;
    public static final int design_default_color_primary = 0x7f0600c4;
    public static final int design_default_color_primary_dark = 0x7f0600c5;
    public static final int design_error = 0x7f0600ca;
    public static final int design_fab_shadow_end_color = 0x7f0600cb;
    public static final int design_fab_shadow_mid_color = 0x7f0600cc;
    public static final int design_fab_shadow_start_color = 0x7f0600cd;
    public static final int design_fab_stroke_end_inner_color = 0x7f0600ce;
    public static final int design_fab_stroke_end_outer_color = 0x7f0600cf;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600d0;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600d1;
    public static final int design_snackbar_background_color = 0x7f0600d3;
    public static final int dialog_line_bg = 0x7f0600d4;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600d5;
    public static final int dim_foreground_disabled_material_light = 0x7f0600d6;
    public static final int dim_foreground_material_dark = 0x7f0600d7;
    public static final int dim_foreground_material_light = 0x7f0600d8;
    /**
     * Blank final, set in the static block to 0x7f0600d9. That is one above
     * dim_foreground_material_light at 0x7f0600d8 and one below error_color_material_dark at
     * 0x7f0600db.
     */
    public static final int divider_color;
    public static final int error_color_material_dark = 0x7f0600db;
    public static final int error_color_material_light = 0x7f0600dc;
    public static final int exo_edit_mode_background_color = 0x7f0600dd;
    public static final int exo_error_message_background_color = 0x7f0600de;
    /**
     * Similar names do not imply shared values. ff6b00_80 holds 0x7f0600df, while text_ff6b00
     * further down holds 0x7f0601eb.
     */
    public static final int ff6b00_80 = 0x7f0600df;
    public static final int font_blue = 0x7f0600e0;
    public static final int foreground_material_dark = 0x7f0600e1;
    public static final int foreground_material_light = 0x7f0600e2;
    public static final int gray = 0x7f0600e6;
    public static final int highlighted_text_material_dark = 0x7f0600eb;
    public static final int highlighted_text_material_light = 0x7f0600ec;
    public static final int home_bottom_tx = 0x7f0600ed;
    public static final int light_black = 0x7f0600f5;
    public static final int light_green = 0x7f0600f6;
    public static final int light_red = 0x7f0600f7;
    public static final int line = 0x7f0600f8;
    public static final int line_bg = 0x7f0600f9;
    public static final int list_divider_color = 0x7f0600fd;
    public static final int live_more_tag_select_textcolor = 0x7f0600fe;
    public static final int mask_color = 0x7f060100;
    public static final int material_blue_grey_800 = 0x7f060101;
    public static final int material_blue_grey_900 = 0x7f060102;
    public static final int material_blue_grey_950 = 0x7f060103;
    public static final int material_deep_teal_200 = 0x7f060105;
    public static final int material_deep_teal_500 = 0x7f060106;
    public static final int material_grey_100 = 0x7f060107;
    public static final int material_grey_300 = 0x7f060108;
    public static final int material_grey_50 = 0x7f060109;
    public static final int material_grey_600 = 0x7f06010a;
    public static final int material_grey_800 = 0x7f06010b;
    public static final int material_grey_850 = 0x7f06010c;
    public static final int material_grey_900 = 0x7f06010d;
    /**
     * A larger jump in the sequence, from 0x7f06010d on material_grey_900 to 0x7f060123 here, a
     * difference of 0x16.
     */
    public static final int modal = 0x7f060123;
    public static final int mtrl_btn_bg_color_selector = 0x7f060124;
    public static final int mtrl_btn_ripple_color = 0x7f060125;
    public static final int mtrl_btn_stroke_color_selector = 0x7f060126;

    /**
     * The value steps from 0x7f060126 on the line above to 0x7f060128, so no field holds
     * 0x7f060127.
     */
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f060128;
    public static final int mtrl_btn_text_color_disabled = 0x7f060129;
    public static final int mtrl_btn_text_color_selector = 0x7f06012a;
    public static final int mtrl_btn_transparent_bg_color = 0x7f06012b;

    /**
     * The mtrl_chip fields hold 0x7f060130, 0x7f060131 and 0x7f060133, so 0x7f060132 has no field
     * here.
     */
    public static final int mtrl_chip_background_color = 0x7f060130;
    public static final int mtrl_chip_close_icon_tint = 0x7f060131;

    public static final int mtrl_chip_text_color = 0x7f060133;

    public static final int mtrl_fab_ripple_color = 0x7f06013a;

    /**
     * Following mtrl_fab_ripple_color at 0x7f06013a, this group restarts at 0x7f06014b and then
     * runs without gaps to 0x7f060154.
     */
    public static final int mtrl_scrim_color = 0x7f06014b;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f06014c;
    public static final int mtrl_tabs_icon_color_selector = 0x7f06014d;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06014e;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06014f;
    public static final int mtrl_tabs_ripple_color = 0x7f060150;
    public static final int mtrl_text_btn_text_color_selector = 0x7f060151;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f060152;
    public static final int mtrl_textinput_disabled_color = 0x7f060153;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060154;

    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060156;
    public static final int navigation_bar_color = 0x7f060157;
    public static final int notification_action_color_filter = 0x7f060158;
    public static final int notification_icon_bg_color = 0x7f060159;
    public static final int notification_material_background_media_default_color = 0x7f06015a;
    /**
     * picture_color_20 and picture_color_20c064 are separate fields on consecutive values,
     * 0x7f060164 and 0x7f060165. One name being a prefix of the other has no effect on lookup.
     */
    public static final int picture_color_20 = 0x7f060164;
    public static final int picture_color_20c064 = 0x7f060165;
    public static final int picture_color_394a3e = 0x7f060166;
    public static final int picture_color_4d = 0x7f060167;
    public static final int picture_color_4e4d4e = 0x7f060168;
    public static final int picture_color_529BeA = 0x7f060169;
    public static final int picture_color_53575e = 0x7f06016a;
    public static final int picture_color_70 = 0x7f06016b;
    public static final int picture_color_80 = 0x7f06016c;
    public static final int picture_color_9b = 0x7f06016d;
    public static final int picture_color_a83 = 0x7f06016e;
    public static final int picture_color_aab2bd = 0x7f06016f;
    public static final int picture_color_ba3 = 0x7f060170;
    public static final int picture_color_bfe85d = 0x7f060171;
    public static final int picture_color_black = 0x7f060172;
    public static final int picture_color_blue = 0x7f060173;
    public static final int picture_color_e = 0x7f060174;
    /**
     * An eight-character hex-looking suffix still yields an ordinary identifier, 0x7f060175. This
     * picture_color group runs without gaps from 0x7f060164 to 0x7f060189.
     */
    public static final int picture_color_e0ff6100 = 0x7f060175;
    public static final int picture_color_eb = 0x7f060176;
    public static final int picture_color_ec = 0x7f060177;
    public static final int picture_color_f0 = 0x7f060178;
    public static final int picture_color_f2 = 0x7f060179;
    public static final int picture_color_fa = 0x7f06017a;
    public static final int picture_color_fa632d = 0x7f06017b;
    public static final int picture_color_ff572e = 0x7f06017c;
    public static final int picture_color_ffd042 = 0x7f06017d;
    public static final int picture_color_ffe85d = 0x7f06017e;
    public static final int picture_color_grey = 0x7f06017f;
    public static final int picture_color_grey_3e = 0x7f060180;
    public static final int picture_color_half_grey = 0x7f060181;
    public static final int picture_color_half_white = 0x7f060182;
    public static final int picture_color_light_grey = 0x7f060183;
    public static final int picture_color_transparent = 0x7f060184;
    public static final int picture_color_transparent_e0db = 0x7f060185;
    public static final int picture_color_transparent_white = 0x7f060186;
    public static final int picture_color_white = 0x7f060187;
    public static final int picture_list_text_color = 0x7f060188;
    public static final int picture_preview_text_color = 0x7f060189;
    /**
     * Blank final, set to 0x7f06018c in the static block. The numbering jumps from
     * picture_preview_text_color at 0x7f060189 to this value, and primary_bg_color follows at
     * 0x7f06018d.
     */
    public static final int primary;
    public static final int primary_bg_color = 0x7f06018d;
    public static final int primary_dark_material_dark = 0x7f06018e;
    public static final int primary_dark_material_light = 0x7f06018f;
    public static final int primary_material_dark = 0x7f060190;
    public static final int primary_material_light = 0x7f060191;
    /**
     * Blank final, set to 0x7f060192, between primary_material_light at 0x7f060191 and
     * primary_text_default_material_dark at 0x7f060193.
     */
    public static final int primary_text_color_black;
    public static final int primary_text_default_material_dark = 0x7f060193;
    public static final int primary_text_default_material_light = 0x7f060194;
    public static final int primary_text_disabled_material_dark = 0x7f060195;
    public static final int primary_text_disabled_material_light = 0x7f060196;
    public static final int read_dot_bg = 0x7f060199;
    public static final int ripple_material_dark = 0x7f06019f;
    public static final int ripple_material_light = 0x7f0601a0;
    /**
     * The rsbColor and rsbcolor fields differ only in letter case and are distinct identifiers.
     * The whole rsb run takes consecutive values 0x7f0601a2 to 0x7f0601a8.
     */
    public static final int rsbColorSeekBarDefault = 0x7f0601a2;
    public static final int rsbColorThumbBorder = 0x7f0601a3;
    public static final int rsbColorThumbDefault = 0x7f0601a4;
    public static final int rsbColorThumbPressed = 0x7f0601a5;
    public static final int rsbcolorAccent = 0x7f0601a6;
    public static final int rsbcolorPrimary = 0x7f0601a7;
    public static final int rsbcolorPrimaryDark = 0x7f0601a8;
    /**
     * Three fields end in 4ABCDF, each with its own value: color_4ABCDF is 0x7f060057, s_4ABCDF is
     * 0x7f0601a9 and text_4ABCDF is 0x7f0601da. Picking a field by its suffix alone would give the
     * wrong identifier.
     */
    public static final int s_4ABCDF = 0x7f0601a9;
    public static final int s_60DAFF = 0x7f0601aa;
    public static final int s_f39920 = 0x7f0601ab;
    public static final int s_f44C41 = 0x7f0601ac;
    public static final int search_line = 0x7f0601af;
    public static final int secondary_text_default_material_dark = 0x7f0601b0;
    public static final int secondary_text_default_material_light = 0x7f0601b1;
    public static final int secondary_text_disabled_material_dark = 0x7f0601b2;
    public static final int secondary_text_disabled_material_light = 0x7f0601b3;
    public static final int select_color = 0x7f0601b4;
    public static final int shadow_color = 0x7f0601b7;
    public static final int sku_item_text_selector = 0x7f0601b8;
    public static final int slate_black = 0x7f0601b9;

    public static final int status_bar_color = 0x7f0601bc;
    public static final int status_layout_background_color = 0x7f0601bd;
    public static final int status_layout_click_view_text_color = 0x7f0601be;
    public static final int status_layout_tip_text_color = 0x7f0601bf;

    public static final int stroke_bg = 0x7f0601c1;
    public static final int switch_thumb_disabled_material_dark = 0x7f0601c2;
    public static final int switch_thumb_disabled_material_light = 0x7f0601c3;
    public static final int switch_thumb_material_dark = 0x7f0601c4;
    public static final int switch_thumb_material_light = 0x7f0601c5;
    public static final int switch_thumb_normal_material_dark = 0x7f0601c6;
    public static final int switch_thumb_normal_material_light = 0x7f0601c7;
    /**
     * t_1A1A1A and t_333333 are blank finals, set to 0x7f0601c8 and 0x7f0601c9, directly below
     * t_666666 at 0x7f0601ca. t_333333, text_333333 (0x7f0601d9) and ysf_black_333333 (0x7f060227)
     * are three separate values.
     */
    public static final int t_1A1A1A;
    public static final int t_333333;
    public static final int t_666666 = 0x7f0601ca;
    public static final int t_999999 = 0x7f0601cb;
    public static final int t_CCCCCC = 0x7f0601cc;
    public static final int t_D8D8D8 = 0x7f0601cd;
    public static final int t_F2F2F2 = 0x7f0601ce;
    public static final int tab_color_false = 0x7f0601cf;

    /**
     * The text_ group that follows skips several numbers: 0x7f0601d6, then 0x7f0601d8 to
     * 0x7f0601db, then 0x7f0601dd. Each field still exceeds the one before it.
     */
    public static final int tag_select_textcolor = 0x7f0601d2;


    public static final int text_0F0F0F = 0x7f0601d6;

    public static final int text_333232 = 0x7f0601d8;
    public static final int text_333333 = 0x7f0601d9;
    public static final int text_4ABCDF = 0x7f0601da;
    public static final int text_666464 = 0x7f0601db;

    public static final int text_66A9E7 = 0x7f0601dd;

    public static final int text_999696 = 0x7f0601df;
    public static final int text_999999 = 0x7f0601e0;
    public static final int text_A3A3A3 = 0x7f0601e1;

    public static final int text_F44C41 = 0x7f0601e3;

    /**
     * text_color_gray holds 0x7f0601e5 and the next field 0x7f0601e8, so the order is kept across
     * the skip.
     */
    public static final int text_color_gray = 0x7f0601e5;

    public static final int text_f1f1f1 = 0x7f0601e8;
    public static final int text_f78946 = 0x7f0601e9;

    public static final int text_ff6b00 = 0x7f0601eb;
    public static final int text_gray1 = 0x7f0601ec;
    public static final int text_gray_999696 = 0x7f0601ed;
    /**
     * From here to ucrop_scale_text_view_selector the values run without gaps, starting at
     * 0x7f0601f0.
     */
    public static final int tooltip_background_dark = 0x7f0601f0;
    public static final int tooltip_background_light = 0x7f0601f1;
    public static final int translucent_black = 0x7f0601f2;
    public static final int transparent = 0x7f0601f3;
    /**
     * The ucrop fields form one unbroken run of 27 values, 0x7f0601f4 to 0x7f06020e. That is 0x20e
     * minus 0x1f4, which is 26, plus one, matching the 27 declarations.
     */
    public static final int ucrop_color_active_aspect_ratio = 0x7f0601f4;
    public static final int ucrop_color_active_controls_color = 0x7f0601f5;
    public static final int ucrop_color_ba3 = 0x7f0601f6;
    public static final int ucrop_color_black = 0x7f0601f7;
    public static final int ucrop_color_blaze_orange = 0x7f0601f8;
    public static final int ucrop_color_crop_background = 0x7f0601f9;
    public static final int ucrop_color_default_crop_frame = 0x7f0601fa;
    public static final int ucrop_color_default_crop_grid = 0x7f0601fb;
    public static final int ucrop_color_default_dimmed = 0x7f0601fc;
    public static final int ucrop_color_default_logo = 0x7f0601fd;
    public static final int ucrop_color_ebony_clay = 0x7f0601fe;
    public static final int ucrop_color_ec = 0x7f0601ff;
    public static final int ucrop_color_heather = 0x7f060200;
    public static final int ucrop_color_inactive_aspect_ratio = 0x7f060201;
    public static final int ucrop_color_inactive_controls_color = 0x7f060202;
    public static final int ucrop_color_progress_wheel_line = 0x7f060203;
    public static final int ucrop_color_statusbar = 0x7f060204;
    public static final int ucrop_color_toolbar = 0x7f060205;
    public static final int ucrop_color_toolbar_widget = 0x7f060206;
    public static final int ucrop_color_white = 0x7f060207;
    public static final int ucrop_color_widget = 0x7f060208;
    public static final int ucrop_color_widget_active = 0x7f060209;
    public static final int ucrop_color_widget_background = 0x7f06020a;
    public static final int ucrop_color_widget_rotate_angle = 0x7f06020b;
    public static final int ucrop_color_widget_rotate_mid_line = 0x7f06020c;
    public static final int ucrop_color_widget_text = 0x7f06020d;
    public static final int ucrop_scale_text_view_selector = 0x7f06020e;

    /**
     * After the ucrop run ends at 0x7f06020e, warm_grey resumes at 0x7f060212, and white follows
     * at 0x7f060213.
     */
    public static final int warm_grey = 0x7f060212;
    public static final int white = 0x7f060213;

    /**
     * The ysf fields form the last unbroken run, 91 declarations on 0x7f06021e through 0x7f060278.
     * That is 0x278 minus 0x21e, which is 0x5a or 90, plus one.
     */
    public static final int ysf_album_dropdown_count_text = 0x7f06021e;
    public static final int ysf_album_dropdown_thumbnail_placeholder = 0x7f06021f;
    public static final int ysf_album_dropdown_title_text = 0x7f060220;
    public static final int ysf_album_empty_view = 0x7f060221;
    public static final int ysf_album_popup_bg = 0x7f060222;
    public static final int ysf_black = 0x7f060223;
    public static final int ysf_black_222222 = 0x7f060224;
    public static final int ysf_black_2b2b2b = 0x7f060225;
    /**
     * As with the color_ names, the digits are part of the name. This field's value is 0x7f060226.
     */
    public static final int ysf_black_30000000 = 0x7f060226;
    public static final int ysf_black_333333 = 0x7f060227;
    public static final int ysf_black_80000000 = 0x7f060228;
    public static final int ysf_black_b3000000 = 0x7f060229;
    public static final int ysf_blue_337EFF = 0x7f06022a;
    public static final int ysf_blue_4F82AE = 0x7f06022b;
    public static final int ysf_blue_5092e1 = 0x7f06022c;
    public static final int ysf_blue_529DF9 = 0x7f06022d;
    public static final int ysf_blue_5e94e2 = 0x7f06022e;
    public static final int ysf_blue_61a7ea = 0x7f06022f;
    public static final int ysf_blue_81d4fa = 0x7f060230;
    public static final int ysf_blue_9ac0fe = 0x7f060231;
    public static final int ysf_blue_bbd6f5 = 0x7f060232;
    public static final int ysf_blue_cbe0ff = 0x7f060233;
    public static final int ysf_bot_logistic_text_color_selector = 0x7f060234;
    public static final int ysf_bot_logistic_time_color_selector = 0x7f060235;
    public static final int ysf_btn_common_text_color_selector = 0x7f060236;
    public static final int ysf_button_color_state_list = 0x7f060237;
    public static final int ysf_capture = 0x7f060238;
    public static final int ysf_check_original_radio_disable = 0x7f060239;
    public static final int ysf_color_EBEDF0 = 0x7f06023a;
    public static final int ysf_edit_text_border_default = 0x7f06023b;
    public static final int ysf_evaluation_dialog_select_text_selector = 0x7f06023c;
    public static final int ysf_evaluator_label_color = 0x7f06023d;
    public static final int ysf_file_colorAccent = 0x7f06023e;
    public static final int ysf_file_colorPrimary = 0x7f06023f;
    public static final int ysf_file_colorPrimaryDark = 0x7f060240;
    public static final int ysf_file_defaultColor = 0x7f060241;
    public static final int ysf_file_gray = 0x7f060242;
    public static final int ysf_file_lightgray = 0x7f060243;
    public static final int ysf_file_pick_item_text_color = 0x7f060244;
    public static final int ysf_grey_555555 = 0x7f060245;
    public static final int ysf_grey_666666 = 0x7f060246;
    public static final int ysf_grey_76838F = 0x7f060247;
    /**
     * ysf_grey_9976838F and ysf_grey_76838F are different fields, at 0x7f060248 and 0x7f060247.
     */
    public static final int ysf_grey_9976838F = 0x7f060248;
    public static final int ysf_grey_999999 = 0x7f060249;
    public static final int ysf_grey_DDDDDD = 0x7f06024a;
    public static final int ysf_grey_E1E3E6 = 0x7f06024b;
    public static final int ysf_grey_EFEFEF = 0x7f06024c;
    public static final int ysf_grey_F5F6F7 = 0x7f06024d;
    public static final int ysf_grey_F9F9F9 = 0x7f06024e;
    public static final int ysf_grey_b1b1b1 = 0x7f06024f;
    public static final int ysf_grey_b3b3b3 = 0x7f060250;
    public static final int ysf_grey_c5c4c4 = 0x7f060251;
    public static final int ysf_grey_cccccc = 0x7f060252;
    public static final int ysf_grey_d9d9d9 = 0x7f060253;
    public static final int ysf_grey_dbdbdb = 0x7f060254;
    public static final int ysf_grey_e0e0e0 = 0x7f060255;
    public static final int ysf_grey_e4e4e4 = 0x7f060256;
    public static final int ysf_grey_e6e6e6 = 0x7f060257;
    public static final int ysf_grey_eaeaea = 0x7f060258;
    public static final int ysf_grey_ededed = 0x7f060259;
    public static final int ysf_grey_f1f1f1 = 0x7f06025a;
    public static final int ysf_grey_f3f3f3 = 0x7f06025b;
    public static final int ysf_grey_f7f7f7 = 0x7f06025c;
    public static final int ysf_grey_fafafa = 0x7f06025d;
    public static final int ysf_grey_pressed = 0x7f06025e;
    public static final int ysf_input_panel_text_757572 = 0x7f06025f;
    /**
     * Mixed case inside the name is kept as declared. Callers must spell it exactly, including
     * checkCircle and borderColor.
     */
    public static final int ysf_item_checkCircle_borderColor = 0x7f060260;
    public static final int ysf_item_placeholder = 0x7f060261;
    public static final int ysf_line_color_E9E9E9 = 0x7f060262;
    public static final int ysf_notification_bg = 0x7f060263;
    public static final int ysf_notification_text = 0x7f060264;
    public static final int ysf_picker_unselected_color = 0x7f060265;
    public static final int ysf_play_audio_mode_background = 0x7f060266;
    public static final int ysf_recording_background_color = 0x7f060267;
    public static final int ysf_red_9d3b39 = 0x7f060268;
    public static final int ysf_red_e64340 = 0x7f060269;
    public static final int ysf_red_f25058 = 0x7f06026a;
    public static final int ysf_robot_evaluate_text_selector = 0x7f06026b;
    public static final int ysf_text_link_color_blue = 0x7f06026c;
    public static final int ysf_theme_color_disabled = 0x7f06026d;
    public static final int ysf_theme_color_pressed = 0x7f06026e;
    public static final int ysf_tips_background_fff9e2 = 0x7f06026f;
    public static final int ysf_tips_text_c08722 = 0x7f060270;
    public static final int ysf_title_bar_text_color_dark_selector = 0x7f060271;
    public static final int ysf_title_bar_text_color_light_selector = 0x7f060272;
    public static final int ysf_title_bar_title_color = 0x7f060273;
    public static final int ysf_transparent = 0x7f060274;
    public static final int ysf_transparent_color = 0x7f060275;
    public static final int ysf_white = 0x7f060276;
    public static final int ysf_white_99FFFFFF = 0x7f060277;
    /**
     * Highest value in the class. An entry appended after it needs a value above 0x7f060278 to
     * keep the rising order.
     */
    public static final int ysf_window_background = 0x7f060278;

    static {
        // The static block runs once, when the class is first initialized, before any reader sees
        // these seven fields. Java requires each blank static final to be assigned exactly once
        // here. Dropping a line or adding a second assignment to the same field fails compilation.
        // The order of the seven lines does not matter, since none reads another.
        app_bg = 0x7f06002e;
        // Fills the gap at 0x7f06006c between the neighbouring color_ constants.
        color_FFDEC7 = 0x7f06006c;
        divider_color = 0x7f0600d9;
        // Fills the gap at 0x7f06018c directly before primary_bg_color.
        primary = 0x7f06018c;
        primary_text_color_black = 0x7f060192;
        // t_1A1A1A gets 0x7f0601c8 and t_333333 gets 0x7f0601c9, completing the t_ run that
        // continues at 0x7f0601ca.
        t_1A1A1A = 0x7f0601c8;
        t_333333 = 0x7f0601c9;
    }
}
