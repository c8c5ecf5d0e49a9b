/*
 * Holds named int constants for animation resources used by the mall code; the class has no
 * methods and only supplies values. Most values are compile-time constants set where they are
 * declared, and they rise with the name order from 2130771968. The two translate_mall_filter
 * entries are set in the static block at the end instead, and they hold much larger numbers than
 * the rest.
 */
package vip.jpark.app.mall;

/**
 * The class is final and has no instance state. Because the initialized fields are inlined into
 * the classes that read them, a changed number takes effect in those classes only after they are
 * recompiled.
 */
public final class MallAnimResIds {
    /**
     * From abc_fade_in at 2130771968 down to fragment_fast_out_extra_slow_in at 2130772010, each
     * value is exactly one more than the previous. That makes 43 entries in a row.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int action_left_enter = 2130771980;
    public static final int action_left_exit = 2130771981;
    public static final int action_rigth_enter = 2130771982;
    public static final int action_rigth_exit = 2130771983;
    public static final int actionsheet_dialog_in = 2130771984;
    public static final int actionsheet_dialog_out = 2130771985;
    public static final int anim_popup_zoom_enter = 2130771986;
    public static final int anim_popup_zoom_exit = 2130771987;
    public static final int bottom_dialog_enter = 2130771988;
    public static final int bottom_dialog_exit = 2130771989;
    /**
     * The twelve checkbox and radio entries take the values 2130771990 through 2130772001, in the
     * order listed.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771991;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771994;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772001;
    public static final int design_bottom_sheet_slide_in = 2130772002;
    public static final int design_bottom_sheet_slide_out = 2130772003;
    public static final int design_snackbar_in = 2130772004;
    public static final int design_snackbar_out = 2130772005;
    public static final int dialog_lower = 2130772006;
    public static final int dialog_upper = 2130772007;
    public static final int fade_in = 2130772008;
    public static final int fade_out = 2130772009;
    public static final int fragment_fast_out_extra_slow_in = 2130772010;
    /**
     * news_in at 2130772014 follows 2130772010 with a step of four, the first break in the
     * sequence.
     */
    public static final int news_in = 2130772014;
    public static final int news_out = 2130772015;
    /**
     * The twelve picture_anim entries run from 2130772020 to 2130772031 without a gap.
     */
    public static final int picture_anim_album_dismiss = 2130772020;
    public static final int picture_anim_album_show = 2130772021;
    public static final int picture_anim_anticipate_interpolator = 2130772022;
    public static final int picture_anim_down_out = 2130772023;
    public static final int picture_anim_enter = 2130772024;
    public static final int picture_anim_exit = 2130772025;
    public static final int picture_anim_fade_in = 2130772026;
    public static final int picture_anim_fade_out = 2130772027;
    public static final int picture_anim_modal_in = 2130772028;
    public static final int picture_anim_modal_out = 2130772029;
    public static final int picture_anim_overshoot_interpolator = 2130772030;
    public static final int picture_anim_up_in = 2130772031;
    public static final int right_in = 2130772032;
    public static final int right_out = 2130772033;
    public static final int set_app_dialog_enter = 2130772034;
    public static final int set_app_dialog_exit = 2130772035;
    public static final int top_in = 2130772036;
    public static final int top_out = 2130772037;
    public static final int top_to_bottom_window_enter = 2130772038;
    public static final int top_to_bottom_window_exit = 2130772039;
    public static final int translate_dictionary_popup_window_enter = 2130772042;
    public static final int translate_dictionary_popup_window_exit = 2130772043;
    /**
     * These blank finals are filled by the static block below with 2130837580 and 2130837581, far
     * above the 2130772043 on the line before. A range check over this class's values must not
     * assume one contiguous run. They are not constant expressions, so readers fetch them at run
     * time and they cannot serve as switch case labels.
     */
    public static final int translate_mall_filter_enter;
    public static final int translate_mall_filter_exit;
    /**
     * The numbering resumes at 2130772046, skipping two values after
     * translate_dictionary_popup_window_exit.
     */
    public static final int ucrop_anim_fade_in = 2130772046;
    public static final int ucrop_close = 2130772047;
    public static final int ucrop_item_animation_fall_down = 2130772048;
    public static final int ucrop_layout_animation_fall_down = 2130772049;
    public static final int ucrop_loader_circle_path = 2130772050;
    public static final int ucrop_loader_circle_scale = 2130772051;
    public static final int ysf_anim_popup_in = 2130772052;
    public static final int ysf_anim_popup_out = 2130772053;

    static {
        // This runs once during class initialization. Each blank final must be assigned exactly
        // once here, or the class fails to compile.
        translate_mall_filter_enter = 2130837580;
        translate_mall_filter_exit = 2130837581;
    }
}
