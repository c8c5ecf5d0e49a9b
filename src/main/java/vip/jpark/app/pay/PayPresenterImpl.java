/*
 * Starts the two payment flows for the payment screen by requesting order data from the mall
 * server. payWechat fetches prepay parameters and launches the WeChat app through its SDK.
 * payAlipay fetches the Alipay order string and passes it to the view's onPayDataLoaded. A failed
 * request in either flow ends in the view's showFaild.
 */
package vip.jpark.app.pay;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.common.base.BasePresenter;
import vip.jpark.app.common.bean.PayData;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

public class PayPresenterImpl extends BasePresenter<PayView> implements PayPresenter {

    /**
     * The payment outcome never reaches this callback; the screen waits for its WeChat result
     * broadcasts instead.
     */
    public void payWechat(String orderId, String payAmount, String name, String orderNo) {
        RequestBuilder2 builder2 = RequestBuilder2.post("jf-jpark-mall/weixin/wxAppPrePay");
        builder2.setContext(getContext());
        builder2.build();
        builder2.asPut();
        builder2.addParam("orderId", orderId);
        builder2.addParam("payAmount", payAmount);
        builder2.addParam("payName", name);

        builder2.execute(new ContextCallback<WXModel>(mView.getContext()) {
            @Override public void onSuccess(WXModel data) {
                // A null body ends the flow silently, with no message to the user.
                if (data == null) return;

                // The app id comes from the server response, and the same id is registered before
                // the request is sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mView.getContext(), data.appid);
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtil.show("未检测到微信，请查看是否安装微信");
                    return;
                }
                // lowest WeChat SDK level that supports payment
                boolean isPaySupported = msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;

                if (!isPaySupported) {
                    ToastUtil.show("当前微信版本不支持支付,请先升级.");
                    return;
                }
                // Any exception while building or sending the request is caught and shown as a
                // retry message instead of crashing.
                try {

                    PayReq req = new PayReq();
                    req.appId = data.appid;
                    req.partnerId = data.partnerid;
                    req.prepayId = data.prepayid;
                    req.nonceStr = data.noncestr;
                    req.timeStamp = data.timestamp;
                    // The WeChat SDK expects this fixed package value for app payments.
                    req.packageValue = "Sign=WXPay";
                    req.sign = data.sign;

                    // 将该app注册到微信
                    msgApi.registerApp(req.appId);
                    // 调用微信支付sdk支付方法
                    msgApi.sendReq(req);
                } catch (Exception e) {
                    ToastUtil.show("支付失败，请重试");
                    LogUtils.debug("hjn", "异常："+e.getMessage());
                }
            }
            @Override public void onError(Throwable t) {
                mView.showFaild();
            }
        });
    }

    public void payAlipay(String orderId, String payAmount) {

        // Clears the stored MALL_TOKEN preference to an empty string before every Alipay request.
        AppPrefs.getInstance().putString("MALL_TOKEN", "");

        RequestBuilder2 builder2 = RequestBuilder2.get("jf-jpark-mall/alipay/aliAppPay");
        builder2.setContext(getContext());
        builder2.build();
        builder2.addParam("orderId", orderId);
        builder2.addParam("payAmount", payAmount);
        // The item name sent for Alipay is fixed, unlike payWechat, which takes it from the
        // caller.
        builder2.addParam("payName", "Northwind现货商城相关商品");

        builder2.execute(new ContextCallback<PayData>(mView.getContext()) {
            @Override public void onSuccess(PayData data) {
                mView.onPayDataLoaded(data);
            }

            @Override public void onError(Throwable t) {
                mView.showFaild();
            }
        });
    }
}
