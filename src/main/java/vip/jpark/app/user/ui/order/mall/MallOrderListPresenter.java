/*
 * Presenter contract for the mall order list, bound to MallOrderListView.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BaseContract;

public interface MallOrderListPresenter extends BaseContract.BasePresenter<MallOrderListView> {
}
