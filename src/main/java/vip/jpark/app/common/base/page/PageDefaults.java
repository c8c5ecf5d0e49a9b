/*
 * Static fallbacks that take an IPage and ignore it: the list container id comes from ResourceIds,
 * there is no adapter, the item layout is 0, the page size is 10, and the click and bind handlers
 * are empty.
 */
package vip.jpark.app.common.base.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import vip.jpark.app.anim.ResourceIds;

/**
 * IPage 的默认实现
 */
public final class PageDefaults {

    public static int getListContainerId(IPage page) {
        return ResourceIds.listContainer;
    }

    /**
     * A null adapter is the case RecyclerContainer handles by building its own BaseQuickAdapter
     * from the page's item layout.
     */
    public static BaseQuickAdapter createAdapter(IPage page) {
        return null;
    }

    public static int getItemLayout(IPage page) {
        return 0;
    }

    public static int getPageSize(IPage page) {
        return 10;
    }

    public static void handleItemChildClick(IPage page, Object t, View view, BaseQuickAdapter baseQuickAdapter, int position) {

    }

    public static void handleItemClick(IPage page, Object t, View view, BaseQuickAdapter baseQuickAdapter, int position) {
    }

    public static void setItemView(IPage page, BaseViewHolder baseViewHolder, Object t) {
    }

}
