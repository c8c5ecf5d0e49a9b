package vip.jpark.app.common.base.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Contract for a paged list: it supplies data per page, the container and item layouts, and the
 * adapter that binds items.
 */
public interface IPage<T> {
    void getData(final int page);

    int getListContainerId();

    int getItemLayout();

    int getPageSize();

    BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    void setItemView(final BaseViewHolder helper, T baseBean);

    void handleItemClick(T baseBean, View jparkView, BaseQuickAdapter quickAdapter, int id);

    void handleItemChildClick(T baseBean, View jparkView, BaseQuickAdapter quickAdapter, int id);
}
