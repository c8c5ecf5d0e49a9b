/*
 * Bridges a navigator lookup to OrderDetailActivity.PayCallback.VerifyCallback. onLoaded casts the
 * received object to OrderNavigator and calls startPay on the wrapped callback, while onMissing
 * hands this listener to CallbackUtils.attach.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;

public final class OrderDetailCallback implements LoadListener {
    private final OrderDetailActivity.PayCallback.VerifyCallback callback;

    public OrderDetailCallback(OrderDetailActivity.PayCallback.VerifyCallback callback) {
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
