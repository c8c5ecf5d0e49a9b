/*
 * Handles the response of a pay request for one order in OrderListFragment2, then opens payment
 * through an OrderNavigator fetched from DataCache. When the order's activity type is 10, a GET to
 * groupRedPaymentVerify for the order id has to succeed first. If that check fails, the regroup
 * dialog for the order and its list position is shown instead. Other activity types fetch the
 * navigator straight away. Both startPay methods open the payment screen from the owning fragment
 * with the same fields read from the given OrderBottomInfo.
 */
package vip.jpark.app.user.ui.order;

import android.content.Context;

import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class PayResultHandler extends CallbackBase<PayData> {
    final OrderListFragment2 owner;
    final OrderBottomInfo orderInfo;
    final int position;
    PayResultHandler(OrderListFragment2 owner, OrderBottomInfo orderInfo, int position) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public void onSuccess(PayData data) {
        // 活动类型为 10 时，先调用 groupRedPaymentVerify 校验后再支付
        if (orderInfo.getActivityType() == 10) {
            RequestBuilder2 rb = RequestBuilder2.get("/acme-mall/order/groupRedPaymentVerify");
            rb.setContext(owner.getContext());
            rb.addParam("orderId", orderInfo.getOrderId());
            rb.noToast();
            // The verify callback is an inner class, so it reads orderInfo and position from this
            // handler when it finishes.
            rb.execute(new GroupPayVerifyCallback(owner.requireActivity()));
        } else {
            // The PayData response is not read; the payment values all come from orderInfo.
            DataCache.fetch(OrderNavigator.class, new OrderPayCallback(this, orderInfo));
        }
    }
    @Override
    public void onError(Throwable t) {
        // Any failure of the pay request shows only the throwable's message, and no payment screen
        // is opened.
        ToastUtil.show(t.getMessage());
    }

    /**
     * Reached from OrderPayCallback once a navigator is available; every value after the fragment
     * and the fixed 100 comes from the OrderBottomInfo passed in.
     */
    public void startPay(OrderBottomInfo orderBottomInfo, OrderNavigator navigator) {
        navigator.openOrderFromFragment(
                owner,
                100,
                orderBottomInfo.getAmount(),
                orderBottomInfo.getGivePoint(),
                orderBottomInfo.getPayPoint(),
                orderBottomInfo.getOrderId(),
                orderBottomInfo.getOrderNo(),
                orderBottomInfo.getActName(),
                orderBottomInfo.getActivityType()
        );
    }

    /**
     * Non-static inner class, so it depends on the enclosing handler's owner, orderInfo and
     * position.
     */
    class GroupPayVerifyCallback extends ContextCallback<String> {
        GroupPayVerifyCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(String result) {
            DataCache.fetch(OrderNavigator.class, new GroupPayCallback(this, orderInfo));
        }

        @Override
        public void onError(Throwable t) {
            // A failed verification opens the regroup dialog instead of payment.
            owner.showRegroupDialog(orderInfo, position);
        }

        /**
         * Reached through GroupPayCallback after a successful verification; it passes the same
         * arguments as the outer startPay.
         */
        public void startPay(OrderBottomInfo orderBottomInfo, OrderNavigator navigator) {
            navigator.openOrderFromFragment(
                    owner,
                    100,
                    orderBottomInfo.getAmount(),
                    orderBottomInfo.getGivePoint(),
                    orderBottomInfo.getPayPoint(),
                    orderBottomInfo.getOrderId(),
                    orderBottomInfo.getOrderNo(),
                    orderBottomInfo.getActName(),
                    orderBottomInfo.getActivityType()
            );
        }
    }
}
