/*
 * View contract for one O2O order: it shows the order's detail and reacts once the order is
 * cancelled.
 */
package vip.jpark.app.user.ui.order.o2o;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.user.bean.order.O2OOrderItem;

/**
 * 用于O2O订单
 */
public interface O2OOrderView extends BaseContract.BaseView {
    void showOrderDetail(O2OOrderItem info);
    void onOrderCancelled();
}
