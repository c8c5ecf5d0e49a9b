/*
 * Binds each OrderGoodInfo into one row showing its name, price, SKU label, count, a rounded
 * picture, a checkbox and an after-sale label. The label's text follows the item's own status, and
 * whether it shows follows the parent order's status and type. Clicking a row's check area keeps a
 * single selection across the list: the adapter unchecks the earlier row, clears that item's
 * isSelect, then marks the clicked item. selectedPosition is the only state shared between clicks
 * and is held as a data index, that is, layout position minus header count.
 */
package vip.jpark.app.user.adapter.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.user.OrderDetailModel;
import vip.jpark.app.common.bean.user.OrderGoodInfo;
import vip.jpark.app.common.uitls.ImageLoadUtil;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ViewIds;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderGoodInfo, BaseViewHolder> {

    /**
     * Order whose status and type decide whether every row shows the after-sale label.
     */
    OrderDetailModel orderDetail;
    /**
     * When not blank, every row shows this picture instead of the item's own, and the after-sale
     * label is hidden.
     */
    String fallbackPicUrl;
    /**
     * Data index of the currently selected item, or -1 before any row has been clicked.
     */
    private int selectedPosition = -1;

    public OrderDetailAdapter(OrderDetailModel orderDetail, List<OrderGoodInfo> list, String fallbackPicUrl) {
        super(LayoutIds.item_order_middle1, list);
        this.orderDetail = orderDetail;
        this.fallbackPicUrl = fallbackPicUrl;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodInfo item) {
        helper.setText(ViewIds.itemInOrderName, item.goodsName);
        helper.setText(ViewIds.itemInOrderPrice, "¥ " + item.price);
        helper.setText(ViewIds.itemInOrderType, "属性名称:" + item.skuName);
        ImageView iv = helper.getView(ViewIds.itemInOrderImg);
        // The fallback picture wins over the item's masterPicUrl, with the same corner radius of
        // 4.
        if (StringUtils.isNotBlank(fallbackPicUrl)){
            ImageLoadUtil.loadRoundedImage(iv, fallbackPicUrl, 4);
        }else {
            ImageLoadUtil.loadRoundedImage(iv, item.masterPicUrl,4);
        }
        CheckBox checkBox = helper.getView(ViewIds.cb_order);
        checkBox.setChecked(item.isSelect);
        helper.setText(ViewIds.itemInOrderCount, "数量：x" + item.num);
        // 售后状态(0申请售后，1售后中，2售后结束)
        TextView afterSaleTv = helper.getView(ViewIds.afterSaleTv);
        // Any status other than 0, 1 or 2 leaves the label's text as it already was.
        switch (item.status) {
            case 0:
                helper.setText(ViewIds.afterSaleTv, "申请售后");
                break;
            case 1:
                helper.setText(ViewIds.afterSaleTv, "售后中");
                break;
            case 2:
                helper.setText(ViewIds.afterSaleTv, "售后结束");
                break;
        }
        // 仅以下订单状态显示售后按钮
        switch (orderDetail.status) {
            case "2":
            case "3":
            case "4":
            case "11":
            case "7":
                afterSaleTv.setVisibility(View.VISIBLE);
                break;
            default:
                afterSaleTv.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch, so type 4 hides the label even for a status that showed it.
        if (orderDetail.type == 4) {
            afterSaleTv.setVisibility(View.GONE);
        }
        // Routes taps on the label to the adapter's child-click listener, whether or not the label
        // is visible.
        helper.addOnClickListener(ViewIds.afterSaleTv);
        // setGone with false sets the label to GONE, overriding both checks above.
        if (StringUtils.isNotBlank(fallbackPicUrl)){
            helper.setGone(ViewIds.afterSaleTv,false);
        }
        helper.getView(ViewIds.ll_check).setOnClickListener(v -> {
            if (selectedPosition != -1) {
                // The layout position is the data index plus the header count; this finds no
                // holder when that row is not laid out.
                BaseViewHolder viewHolder = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition + getHeaderLayoutCount());
                if (viewHolder != null) {
                    CheckBox checkBox1 = viewHolder.getView(ViewIds.cb_order);
                    checkBox1.setChecked(false);
                } else {
                    // The row is off screen, so a rebind is requested instead; convert then reads
                    // the isSelect flag that is cleared just below.
                    notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                }
                mData.get(selectedPosition).isSelect = false;
            }
            // With one header, a click at layout position 3 selects data index 2.
            selectedPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
            mData.get(selectedPosition).isSelect = true;
            // Checks the box captured when this row was bound, and the item's flag was set just
            // above.
            checkBox.setChecked(true);
        });
    }
}
