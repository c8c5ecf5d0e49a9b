/*
 * Presenter contract for looking up bank card details, bound to BankInfoView.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface BankInfoPresenter extends BaseContract.BasePresenter<BankInfoView> {

}
