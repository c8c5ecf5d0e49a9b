/*
 * Declares how the withdrawal screen receives its card list, a default-card change given by list
 * position, and a completed withdrawal.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.common.base.BaseContract;
import vip.jpark.app.common.bean.user.BankItem;

public interface WithdrawView extends BaseContract.BaseView {
    void showBankCards(List<BankItem> list);

    void onDefaultBankCardSet(int position);

    void onWithdrawSuccess();
}
