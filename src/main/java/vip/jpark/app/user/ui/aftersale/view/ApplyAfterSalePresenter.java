/*
 * Declares the presenter contract for the apply-for-after-sale screen, bound to
 * ApplyAfterSaleView.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;

public interface ApplyAfterSalePresenter extends BaseContract.BasePresenter<ApplyAfterSaleView>{
}
