/*
 * Receives a Boolean result through ContextCallback for the pay-success screen. When the result is
 * true, it sends a second POST with the same request body to check whether the SKU has been taken
 * off sale. If that check answers true, a toast is shown. Otherwise it opens order confirmation
 * with the stored goods list, the order model's label price and the group-buy activity id, then
 * finishes the activity.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.RequestBody;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.ConfirmOrderKt;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

class SkuCheckCallback extends ContextCallback<Boolean> {

    /**
     * A raw list, passed unchanged to toConfirmOrder.
     */
    ArrayList goodsList;

    CartOrderModel orderModel;

    GroupBuyGoodsBean groupBuyGoods;

    RequestBody requestParams;

    /**
     * Supplies the context and activity type for order confirmation, and is finished after
     * navigating.
     */
    final PaySuccessActivity activity;

    SkuCheckCallback(PaySuccessActivity activity,
                     Context context, RequestBody requestParams,
                     ArrayList goodsList, CartOrderModel orderModel, GroupBuyGoodsBean groupBuyGoods) {
        super(context);
        this.activity = activity;
        this.requestParams = requestParams;
        this.goodsList = goodsList;
        this.orderModel = orderModel;
        this.groupBuyGoods = groupBuyGoods;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // A false first result shows a toast and sends no second request.
        if (aBoolean) {
            // 校验 SKU 是否已下架
            RequestBuilder2 request = RequestBuilder2.post("sc-shopco-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            request.setContext(getContext());
            request.setBody(requestParams);
            request.execute(new CallbackBase<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // True from this endpoint means the SKU is off sale, so no order page
                            // is opened.
                            if (aBoolean) {
                                ToastUtil.show("商品已下架！");
                            } else {
                                // labelPrice goes through BigDecimal and back to a string;
                                // orderModel and groupBuyGoods are dereferenced here, so both must
                                // be non-null when the check passes.
                                ConfirmOrderKt.toConfirmOrder(activity.mContext, goodsList, 0, 0, new BigDecimal(orderModel.labelPrice).toString(), null, groupBuyGoods.activityId, "", false, activity.activityType, "", "", 0);
                                // Finishing after navigating takes the pay-success screen out of
                                // the back stack.
                                activity.finish();
                            }
                        }
                    });
        } else {
            ToastUtil.show("");
        }
    }
}
