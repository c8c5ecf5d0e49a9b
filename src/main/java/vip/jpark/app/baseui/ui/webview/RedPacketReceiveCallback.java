/*
 * Continues a red-packet claim after a Boolean check returns. On true it calls the receive
 * endpoint with the group number, shows a toast and reloads the agentWeb page when there is one.
 * On false it sends a WeChat authorization request whose state string carries the group number.
 * Errors are left to ContextCallback.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

class RedPacketReceiveCallback extends ContextCallback<Boolean> {
    final String groupNo;
    final JSInterface jsInterface;

    RedPacketReceiveCallback(JSInterface jsInterface, Context context, String groupNo) {
        super(context);
        this.jsInterface = jsInterface;
        this.groupNo = groupNo;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (aBoolean) {
            RequestBuilder2 builder = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/receiveHongbao");
            builder.setContext(this.jsInterface.context);
            builder.addParam("groupNo", this.groupNo);
            builder.execute(new ContextCallback<String>(this.jsInterface.context){

                @Override
                public void onSuccess(String t) {
                    ToastUtil.showText("领取成功");
                    // The reload is skipped when JSInterface has no agentWeb.
                    if (jsInterface.agentWeb != null) {
                        jsInterface.agentWeb.getUrlLoader().reload();
                    }
                }
            });
        } else {
            SendAuth.Req req = new SendAuth.Req();
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this.jsInterface.context, "YOUR_WECHAT_APP_ID");
            req.scope = "snsapi_userinfo";
            // For group "G12" the state is "hongbaoGroupNo=G12".
            req.state = "hongbaoGroupNo=" + this.groupNo;
            wxApi.sendReq(req);
        }
    }
}
