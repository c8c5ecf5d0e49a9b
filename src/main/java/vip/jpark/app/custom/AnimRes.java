/*
 * Holds a flat table of public static final int constants, one per named animation entry, with no
 * methods and no state beyond these fixed values. The names run in alphabetical order and the
 * hexadecimal values rise with them, so each name maps to a distinct number. Callers read a field
 * by name and get its number; nothing here looks anything up at run time.
 */
package vip.jpark.app.custom;

/**
 * Declared final so it cannot be subclassed, and only static fields are used, so callers never
 * need an instance. Every field is a compile-time constant, so the Java compiler copies each value
 * into the classes that read it; a changed value reaches those callers only when they are
 * recompiled too.
 */
public final class AnimRes {

    /**
     * Values start at 0x7f010000 and step by one per name through 0x7f01002a; any new entry must
     * take a value no other field uses, or two names would yield the same number.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int action_left_enter = 0x7f01000c;
    public static final int action_left_exit = 0x7f01000d;
    /**
     * Names are used exactly as they stand, spelling included, since callers refer to fields by
     * these identifiers; renaming one breaks every reference to it at compile time.
     */
    public static final int action_rigth_enter = 0x7f01000e;
    public static final int action_rigth_exit = 0x7f01000f;
    public static final int actionsheet_dialog_in = 0x7f010010;
    public static final int actionsheet_dialog_out = 0x7f010011;
    public static final int anim_popup_zoom_enter = 0x7f010012;
    public static final int anim_popup_zoom_exit = 0x7f010013;
    public static final int bottom_dialog_enter = 0x7f010014;
    public static final int bottom_dialog_exit = 0x7f010015;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010016;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010019;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001a;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001c;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001d;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001f;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010020;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010021;
    public static final int design_bottom_sheet_slide_in = 0x7f010022;
    public static final int design_bottom_sheet_slide_out = 0x7f010023;
    public static final int design_snackbar_in = 0x7f010024;
    public static final int design_snackbar_out = 0x7f010025;
    public static final int dialog_lower = 0x7f010026;
    public static final int dialog_upper = 0x7f010027;
    public static final int fade_in = 0x7f010028;
    public static final int fade_out = 0x7f010029;
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002a;
    /**
     * The sequence jumps here from 0x7f01002a to 0x7f010034, so values are unique and ascending
     * but not contiguous; code must not derive one value from another by adding an offset.
     */
    public static final int picture_anim_album_dismiss = 0x7f010034;
    public static final int picture_anim_album_show = 0x7f010035;
    public static final int picture_anim_anticipate_interpolator = 0x7f010036;
    public static final int picture_anim_down_out = 0x7f010037;
    public static final int picture_anim_enter = 0x7f010038;
    public static final int picture_anim_exit = 0x7f010039;
    public static final int picture_anim_fade_in = 0x7f01003a;
    public static final int picture_anim_fade_out = 0x7f01003b;
    public static final int picture_anim_modal_in = 0x7f01003c;
    public static final int picture_anim_modal_out = 0x7f01003d;
    public static final int picture_anim_overshoot_interpolator = 0x7f01003e;
    public static final int picture_anim_up_in = 0x7f01003f;
    public static final int right_in = 0x7f010040;
    public static final int right_out = 0x7f010041;
    public static final int set_app_dialog_enter = 0x7f010042;
    public static final int set_app_dialog_exit = 0x7f010043;
    public static final int top_in = 0x7f010044;
    public static final int top_out = 0x7f010045;
    public static final int top_to_bottom_window_enter = 0x7f010046;
    public static final int top_to_bottom_window_exit = 0x7f010047;
    /**
     * Another jump, from 0x7f010047 to 0x7f01004a; from here the values again step by one up to
     * 0x7f010055.
     */
    public static final int translate_dictionary_popup_window_enter = 0x7f01004a;
    public static final int translate_dictionary_popup_window_exit = 0x7f01004b;
    public static final int translate_mall_filter_enter = 0x7f01004c;
    public static final int translate_mall_filter_exit = 0x7f01004d;
    public static final int ucrop_anim_fade_in = 0x7f01004e;
    public static final int ucrop_close = 0x7f01004f;
    public static final int ucrop_item_animation_fall_down = 0x7f010050;
    public static final int ucrop_layout_animation_fall_down = 0x7f010051;
    public static final int ucrop_loader_circle_path = 0x7f010052;
    public static final int ucrop_loader_circle_scale = 0x7f010053;
    public static final int ysf_anim_popup_in = 0x7f010054;
    public static final int ysf_anim_popup_out = 0x7f010055;
}
