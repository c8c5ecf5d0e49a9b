/*
 * Copies twenty layout ids from the generated R into static fields of this class, so code in this
 * package can refer to them through LayoutRes. The package vip.jpark.app.core has a class with the
 * same simple name, so an import must name the right package.
 */
package vip.jpark.app.custom;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Each constant reads its value from R when the class initializes, so renaming or deleting a
     * layout file breaks compilation at the matching line here.
     */
    public static final int custom_flow_view = R.layout.custom_flow_view;
    public static final int dialog_custom_type = R.layout.dialog_custom_type;
    public static final int dialog_item_custom = R.layout.dialog_item_custom;
    public static final int gem_gallery_item = R.layout.gem_gallery_item;
    public static final int gem_sub_filter_item = R.layout.gem_sub_filter_item;
    public static final int gem_tv = R.layout.gem_tv;
    public static final int item_designer_list = R.layout.item_designer_list;
    public static final int item_designer_list_second = R.layout.item_designer_list_second;
    public static final int left_item_menu = R.layout.left_item_menu;
    public static final int main_stone_info_view = R.layout.main_stone_info_view;
    public static final int select_gem_filter = R.layout.select_gem_filter;
    public static final int select_gem_line = R.layout.select_gem_line;
    public static final int tag_filter_item = R.layout.tag_filter_item;
    public static final int type_select_item = R.layout.type_select_item;
    public static final int view_base_info = R.layout.view_base_info;
    public static final int view_gem_gallery_select = R.layout.view_gem_gallery_select;
    public static final int view_gem_gallery_top_menu = R.layout.view_gem_gallery_top_menu;
    public static final int view_gemsub_type = R.layout.view_gemsub_type;
    public static final int view_pic_style_design = R.layout.view_pic_style_design;
    public static final int view_production_demand = R.layout.view_production_demand;
}
