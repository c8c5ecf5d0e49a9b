/*
 * On a successful pay response for an order in OrderListFragment3, fetches an OrderNavigator from
 * DataCache and opens payment from that fragment. The payment uses the amount, both point values,
 * the order id and number, the activity name and the activity type of the captured
 * OrderBottomInfo. The PayData itself is never read, and errors only show the throwable's message.
 */
package vip.jpark.app.user.ui.order;

import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.callback2.CallbackUtils;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class PayVerifiedHandler extends CallbackBase<PayData> {
    final OrderListFragment3 owner;
    final OrderBottomInfo info;
    PayVerifiedHandler(OrderListFragment3 owner, OrderBottomInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onSuccess(PayData data) {
        DataCache.fetch(OrderNavigator.class, new LoadListener<OrderNavigator>() {
            @Override
            public void onLoaded(OrderNavigator data) {
                data.openOrderFromFragment(
                        owner,
                        100,
                        info.getAmount(),
                        info.getGivePoint(),
                        info.getPayPoint(),
                        info.getOrderId(),
                        info.getOrderNo(),
                        info.getActName(),
                        info.getActivityType() // orderBottomInfo.activityType
                );
            }

            @Override
            public void onMissing() {
                // Here this is the anonymous listener, not the handler, so that listener is what
                // CallbackUtils.attach receives.
                CallbackUtils.attach(this);
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.show(t.getMessage());
    }
}
