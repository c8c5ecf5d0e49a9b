/*
 * Once an OrderNavigator is supplied, opens the payment screen from the owning fragment for a
 * customization deposit. The amount comes from the dto's estimateDepositAmount and both point
 * arguments are fixed at "0". The order id, order number and activity type are read from the
 * OrderBottomInfo.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class CustomizeDepositPayCallback implements LoadListener<OrderNavigator> {
    final OrderListFragment2 owner;
    final CustomizeDto dto;
    final OrderBottomInfo info;
    CustomizeDepositPayCallback(OrderListFragment2 owner, CustomizeDto dto, OrderBottomInfo info) {
        this.owner = owner;
        this.dto = dto;
        this.info = info;
    }

    @Override
    public void onLoaded(OrderNavigator navigator) {
        navigator.openOrderFromFragment(
                owner,
                100,
                dto.estimateDepositAmount,
                "0",
                "0",
                info.getOrderId(),
                info.getOrderNo(),
                "Acme珠宝定制定金",
                info.getActivityType() // orderBottomInfo.activityType
        );
    }

    @Override
    public void onMissing() {
        // No navigator is given on this path, so no payment is opened; instead this same listener
        // is handed to CallbackUtils.attach.
        CallbackUtils.attach(this);
    }
}
