/*
 * Checks the cardholder form and, if it is valid, asks the server for details of the card number.
 */
package vip.jpark.app.user.ui.bank.presenter;

import android.text.TextUtils;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public final class BankInfoPresenterImpl extends BasePresenter<BankInfoView> implements BankInfoPresenter {

    public void queryBankInfo(String name, String bankNum, String idCardNum) {
        // The checks run in order and only the first failure shows a toast. The name only needs to
        // be non-empty; bankNum and idCardNum must be non-null.
        if (TextUtils.isEmpty(name)) {

            ToastUtil.show("请输入持卡人姓名");
        } else if (!bankNum.matches("^\\d{16,19}$")) {

            ToastUtil.show("请输入正确的银行卡号");
        } else if (!idCardNum.matches("^\\d{15}(\\d{2}[0-9xX])?$")) {

            // The ID pattern accepts 15 digits, or 18 characters whose last one is a digit or x/X,
            // so "…1234X" of length 18 passes and 16 digits fails. Card numbers earlier must be 16
            // to 19 digits.
            ToastUtil.show("请输入正确的身份证号");
        } else {

            RequestBuilder2 requestBuilder = RequestBuilder2.get("jf-jpark-app-web-api/user/getBankCardInfo");
            requestBuilder.setContext(getContext());
            // Only the card number is sent; name and ID are validated here but not included in the
            // request.
            requestBuilder.addParam("bankcard", bankNum);
            requestBuilder.execute(new ContextCallback<BankItem>(mView.getContext()) {
                @Override
                public void onSuccess(BankItem resp) {
                    // A null response is ignored, so the view is not updated.
                    if(resp != null){
                        mView.showBankInfo(resp);
                    }
                }
            });
        }
    }
}
