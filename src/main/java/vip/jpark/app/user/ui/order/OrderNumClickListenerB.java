/*
 * Click listener that asks the owning OrderListFragment3 to cancel an order with an empty reason,
 * passing the order id, the value from getOrderNum and the list position fixed when the listener
 * was created.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderNumClickListenerB implements View.OnClickListener {
    final OrderListFragment3 owner;
    final OrderBottomInfo orderInfo;
    final int position;
    OrderNumClickListenerB(OrderListFragment3 owner, OrderBottomInfo orderInfo, int position) {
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
