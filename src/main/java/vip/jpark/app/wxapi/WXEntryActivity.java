/*
 * Takes WeChat's callback intents, routes a granted authorization code to a receiver by the
 * request's state prefix, and shows a toast for a cancelled or failed authorization. It then
 * closes itself, whatever the response was.
 */
package vip.jpark.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vip.jpark.app.bean.StringHolder;
import vip.jpark.app.bean.StringPairHolder;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.core.event.JCoinReceiveEvent;

/**
 * Entry activity WeChat starts with its answer to an authorization (SendAuth) or a share. A
 * granted authorization hands its code on by the request's state: "hongbaoGroupNo=<groupNo>" to
 * receive a group red pack, "onJcoinWithdraw=<withdraw>;<red pack>" to withdraw J coins, anything
 * else to the WeChat login waiting in LoginActivity. The activity shows nothing and finishes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Prefixes of the authorization state that pick the receiver. Whatever follows the prefix is
     * that receiver's data.
     */
    private static final String STATE_RED_PACK = "hongbaoGroupNo=";
    private static final String STATE_WITHDRAW = "onJcoinWithdraw=";

    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent() on the newest callback when this activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A null state is treated as empty. It matches neither prefix, so the code goes
                // out as a plain StringHolder.
                String state = authResp.state == null ? "" : authResp.state;
                if (state.startsWith(STATE_RED_PACK)) {
                    // For example, the state "hongbaoGroupNo=88" posts the code together with
                    // "88".
                    EventBusUtils.post(new StringPairHolder(authResp.code, state.substring(STATE_RED_PACK.length())));
                } else if (state.startsWith(STATE_WITHDRAW)) {
                    // The limit of -1 keeps empty trailing parts. "20;5" gives [20, 5], "20;"
                    // gives [20, ""], and "20" gives [20], so the red pack amount then falls back
                    // to "".
                    String[] amounts = state.substring(STATE_WITHDRAW.length()).split(";", -1);
                    JCoinReceiveEvent event = new JCoinReceiveEvent();
                    event.withdrawAmount = amounts[0];
                    event.redEnvelopeAmount = amounts.length > 1 ? amounts[1] : "";
                    event.code = authResp.code;
                    EventBusUtils.post(event);
                } else {
                    EventBusUtils.post(new StringHolder(authResp.code));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.show("取消授权");
            } else {
                ToastUtil.show("微信授权失败");
            }
        }
        // Runs for every response, including ones that are not authorizations, such as share
        // results, which post nothing.
        finish();
    }
}
