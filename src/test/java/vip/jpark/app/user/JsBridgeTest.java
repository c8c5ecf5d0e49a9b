/*
 * Opens the J-coin page from the hub, a DayUrlActivity, and drives its H5 actions by calling the
 * JSInterface registered as web_app directly. A withdrawal of 100 is checked on the backend
 * balance, and a red pack for a group that did not succeed is refused. For a user with no WeChat
 * bound, the withdrawal first sends an auth request to WeChatApp. The reply code then lets the
 * binding reach the server.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.host.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The J-coin page from the hub: its H5 wallet actions through the JS bridge, as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends UserHub {
    @Test
    public void jCoinWithdrawnAndUnfinishedGroupRedPackRefused() throws Exception {
        Activity page = press(main, "J币");
        assertEquals(DayUrlActivity.class, page.getClass());
        JSInterface bridge = (JSInterface) shadowOf(webView(root(page))).getJavascriptInterface("web_app");

        bridge.onJcoinWithdraw("{\"jcurrencyWithdraw\":100}");
        HostSupport.until(() -> "提现成功".equals(toast()));
        // Withdrawing 100 from a balance of 2500 leaves 2400 on the user's record.
        assertEquals("2400", backend.store().userOfPhone("13800000001").get("jParkCurrency").getAsString());

        bridge.receiveRedPack("{\"groupNo\":\"G404\"}");
        HostSupport.until(() -> "拼团未成功，暂不能领取红包".equals(toast()));
    }

    /** 13800000002 has no WeChat bound yet: the page asks WeChat, and its code goes with the withdrawal to the server. */
    @Test
    public void jCoinWithdrawalBindsWeChatFirst() throws Exception {
        WeChatApp.install();
        // Logging in as the second user, who has no wxOpenid yet, sends the withdrawal down the
        // binding path.
        HostSupport.logIn(backend, "13800000002");
        Activity page = press(main, "J币");
        JSInterface bridge = (JSInterface) shadowOf(webView(root(page))).getJavascriptInterface("web_app");

        bridge.onJcoinWithdraw("{\"jcurrencyWithdraw\":100}");
        // A one-slot array lets the lambda store the request it polls for, since a lambda can only
        // capture effectively final locals.
        Bundle[] sent = new Bundle[1];
        HostSupport.until(() -> (sent[0] = WeChatApp.request()) != null);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-new";
        // The response echoes the request's state, rebuilt from the sent bundle, so the reply
        // matches the request that asked for it.
        resp.state = new SendAuth.Req(sent[0]).state;
        WeChatApp.answer(resp, ".wxapi.WXEntryActivity");
        HostSupport.until(() -> "J币余额不足".equals(toast())); // past the binding: this user has no J coins
        // The binding stored the openid on the user even though the withdrawal itself then failed.
        assertTrue(backend.store().userOfPhone("13800000002").has("wxOpenid"));
    }

    /**
     * Depth-first search from v for the first WebView, visiting children in order. Returns null
     * when the tree has none. ContentTest and HairRingTest use it too.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
