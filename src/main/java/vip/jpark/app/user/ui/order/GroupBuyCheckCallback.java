/*
 * Handles the result of a group-buy check in two steps. A true result leads to a second POST to
 * checkSkuIfTakeOff carrying the same request body. Only when that second call reports false does
 * it open the order confirmation screen with the captured cart items and finish the hosting
 * activity. A false first result shows a toast instead of going on, and a true second result shows
 * a different toast and stops there.
 */
package vip.jpark.app.user.ui.order;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;

import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.ConfirmOrderKt;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.user.bean.order.OrderBottomInfo;

class GroupBuyCheckCallback extends ContextCallback<Boolean> {
    final OrderListFragment2 owner;
    /**
     * Body built by the caller and sent unchanged to the take-off check; nothing here reads or
     * rebuilds it.
     */
    final okhttp3.RequestBody requestBody;
    final ArrayList cartItems;
    final CartOrderModel cartOrder;
    final OrderModel orderModel;
    final OrderBottomInfo bottomInfo;
    GroupBuyCheckCallback(OrderListFragment2 owner,
                          Context context,
                          okhttp3.RequestBody requestBody,
                          ArrayList cartItems,
                          CartOrderModel cartOrder,
                          OrderModel orderModel,
                          OrderBottomInfo bottomInfo) {
        super(context);
        this.owner = owner;
        this.requestBody = requestBody;
        this.cartItems = cartItems;
        this.cartOrder = cartOrder;
        this.orderModel = orderModel;
        this.bottomInfo = bottomInfo;
    }

    @Override
    public void onSuccess(Boolean t) {
        // t is a boxed Boolean, so a null result throws a NullPointerException when it is unboxed
        // in this test.
        if (t) {
            RequestBuilder2 checkJuhe = RequestBuilder2.post("acme-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            checkJuhe.setContext(getContext());
            checkJuhe.setBody(requestBody);
            checkJuhe.execute(new CallbackBase<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        ToastUtil.show("商品已下架！");
                    } else {
                        // Apart from the cart items, the label price, the activity id and the
                        // activity type, every argument is a fixed zero, empty string, null or
                        // false; labelPrice is passed through new BigDecimal(...).toString()
                        // before it is handed over.
                        ConfirmOrderKt.toConfirmOrder(
                                owner.requireActivity(),
                                cartItems,
                                0,
                                0,
                                new BigDecimal(cartOrder.labelPrice).toString(),
                                null,
                                orderModel.activityId,
                                "",
                                false,
                                bottomInfo.getActivityType(),
                                "",
                                "",
                                0
                        );
                        // The activity is finished only after toConfirmOrder has been called with
                        // it, so the confirmation screen is started from an activity that is still
                        // running.
                        owner.requireActivity().finish();
                    }
                }
            });
        } else {
            ToastUtil.show("无法开团！");
        }
    }
}
