/*
 * Click listener that asks the owning OrderListFragment2 to cancel an order with an empty reason,
 * passing the order id, the value from getOrderNum rather than getOrderNo, and the list position
 * fixed at construction.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderNumClickListener implements View.OnClickListener {
    final OrderListFragment2 owner;
    final OrderBottomInfo orderInfo;
    final int position;
    OrderNumClickListener(OrderListFragment2 owner, OrderBottomInfo orderInfo, int position) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.cancelOrder(
                "",
                orderInfo.getOrderId(),
                orderInfo.getOrderNum(),
                position
        );
    }
};
