/*
 * Declares the presenter contract for the after-sale detail screen, bound to AfterSaleDetailView.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;

public interface AfterSaleDetailPresenter extends BaseContract.BasePresenter<AfterSaleDetailView>{
}
