/*
 * Presenter contract for the mall logistics screen, bound to MallLogisticsView.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BaseContract;

public interface MallLogisticsPresenter extends BaseContract.BasePresenter<MallLogisticsView> {
}
