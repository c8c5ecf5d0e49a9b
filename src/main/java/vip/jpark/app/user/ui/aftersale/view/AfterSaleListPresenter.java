/*
 * Declares the presenter contract for the after-sale list screen, bound to AfterSaleListView.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;

public interface AfterSaleListPresenter  extends BaseContract.BasePresenter<AfterSaleListView>{
}
