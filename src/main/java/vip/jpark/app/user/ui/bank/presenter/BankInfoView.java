/*
 * View callback that receives the bank card details returned by the lookup.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.BankItem;

public interface BankInfoView extends BaseContract.BaseView {

    void showBankInfo(BankItem item);

}
