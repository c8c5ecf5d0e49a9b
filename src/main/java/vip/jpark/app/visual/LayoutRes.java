/*
 * Copies twelve layout resource ids from the generated R class into same-named static fields of
 * this package; each value is read once, when the class is initialized, and never changed after
 * that.
 */
package vip.jpark.app.visual;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Each field reads the R.layout entry of the same name, so renaming or deleting a layout file
     * means changing its line here too, or this class stops compiling.
     */
    public static final int activity_visual = R.layout.activity_visual;
    public static final int cell_view_double_goods = R.layout.cell_view_double_goods;
    public static final int cell_view_navigation = R.layout.cell_view_navigation;
    public static final int cell_view_over_4_col_navigation = R.layout.cell_view_over_4_col_navigation;
    public static final int cell_view_show_case_image = R.layout.cell_view_show_case_image;
    public static final int cell_view_single_goods = R.layout.cell_view_single_goods;
    public static final int cell_view_single_image = R.layout.cell_view_single_image;
    public static final int fragment_visual = R.layout.fragment_visual;
    public static final int item_banner = R.layout.item_banner;
    public static final int navigation_single_cell_4_col_8_items = R.layout.navigation_single_cell_4_col_8_items;
    public static final int navigation_text_cell_items = R.layout.navigation_text_cell_items;
    public static final int sub_navi_item = R.layout.sub_navi_item;
}
