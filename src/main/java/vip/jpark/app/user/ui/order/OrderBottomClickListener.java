/*
 * Forwards a click on an order's bottom button to the host fragment's cancel request for that
 * order.
 */
package vip.jpark.app.user.ui.order;

import android.view.View;

import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderBottomClickListener implements View.OnClickListener {

    final OrderListFragment host;
    final OrderBottomInfo bottomInfo;
    final int position;

    OrderBottomClickListener(OrderListFragment host, OrderBottomInfo bottomInfo, int position) {
        this.host = host;
        this.bottomInfo = bottomInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The id, number and list position all come from values captured when the listener was
        // built.
        host.requestCancelOrder("", bottomInfo.getOrderId(), bottomInfo.getOrderNum(), position);
    }
}
