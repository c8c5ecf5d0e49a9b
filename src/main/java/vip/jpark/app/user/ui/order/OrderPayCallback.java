/*
 * Once a navigator object arrives, casts it to OrderNavigator and lets PayResultHandler.startPay
 * open payment for the stored OrderBottomInfo. If none arrives, this listener is passed to
 * CallbackUtils.attach. Any non-OrderNavigator object makes the cast throw.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

public final class OrderPayCallback implements LoadListener {
    private final PayResultHandler handler;
    private final OrderBottomInfo bottomInfo;

    public OrderPayCallback(PayResultHandler handler, OrderBottomInfo bottomInfo) {
        this.handler = handler;
        this.bottomInfo = bottomInfo;
    }

    @Override
    public void onMissing() {
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object navigator) {
        handler.startPay(bottomInfo, (OrderNavigator)navigator);
    }
}
