/*
 * Ties the bank-card presenter contract to WithdrawView; it declares no methods.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.common.base.BaseContract;

public interface BankCardPresenterContract extends BaseContract.BasePresenter<WithdrawView> {

}
