/*
 * Loads the user's bank cards, checks and submits a withdrawal, and marks a card as the default,
 * reporting each outcome to WithdrawView. applyWithdrawal checks its input in order: card, empty
 * amount, positive amount, then not above the remaining amount. It stops with a toast at the first
 * failure and sends no request. A successful withdrawal posts a WithdrawSuccessEvent before
 * notifying the view, so other subscribers can refresh.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.text.TextUtils;

import java.util.List;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.WithdrawSuccessEvent;
import vip.jpark.app.net.CallbackBase;
import vip.jpark.app.net.RequestBuilder2;

public final class WithdrawPresenter extends BasePresenter<WithdrawView> implements BankCardPresenterContract {

    public void loadBankCards() {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/user/bankCardList");
        builder.setContext(getContext());
        builder.setShowToast(false);
        builder.execute(new CallbackBase<List<BankItem>>() {
            @Override
            public void onSuccess(List<BankItem> data) {
                mView.showBankCards(data);
            }

            @Override
            public void onError(Throwable e) {
                mView.onError();
            }
        });
    }

    public void applyWithdrawal(BankItem item, String money, String amount) {
        // A card is required, and so is its id, because the id is what goes out as bankCardId.
        if (item == null || item.id == null) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u5230\u8d26\u94f6\u884c\u5361");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
            return;
        }
        // money must be numeric text; Double.parseDouble throws NumberFormatException otherwise,
        // and this method does not catch it.
        double moneyValue = Double.parseDouble(money);
        if (moneyValue <= 0) {
            ToastUtil.show("\u63d0\u73b0\u91d1\u989d\u4e0d\u80fd\u4e3a0");
            return;
        }
        // amount is parsed as the upper bound and must also be numeric. For example, money "50"
        // with amount "30" stops here with a toast, while money "30" passes because equal values
        // are allowed.
        double remainingValue = Double.parseDouble(amount);
        if (moneyValue > remainingValue) {
            ToastUtil.show("\u63d0\u73b0\u91d1\u989d\u8d85\u8fc7\u5269\u4f59\u63d0\u73b0\u91d1\u989d");
            return;
        }
        RequestBuilder2 builder = RequestBuilder2.post("jf-jpark-app-web-api/user/applyWithdrawal");
        builder.setContext(getContext());
        builder.addParam("arrivalType", 2);
        // applyAmount is sent as the original text, not the parsed double, so "50.00" goes out
        // exactly as typed.
        builder.addParam("applyAmount", money);
        builder.addParam("bankCardId", item.id);
        builder.setContext(mView.getContext());
        builder.enableErrors();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBusUtils.post(new WithdrawSuccessEvent());
                mView.onWithdrawSuccess();
            }
        });
    }

    /**
     * position is not sent to the server; it is only handed back through onDefaultBankCardSet so
     * the view knows which row changed.
     */
    public void setDefaultBankCard(final int position, String id) {
        RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/user/setDefaultBankCard");
        builder.addParam("id", id);
        builder.setContext(mView.getContext());
        builder.enableErrors();
        builder.execute(new CallbackBase<Object>() {
            @Override
            public void onSuccess(Object data) {
                mView.onDefaultBankCardSet(position);
            }
        });
    }
}
