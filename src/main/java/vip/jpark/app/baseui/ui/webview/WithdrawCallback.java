/*
 * Continues a JcurrencyWithdraw request after a Boolean check returns. On true it posts the
 * prepared JSON string as the request body to the withdraw endpoint, then shows a toast on success
 * and reloads the agentWeb page after success or failure. On false it sends a WeChat authorization
 * request whose state string records the withdrawal parameter. requestJson is the body sent as it
 * is, while params is only read to build that state.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.RequestBody;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.CallbackDispatcher;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

class WithdrawCallback extends ContextCallback<Boolean> {
    final String requestJson;
    final JsonObject params;
    final JSInterface jsInterface;

    WithdrawCallback(JSInterface jsInterface, Context context, String requestJson, JsonObject params) {
        super(context);
        this.jsInterface = jsInterface;
        this.requestJson = requestJson;
        this.params = params;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (aBoolean) {
            RequestBuilder2 builder = RequestBuilder2.post("/jf-jpark-app-web-api/userJCurrency/JcurrencyWithdraw");
            builder.setContext(this.jsInterface.context);
            // requestJson is sent verbatim with the JSON media type; it is not rebuilt from
            // params.
            RequestBody body = RequestBody.create(JsonParams.JSON_MEDIA_TYPE, this.requestJson);
            builder.setBody(body);//json参数转为请求体
            builder.execute(new ContextCallback<String>(this.jsInterface.context){

                @Override
                public void onSuccess(String ignore) {
                    ToastUtil.showText("提现成功");
                    if (jsInterface.agentWeb != null) {
                        jsInterface.agentWeb.getUrlLoader().reload();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The error still goes through CallbackDispatcher.dispatchError for this
                    // callback, so the usual error handling runs before the page reloads.
                    CallbackDispatcher.dispatchError(this, e);
                    if (jsInterface.agentWeb != null) {
                        jsInterface.agentWeb.getUrlLoader().reload();
                    }
                }
            });
        } else {
            SendAuth.Req req = new SendAuth.Req();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this.jsInterface.context, "YOUR_WECHAT_APP_ID");
            req.scope = "snsapi_userinfo";
            // JsonObject.get returns a JsonElement, so its JSON form is used. A number 100 gives
            // "onJcoinWithdraw=100;100", a string "100" keeps its quotes, and a missing key gives
            // "null".
            req.state = "onJcoinWithdraw=" + this.params.get("jcurrencyWithdraw") + ";" + this.params.get("jcurrencyWithdraw");
            wxApi.sendReq(req);
        }
    }
}
