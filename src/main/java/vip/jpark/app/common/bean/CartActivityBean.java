/*
 * Groups cart items under one activity, with its name, coupon threshold and discount rate kept as
 * text.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.CartOrderModel;

@Keep
public class CartActivityBean {
    public String activityName;
    public String couponThreshold;
    public String discountRate;
    public List<CartOrderModel> validGroup;
}
