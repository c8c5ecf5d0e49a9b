/*
 * Presenter contract for adding a bank card, bound to AddBankView.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface AddBankPresenter extends BaseContract.BasePresenter<AddBankView> {

}
