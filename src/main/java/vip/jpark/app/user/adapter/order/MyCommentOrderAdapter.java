/*
 * Shows order data as three row kinds: a top row, middle rows describing a product, and bottom
 * rows with totals and action buttons. The constructor maps item types 0, 1 and 2 to layouts, and
 * convert picks the binding by the holder's view type. Each item's type must therefore agree with
 * its class: type 1 must be an OrderMiddleInfo and type 2 an OrderBottomInfo, or the casts fail.
 * Bottom-row button taps go through the adapter's child click callback, while a middle-row tap
 * opens the order detail.
 */
package vip.jpark.app.user.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import vip.jpark.app.common.uitls.PriceTextUtils;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResourceIds;
import vip.jpark.app.user.ViewIds;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.ui.order.OrderDetailActivity;

public class MyCommentOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MyCommentOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, LayoutIds.item_mall_comment_order_top);
        addItemType(1, LayoutIds.item_order_comment_middle);
        addItemType(2, LayoutIds.item_mall_commernt_order_bottom);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                // the top row binds no data
                break;
            case 1:
                OrderMiddleInfo orderMiddleInfo = (OrderMiddleInfo) item;
                // setGone shows a view when passed true and hides it when passed false, so this
                // shows the mall section and hides the custom one.
                helper.setGone(ViewIds.mallRly, true);
                helper.setGone(ViewIds.customCly, false);
                Glide.with(helper.itemView.getContext())
                        .load(orderMiddleInfo.getMasterPicUrl())
                        .apply(new RequestOptions()
                                .placeholder(ResourceIds.order_empty)
                                .error(ResourceIds.order_empty)
                                .dontAnimate()
                                .centerCrop())
                        .into((ImageView) helper.getView(ViewIds.itemInOrderImg));
                helper.setText(ViewIds.itemInOrderName, orderMiddleInfo.getActName());
                helper.setText(ViewIds.itemInOrderType, "属性名称:" + orderMiddleInfo.getProp());
                // The lucky number line is shown only when a number exists; otherwise it is
                // hidden, so a recycled holder drops an earlier row's number.
                if (TextUtils.isEmpty(orderMiddleInfo.getLuckyNo())) {
                    helper.setGone(ViewIds.itemInOrderLuckyNum, false);
                } else {
                    helper.setGone(ViewIds.itemInOrderLuckyNum, true);
                    helper.setText(ViewIds.itemInOrderLuckyNum, "幸运号" + orderMiddleInfo.getLuckyNo());

                }
                TextView priceTextView = (TextView) helper.getView(ViewIds.itemInOrderPrice);
                PriceTextUtils.setPriceText(priceTextView, orderMiddleInfo.getCostPrice(), 14, 10);
                helper.setText(ViewIds.itemInOrderCount, "数量：x" + orderMiddleInfo.getNum());

                // Tapping anywhere on the row opens the detail screen with this item's order
                // model.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.start(helper.itemView.getContext(), orderMiddleInfo.getOrderModel());
                    }
                });

                break;
            case 2:
                OrderBottomInfo orderBottomInfo = (OrderBottomInfo) item;
                // Taps on these two buttons reach the adapter's item child click listener, which
                // decides what each button does for the current status.
                helper.addOnClickListener(ViewIds.itemBottomOrderOneBtn);
                helper.addOnClickListener(ViewIds.itemBottomOrderTwoBtn);
                TextView priceTv = helper.getView(ViewIds.itemBottomOrderCountAndPrice2);
                PriceTextUtils.setPriceText(priceTv, orderBottomInfo.getAmount(), 18, 13);
                helper.setText(ViewIds.tv_order_num, "共计 " + orderBottomInfo.getCount() + " 件商品");
                // The service info block is hidden first on every bind and shown again only for
                // status 3 with a delivery, so recycled holders never keep it.
                helper.setGone(ViewIds.o2oInfoLl, false);
                // Status is compared as a string. For example, "1" shows both buttons as cancel
                // and pay, while "2", "5" to "7", "9", "10" and any other value hide both buttons
                // and the view with id view.
                switch (orderBottomInfo.getStatus()) {
                    case "1":
                        setActionsGone(helper, true);
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "取消订单");
                        helper.setText(ViewIds.itemBottomOrderTwoBtn, "立即支付");
                        break;
                    case "2":
                        setActionsGone(helper, false);
                        break;
                    // Status 3 relabels the buttons to tracking and confirm receipt and shows
                    // them; the appointment time and service code appear only when a delivery is
                    // present.
                    case "3":
                        if (orderBottomInfo.getDelivery() != null) {
                            helper.setVisible(ViewIds.o2oInfoLl, true);
                            helper.setText(ViewIds.serviceTimeTv, String.format("预约时间：%s", orderBottomInfo.getDelivery().getServiceTime()));
                            helper.setText(ViewIds.codeTv, orderBottomInfo.getDelivery().getServiceCode());
                        }
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "物流跟踪");
                        helper.setText(ViewIds.itemBottomOrderTwoBtn, "确认收货");
                        setActionsGone(helper, true);
                        break;
                    case "4":


                        // Status 4 shows all three views and then hides the first button, leaving
                        // only the review button; calling setActionsGone last would show the first
                        // button again.
                        setActionsGone(helper, true);
                        helper.setGone(ViewIds.itemBottomOrderOneBtn, false);
                        helper.setText(ViewIds.itemBottomOrderTwoBtn, "去评价");

                        break;
                    case "5":
                        setActionsGone(helper, false);

                        break;
                    case "6":
                        setActionsGone(helper, false);

                        break;
                    case "7":
                        setActionsGone(helper, false);

                        break;
                    case "9":
                        setActionsGone(helper, false);

                        break;
                    case "10":
                        setActionsGone(helper, false);
                        break;
                    default:
                        setActionsGone(helper, false);
                        break;
                }
                break;
        }
    }

    /**
     * Passing true shows both action buttons and the view with id view, and false hides all three,
     * following setGone's visible flag.
     */
    private void setActionsGone(BaseViewHolder helper, boolean flag) {
        helper.setGone(ViewIds.itemBottomOrderOneBtn, flag);
        helper.setGone(ViewIds.itemBottomOrderTwoBtn, flag);
        helper.setGone(ViewIds.view, flag);
    }


}
