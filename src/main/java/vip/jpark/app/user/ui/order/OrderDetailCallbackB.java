/*
 * Passes a navigator to OrderDetailActivity.PayCallback. onLoaded casts the received object to
 * OrderNavigator and calls the wrapped callback's startPay, and onMissing hands this listener to
 * CallbackUtils.attach without paying.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

public final class OrderDetailCallbackB implements LoadListener {
    private final OrderDetailActivity.PayCallback callback;

    public OrderDetailCallbackB(OrderDetailActivity.PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMissing() {
        CallbackUtils.attach(this);
    }

    @Override
    public final void onLoaded(Object navigator) {
        this.callback.startPay((OrderNavigator)navigator);
    }
}
