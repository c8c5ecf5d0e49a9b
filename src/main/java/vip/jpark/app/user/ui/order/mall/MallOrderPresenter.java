/*
 * Presenter contract for the mall order detail screen, bound to MallOrderView.
 */
package vip.jpark.app.user.ui.order.mall;

import vip.jpark.app.common.base.BaseContract;

public interface MallOrderPresenter extends BaseContract.BasePresenter<MallOrderView> {
}
