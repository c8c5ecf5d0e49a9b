/*
 * Splits the cart into invalid items, ungrouped valid items and valid items grouped by activity.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.mall.CartOrderModel;

@Keep
public class CartBean {
    public List<CartOrderModel> invalid;
    // 有活动单品、不优惠单品
    public List<CartOrderModel> valid;
    public List<CartActivityBean> validGroup;
}
