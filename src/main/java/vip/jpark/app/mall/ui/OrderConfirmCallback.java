/*
 * Second step of the group-buy flow. It reads the take-off check result and either warns that the
 * goods are off the shelf or opens ConfirmOrderActivity using data held by GroupBuyCheckCallback
 * and its activity.
 */
package vip.jpark.app.mall.ui;

import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;

class OrderConfirmCallback extends CallbackBase<Boolean> {
    final GroupBuyCheckCallback groupCheck;

    OrderConfirmCallback(GroupBuyCheckCallback groupCheck) {
        this.groupCheck = groupCheck;
    }

    @Override
    public void onSuccess(Boolean result) {
        // A true reply means the SKU has been taken off, so the order screen is not opened.
        if (result) {
            ToastUtil.show("商品已下架！");
        } else {
            // The activity's activityId, groupNo and source fields are read when the reply
            // arrives, so they reflect the group chosen by the last tap; the 10 is the same value
            // checkSkuAndAddToCart puts in activityType.
            ConfirmOrderActivity.startWithOptions(groupCheck.getContext(),
                    groupCheck.cartOrders,
                    0,
                    0,
                    String.valueOf(groupCheck.totalAmount),
                    null,
                    groupCheck.activity.activityId,
                    groupCheck.activity.groupNo,
                    groupCheck.useCoupon, 10,
                    "",
                    groupCheck.activity.recruitLevel,
                    groupCheck.activity.orderSourcePageType, groupCheck.activity.sourceParam);
        }
    }
}
