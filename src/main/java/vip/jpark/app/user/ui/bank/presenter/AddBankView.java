/*
 * View callbacks for adding a card: card bound, and SMS code sent.
 */
package vip.jpark.app.user.ui.bank.presenter;

import vip.jpark.app.common.base.BaseContract;

public interface AddBankView extends BaseContract.BaseView {

    void onBankCardAdded();

    void onCodeSent();
}
