/*
 * View contract for the mall order list: the presenter supplies list rows, signals an empty
 * result, or pushes one order's detail.
 */
package vip.jpark.app.user.ui.order.mall;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.OrderModel;
import vip.jpark.app.common.bean.user.OrderDetailModel;


public interface MallOrderListView extends BaseContract.BaseView {

    void showOrderList(List<OrderModel> dataList);
    void showEmptyView();
    void showOrderDetail(OrderDetailModel orderInfo);

}
