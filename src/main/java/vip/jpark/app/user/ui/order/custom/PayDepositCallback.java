/*
 * Runs when DataCache supplies an OrderNavigator and opens deposit payment for one custom order,
 * using the fragment, the order's custom DTO and its bottom row captured at tap time.
 */
package vip.jpark.app.user.ui.order.custom;

import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class PayDepositCallback implements vip.jpark.app.callback2.LoadListener<OrderNavigator> {
    final OrderListFragment fragment;

    final CustomizeDto dto;

    final OrderBottomInfo info;

    PayDepositCallback(OrderListFragment orderListFragment, CustomizeDto customizeDto, OrderBottomInfo orderInfo) {
        fragment = orderListFragment;
        dto = customizeDto;
        info = orderInfo;
    }

    @Override
    public void onLoaded(OrderNavigator navigator) {
        // Request code 100 makes OrderListFragment.onActivityResult mark the tapped row status "2"
        // when the result is also 100; the amount comes from the DTO's estimated deposit.
        navigator.openOrderFromFragment(
                fragment,
                100,
                dto.estimateDepositAmount,
                "0", "0",
                info.getOrderId(),
                info.getOrderNo(),
                "Lumora珠宝定制定金", info.getActivityType());
    }
}
