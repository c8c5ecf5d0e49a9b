/*
 * Receives the reply to the group-buy request sent by
 * SpellRedPackBuyActivity.checkSkuAndAddToCart. A true result sends the stored SKU body to the
 * take-off check and hands the reply to OrderConfirmCallback, which then reads the cart orders,
 * total and coupon flag kept here. A false result shows a toast that the group cannot be opened.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.RequestBody;

import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

 /**
  * The fields hold the order data for the second step; OrderConfirmCallback reads them through its
  * reference to this object.
  */
 class GroupBuyCheckCallback extends ContextCallback<Boolean> {
     final SpellRedPackBuyActivity activity;
     final RequestBody body;
     final ArrayList cartOrders;
     final BigDecimal totalAmount;
     final boolean useCoupon;
    /**
     * 开团成功后检测是否已下架
     */
     GroupBuyCheckCallback(SpellRedPackBuyActivity activity, Context context, RequestBody body, ArrayList cartOrders, BigDecimal totalAmount, boolean useCoupon) {
        super(context);
        this.activity = activity;
        this.body = body;
        this.cartOrders = cartOrders;
        this.totalAmount = totalAmount;
        this.useCoupon = useCoupon;
    }

     @Override
     public void onSuccess(Boolean result) {
         if (result) {
             RequestBuilder2 request = RequestBuilder2.post("mall-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
             request.setContext(getContext());
             // The same JSON body that named the SKU for the group-buy call is reused, so both
             // checks concern one SKU.
             request.setBody(body);
             request.execute(new OrderConfirmCallback(this));
         } else {
             ToastUtil.show("无法开团！");
         }
     }
 }
