/*
 * Receives an order navigator once one is loaded and uses it to open the order payment flow from
 * the host fragment. Amount, points, order id and number, activity name and type are all taken
 * from the captured bottom-bar info.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class OrderPayInvoker implements LoadListener<OrderNavigator> {

    final OrderListFragment host;
    final OrderBottomInfo info;

    OrderPayInvoker(OrderListFragment host, OrderBottomInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onLoaded(OrderNavigator navigator) {
        navigator.openOrderFromFragment(host,
                100,
                info.getAmount(),
                info.getGivePoint(),
                info.getPayPoint(),
                info.getOrderId(),
                info.getOrderNo(),
                info.getActName(),
                info.getActivityType());
    }

    @Override
    public void onMissing() {
        // With no navigator available, it hands itself to CallbackUtils.attach.
        CallbackUtils.attach(this);
    }
}
