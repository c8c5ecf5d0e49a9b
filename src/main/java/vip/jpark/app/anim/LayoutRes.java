/*
 * Lists layout ids as fields named like their layout files, in alphabetical order; adding a layout
 * for this package means adding its field here, and a field whose resource is gone stops the
 * build.
 */
package vip.jpark.app.anim;

import vip.jpark.app.R;

/**
 * Layout resource ids used by this module, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Each value is only an id, as passed to an inflater or setContentView; the layout itself is
     * defined in the resources.
     */
    public static final int activity_image_preview = R.layout.activity_image_preview;
    public static final int base_list_item_dictionary = R.layout.base_list_item_dictionary;
    public static final int common_layout_dialog_loading = R.layout.common_layout_dialog_loading;
    public static final int common_layout_dictionary_popup_window = R.layout.common_layout_dictionary_popup_window;
    public static final int crop_image_item = R.layout.crop_image_item;
    public static final int dialog_activity = R.layout.dialog_activity;
    public static final int dialog_activity_ktx = R.layout.dialog_activity_ktx;
    public static final int dialog_member = R.layout.dialog_member;
    public static final int layout_download_dialog = R.layout.layout_download_dialog;
    public static final int layout_image_preview = R.layout.layout_image_preview;
    public static final int live_empty_layout = R.layout.live_empty_layout;
    public static final int recylerview_footview = R.layout.recylerview_footview;
    public static final int search_layout = R.layout.search_layout;
    public static final int share_bottom_dialog = R.layout.share_bottom_dialog;
    public static final int through_dialog = R.layout.through_dialog;
}
