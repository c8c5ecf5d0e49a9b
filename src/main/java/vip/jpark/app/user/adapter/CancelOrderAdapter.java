/*
 * Shows each cancel-order reason with a checkbox image that reflects its selection flag.
 */
package vip.jpark.app.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.user.bean.order.CancelOrderInfo;
import vip.jpark.app.user.DrawableIds;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class CancelOrderAdapter extends BaseQuickAdapter<CancelOrderInfo, BaseViewHolder> {
    public CancelOrderAdapter(List<CancelOrderInfo> data) {
        super(LayoutIds.item_cancel_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CancelOrderInfo item) {
        helper.setText(ViewIds.itemCancelOrderTv, item.getTitle());
        // Only an isSelect value of exactly 1 counts as checked, and any other value shows the
        // empty box. Setting the image in both cases keeps a recycled row from showing a stale
        // state.
        if (item.getIsSelect() == 1) {
            helper.setImageResource(ViewIds.itemCancelOrderImg, DrawableIds.checkbox_true);
        }else {
            helper.setImageResource(ViewIds.itemCancelOrderImg, DrawableIds.checkbox_false);
        }
    }
}
