/*
 * Describes a paged list screen whose items have type T. The implementer must supply getData for a
 * given page number. The container id, item layout, page size, adapter creation, item binding and
 * click handling each fall back to the static PageDefaults method of the same name, which receives
 * this page as its first argument.
 */
package vip.jpark.app.common.base.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public interface IPage<T> {
    /**
     * This is the only abstract method, so everything else can be inherited and only the loading
     * of one page has to be written.
     */
    void getData(final int page);

    default int getListContainerId() {
        return PageDefaults.getListContainerId(this);
    }

    default int getItemLayout() {
        return PageDefaults.getItemLayout(this);
    }

    default int getPageSize() {
        return PageDefaults.getPageSize(this);
    }

    @SuppressWarnings("unchecked")
    default BaseQuickAdapter<T, BaseViewHolder> createAdapter() {
        return PageDefaults.createAdapter(this);
    }

    default void setItemView(final BaseViewHolder helper, T baseBean) {
        PageDefaults.setItemView(this, helper, baseBean);
    }

    default void handleItemClick(T baseBean, View jparkView, BaseQuickAdapter quickAdapter, int id) {
        PageDefaults.handleItemClick(this, baseBean, jparkView, quickAdapter, id);
    }

    default void handleItemChildClick(T baseBean, View jparkView, BaseQuickAdapter quickAdapter, int id) {
        PageDefaults.handleItemChildClick(this, baseBean, jparkView, quickAdapter, id);
    }
}
