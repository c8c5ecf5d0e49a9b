/*
 * Declares navigation into the order flow: an order-confirmation screen built from cart models, a
 * payment screen launched from an Activity, and an order screen opened from a Fragment.
 */
package vip.jpark.app.im;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vip.jpark.app.common.bean.mall.CartOrderModel;

/**
 * 订单相关页面跳转接口
 */
public interface OrderNavigator {

    void openOrderConfirm(Context context,
                           ArrayList<CartOrderModel> model,
                           int addressIndex,
                           int prefix,
                           String promotion,
                           String remark,
                           String extra,
                           int count);

    void openPayment(Activity activity,
                     int payType,
                     String id,
                     int type,
                     int count,
                     String money,
                     String vipId,
                     String title,
                     int goodsName,
                     int orderId);

    /**
     * Called with a Fragment and an int code, while the price, count and ids are passed as
     * strings.
     */
    void openOrderFromFragment(Fragment fragment,
                                int orderId,
                                String id,
                                String price,
                                String type,
                                String count,
                                String shopId,
                                String title,
                                int code);
}
