/*
 * Click listener that asks the owning OrderListFragment2 to cancel an order with a fixed non-empty
 * reason string, passing the order id, the value from getOrderNo and the list position captured at
 * construction.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OtherReasonClickListener implements View.OnClickListener {
    final OrderListFragment2 owner;
    final OrderBottomInfo orderInfo;
    final int position;
    OtherReasonClickListener(OrderListFragment2 owner, OrderBottomInfo orderInfo, int position) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.cancelOrder(
                "其他原因",
                orderInfo.getOrderId(),
                orderInfo.getOrderNo(),
                position
        );
    }
};
