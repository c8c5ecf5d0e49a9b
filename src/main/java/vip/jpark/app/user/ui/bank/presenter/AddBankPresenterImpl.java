/*
 * Checks the add-bank-card form and sends the card-binding and SMS-code requests, reporting
 * results back to the attached AddBankView. addBankCard checks the phone, then the code, then the
 * agreement flag, and stops at the first failure with a toast. If all pass, it copies the
 * looked-up BankItem plus the user's inputs into an AddBankReqBean and posts it. Success calls
 * onBankCardAdded, and two known server error messages open a dialog. sendSmsCode applies the same
 * phone rule before a GET, and calls onCodeSent on success. Both callbacks read mView, so a view
 * must be attached when the response arrives.
 */
package vip.jpark.app.user.ui.bank.presenter;

import android.text.TextUtils;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.user.AddBankReqBean;
import vip.jpark.app.common.bean.user.BankItem;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public final class AddBankPresenterImpl extends BasePresenter<AddBankView> implements AddBankPresenter {

    public void addBankCard(boolean isReadAgree, BankItem bankItem, String realName, String idCard, String phone, String code) {
        // The pattern needs exactly 11 digits starting with 1: "13800000000" passes, while
        // "1380000000" (10 digits) and "23800000000" fail. phone, code and bankItem must be
        // non-null because they are dereferenced directly.
        if (!phone.matches("^1\\d{10}$")) {

            ToastUtil.show("手机号格式不正确");
        } else if (code.length() < 4) {

            ToastUtil.show("验证码格式不正确");
        } else if (!isReadAgree) {

            ToastUtil.show("请同意用户协议");
        } else {
            // Card fields come from the earlier bank lookup, and identity and contact fields come
            // from the form.
            AddBankReqBean addBankReqBean = new AddBankReqBean();
            addBankReqBean.abbr = bankItem.abbr;
            addBankReqBean.attribution = bankItem.attribution;
            addBankReqBean.bankName = bankItem.bankName;
            addBankReqBean.bankcard = bankItem.bankcard;
            addBankReqBean.type = bankItem.type;
            addBankReqBean.realName = realName;
            addBankReqBean.idCard = idCard;
            addBankReqBean.mobile = phone;
            addBankReqBean.code = code;

            RequestBuilder2 requestBuilder = RequestBuilder2.post("jf-jpark-app-web-api/user/addBankCard");
            requestBuilder.setContext(getContext());
            requestBuilder.setBodyAny(addBankReqBean);
            requestBuilder.execute(new ContextCallback<Object>(mView.getContext()) {
                @Override
                public void onError(Throwable t) {
                    // Only messages containing one of the two substrings get a dialog here; an
                    // empty message or any other text gets nothing from this override.
                    String msg = t.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        if (msg.contains("银行卡已绑定")) {
                            CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mView.getContext());
                            confirmDialog.setCancelable(false);
                            confirmDialog.setMessage("当前使用的银行卡已绑定，请进入银行卡列表查看");
                            // The click handler is empty, so the dialog only informs the user and
                            // does not navigate.
                            confirmDialog.setPositiveButton("确定", "#FF6B00", v -> {
                            });
                            confirmDialog.show();
                        }else if(msg.contains("已失效")){
                            CommonDialog.ConfirmDialog confirmDialog = new CommonDialog.ConfirmDialog(mView.getContext());
                            confirmDialog.setCancelable(false);
                            confirmDialog.setMessage("你的银行卡号有误或者卡已失效，请核对后再试");
                            confirmDialog.setPositiveButton("知道了", "#FF6B00", v -> {

                            });
                            confirmDialog.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Object resp) {
                    // The view decides what follows a successful binding.
                    mView.onBankCardAdded();
                }
            });
        }


    }

    public void sendSmsCode(String phone) {
        // Uses the same 11-digit rule as addBankCard, so a number accepted here is also accepted
        // there.
        if (!phone.matches("^1\\d{10}$")) {

            ToastUtil.show("手机号格式不正确");
        } else {

            RequestBuilder2 requestBuilder = RequestBuilder2.get("jf-jpark-app-web-api/sms/sendcode");
            requestBuilder.setContext(getContext());
            requestBuilder.addParam("phone", phone);
            requestBuilder.addParam("token", "");
            requestBuilder.addParam("x", "");
            requestBuilder.execute(new ContextCallback<Object>(mView.getContext()) {
                @Override
                public void onSuccess(Object resp) {

                    // Only success is reported to the view; this callback does not override
                    // onError.
                    mView.onCodeSent();
                }
            });
        }
    }
}
