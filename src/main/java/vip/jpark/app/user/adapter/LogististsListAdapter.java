/*
 * Binds each LogisticData row by writing its expressName into tv_name; no other field of the item
 * is shown. The item list is handed straight to the base adapter, which calls convert for each
 * visible row.
 */
package vip.jpark.app.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.bean.LogisticData;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class LogististsListAdapter extends BaseQuickAdapter<LogisticData, BaseViewHolder> {

    public LogististsListAdapter(List<LogisticData> data) {
        super(LayoutIds.logistists_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogisticData item) {

        helper.setText(ViewIds.tv_name, item.expressName);

        final int layoutPosition = helper.getLayoutPosition();
        final int headerLayoutCount = getHeaderLayoutCount();

    }
}
