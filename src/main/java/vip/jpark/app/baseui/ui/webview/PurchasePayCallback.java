/*
 * ContextCallback hands the parsed WXModel to onSuccess, which copies its fields into a PayReq and
 * sends it through the given IWXAPI.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.pay.WXModel;

/**
 * Takes the WeChat prepay order of a membership purchase (weixin/purchaseMemberPay) and sends it
 * to WeChat for payment; WXPayEntryActivity gets the answer.
 */
class PurchasePayCallback extends ContextCallback<WXModel> {
    final JSInterface jsInterface;
    final IWXAPI wxapi;

    PurchasePayCallback(JSInterface jsInterface, Context context, IWXAPI wxapi) {
        super(context);
        this.jsInterface = jsInterface;
        this.wxapi = wxapi;
    }

    @Override
    public void onSuccess(WXModel data) {
        // A null order returns without sending anything to WeChat.
        if (data == null) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        // Fixed value the WeChat SDK expects for app payment.
        req.packageValue = "Sign=WXPay";
        req.sign = data.sign;
        // The app id comes from the order itself and is registered before the request is sent.
        wxapi.registerApp(req.appId);
        wxapi.sendReq(req);
    }
}
