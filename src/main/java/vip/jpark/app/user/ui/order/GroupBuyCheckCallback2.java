/*
 * When a group-buy start check succeeds, this callback asks the server whether the chosen SKU has
 * been taken off sale. If it is still on sale, it opens order confirmation and closes the order
 * detail screen. The order detail activity, request body, goods list and cart order are captured
 * at construction, and both steps read them. A false first result and a taken-off-sale answer each
 * end with a toast, and the user stays on the order detail screen.
 */
package vip.jpark.app.user.ui.order;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.RequestBody;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.uitls.ConfirmOrderKt;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

class GroupBuyCheckCallback2 extends ContextCallback<Boolean> {
    final RequestBody requestBody;
    final ArrayList goodsList;
    final CartOrderModel cartOrder;
    final OrderDetailActivity orderActivity;

    GroupBuyCheckCallback2(OrderDetailActivity orderActivity, Context context, RequestBody requestBody, ArrayList goodsList, CartOrderModel cartOrder) {
        super(context);
        this.orderActivity = orderActivity;
        this.requestBody = requestBody;
        this.goodsList = goodsList;
        this.cartOrder = cartOrder;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        if (aBoolean) {
            // The same request body given to the constructor is posted again here, so it must
            // describe the SKU being checked.
            RequestBuilder2 post = RequestBuilder2.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            post.setContext(getContext());
            post.setBody(requestBody);
            post.execute(new CallbackBase<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // In this response, true means the item is off sale and false means it can be
                    // ordered.
                    if (aBoolean) {
                        ToastUtil.show("商品已下架！");
                    } else {
                        // The price passed on is the cart order's label price, made a string
                        // through BigDecimal. The activity id and activity type come from the
                        // activity's current order model.
                        ConfirmOrderKt.toConfirmOrder(
                                orderActivity.mContext,
                                goodsList,
                                0,
                                0,
                                new BigDecimal(cartOrder.labelPrice).toString(),
                                null,
                                orderActivity.orderModel.activityId,
                                "",
                                false,
                                orderActivity.orderModel.activityType,
                                "",
                                "",
                                0);
                        // The order detail screen is closed only after the confirmation screen has
                        // been asked to open, so a taken-off-sale result leaves the user on it.
                        orderActivity.finish();
                    }
                }
            });
        } else {
            // This branch runs when the first check answers false.
            ToastUtil.show("无法开团！");
        }
    }
}
