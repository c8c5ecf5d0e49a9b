/*
 * Robolectric tests of paying orders. setUp starts the backend and the app, logs in and installs
 * WeChatApp, keeping the login token. order uses that token to post a buy-now request straight to
 * the backend, and openPay hands the order to OrderNavigator.openPayment and opens the pay screen
 * it starts. For WeChat, weChatPay clicks through the pay screen and rebuilds the PayReq from the
 * bundle the app sent, and WeChatApp.answer delivers a PayResp to the app's WXPayEntryActivity.
 * Each test then checks the toast, the next screen started and the order or member record in the
 * backend store.
 */
package vip.jpark.app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import cn.jpush.android.api.CustomMessage;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.callback2.LoadListener;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.host.WeChatApp;
import vip.jpark.app.im.OrderNavigator;
import vip.jpark.app.mall.ui.OpenSpellRedPackActivity;
import vip.jpark.app.mall.ui.PaySuccessActivity;
import vip.jpark.app.mall.widget.AmountDialog;
import vip.jpark.app.mall.widget.AmountResultDialog;
import vip.jpark.app.mall.widget.SpellRedPackDialog;
import vip.jpark.app.message.jpush.MyJPushMessageReceiver;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.order.OrderEntranceActivity;
import vip.jpark.app.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order (WeChat, Alipay), WeChat's pay answer, the pay success page, the group red pack and a membership bought in H5. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Created in setUp and stopped in tearDown before HostSupport.reset.
     */
    private StubBackend backend;
    private MainActivity main;
    /**
     * Login token sent as the Authorization header of order's direct request.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        token = HostSupport.logIn(backend, "13800000001");
        WeChatApp.install();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /** An order waiting for payment, bought now through the backend as the goods screen does. */
    private JsonObject order(String extra) throws Exception {
        // buynow is posted directly with the login token, so each test chooses the request body
        // without going through the goods screen.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "jf-jpark-mall/order/buynow").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", token);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            // extra is spliced inside the JSON object and must begin with a comma. For example,
            // passing the groupNo fragment with value G77 yields actId 101, addressId 3001 and
            // groupNo G77.
            out.write(("{\"actId\":\"101\",\"addressId\":\"3001\"" + extra + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            // Only the data object of the answer is returned; callers read amount, orderId and
            // orderNo from it.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The pay screen, opened through the app's OrderNavigator as the order list does. */
    private PayActivity openPay(JsonObject ord) throws Exception {
        // onMissing is empty, so if no OrderNavigator is supplied nothing opens the pay screen.
        DataCache.fetch(OrderNavigator.class, new LoadListener<OrderNavigator>() {
            @Override
            public void onLoaded(OrderNavigator navigator) {
                // Amount, order id and order number come from the buy-now answer; the remaining
                // arguments are fixed values.
                navigator.openPayment(main, 1, ord.get("amount").getAsString(), 0, 0, ord.get("orderId").getAsString(),
                        ord.get("orderNo").getAsString(), "测试商品", 1, 0);
            }

            @Override
            public void onMissing() {
            }
        });
        return HostSupport.open(HostSupport.nextStarted());
    }

    private PayReq weChatPay(PayActivity pay) throws Exception {
        assertTrue(HostSupport.click(pay.getWindow().getDecorView(), "微信支付"));
        assertTrue(HostSupport.click(pay.getWindow().getDecorView(), "立即支付"));
        // A one-element array lets the lambda given to until keep the request it saw, since a
        // lambda cannot assign a local variable.
        Bundle[] sent = new Bundle[1];
        HostSupport.until(() -> (sent[0] = WeChatApp.request()) != null);
        PayReq req = new PayReq();
        // fromBundle rebuilds the PayReq the app sent, so its prepayId can be compared with the
        // store.
        req.fromBundle(sent[0]);
        return req;
    }

    private static PayResp payResp(int errCode) {
        // Only errCode is set: in the WeChat SDK, 0 is success and -2 is a user cancel.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatPayCancelledLeadsToTheOrderList() throws Exception {
        JsonObject ord = order("");
        String orderId = ord.get("orderId").getAsString();
        PayActivity pay = openPay(ord);
        assertTrue(HostSupport.text(pay.getWindow().getDecorView()).contains("¥" + ord.get("amount").getAsString()));
        PayReq req = weChatPay(pay);
        assertEquals(backend.store().order(orderId).get("prepayId").getAsString(), req.prepayId);

        // The entry activity finishes as soon as it has handled the response.
        WXPayEntryActivity entry = WeChatApp.answer(payResp(-2), ".wxapi.WXPayEntryActivity");
        assertTrue(entry.isFinishing());
        assertEquals("取消支付", HostSupport.toast());
        HostSupport.idle(0);
        assertTrue(pay.isFinishing());
        // A cancelled payment ends on the order list, and the order keeps status 1.
        assertEquals(OrderEntranceActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        assertEquals("1", backend.store().order(orderId).get("status").getAsString());
    }

    @Test
    public void weChatPaySuccessOpensPaySuccessWithItsReward() throws Exception {
        JsonObject ord = order("");
        String orderId = ord.get("orderId").getAsString();
        PayActivity pay = openPay(ord);
        weChatPay(pay);
        // The order is marked paid in the store before the success answer is delivered, so the
        // pages that follow read a paid order.
        assertTrue(backend.store().markPaid(orderId));
        WeChatApp.answer(payResp(0), ".wxapi.WXPayEntryActivity");
        assertEquals("支付成功", HostSupport.toast());
        HostSupport.idle(0);
        assertTrue(pay.isFinishing());

        PaySuccessActivity success = HostSupport.open(HostSupport.nextStarted());
        HostSupport.until(() -> ShadowDialog.getLatestDialog() instanceof AmountDialog);
        // The paid order has a welfare entry, the reward the AmountDialog stands on.
        assertTrue(backend.store().order(orderId).has("welfare"));
        HostSupport.idle(0);
        String shown = HostSupport.text(success.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付方式：微信支付") && shown.contains("简约素圈黄金戒指"));

        // The J-coin gift: open it, see the coins, share it as an invite
        while (HostSupport.nextStarted() != null) ;
        // showing picks the latest shown dialog of the type and idles the looper before it is
        // clicked.
        assertTrue(HostSupport.click(showing(AmountDialog.class).getWindow().getDecorView(), "打开"));
        Dialog result = showing(AmountResultDialog.class);
        assertTrue(HostSupport.text(result.getWindow().getDecorView()).contains("枚"));
        assertTrue(HostSupport.click(result.getWindow().getDecorView(), "分享"));
        // Sharing the reward starts a page whose flag_url points at myInvite.
        assertTrue(HostSupport.nextStarted().getStringExtra("flag_url").contains("myInvite"));
    }

    @Test
    public void alipayResultArrivesAsNotPaid() throws Exception {
        JsonObject ord = order("");
        PayActivity pay = openPay(ord);
        // No method is picked, so the click uses the screen's default; the test expects the Alipay
        // path, which ends in the "支付失败" toast.
        assertTrue(HostSupport.click(pay.getWindow().getDecorView(), "立即支付"));
        HostSupport.until(pay::isFinishing);
        assertEquals("支付失败", HostSupport.toast());
        assertEquals(OrderEntranceActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        assertEquals("1", backend.store().order(ord.get("orderId").getAsString()).get("status").getAsString());
    }

    @Test
    public void openingAFullGroupRedPack() throws Exception {
        String paid = null;
        // Two paid orders join group G77; paid keeps the last order id for the success screen.
        for (int i = 0; i < 2; i++) {
            backend.store().markPaid(paid = order(",\"groupNo\":\"G77\"").get("orderId").getAsString());
        }
        // activityType 10 marks this as a group order on the success screen.
        HostSupport.open(new Intent(main, PaySuccessActivity.class).putExtra("order_id", paid).putExtra("activityType", 10));
        Dialog[] invite = new Dialog[1]; // the group's invite, while it is not full
        // While the group is not full, the success screen shows a SpellRedPackDialog; the array
        // keeps it for the check after the push.
        HostSupport.until(() -> (invite[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SpellRedPackDialog).findFirst().orElse(null)) != null);
        CustomMessage drawn = new CustomMessage(); // the group is drawn: the push closes the invite and opens the red pack
        // extra is JSON whose type field is itself a JSON string: kind group_draw with serialNo
        // G77, the group number.
        drawn.extra = "{\"type\":\"{\\\"kind\\\":\\\"group_draw\\\",\\\"serialNo\\\":\\\"G77\\\"}\"}";
        new MyJPushMessageReceiver().onMessage(main, drawn);
        HostSupport.until(() -> !invite[0].isShowing());
        OpenSpellRedPackActivity open = HostSupport.open(HostSupport.nextStarted());
        // With two paid orders, drawing fails with the toast below. A third paid order lets the
        // second click finish the screen and start the share page.
        assertTrue(HostSupport.click(open.getWindow().getDecorView(), "开奖"));
        HostSupport.until(() -> "开奖失败".equals(HostSupport.toast()));

        backend.store().markPaid(order(",\"groupNo\":\"G77\"").get("orderId").getAsString());
        assertTrue(HostSupport.click(open.getWindow().getDecorView(), "开奖"));
        HostSupport.until(open::isFinishing);
        Intent share = HostSupport.nextStarted();
        // The share URL carries comefrom=1 and the group number.
        assertTrue(share.getExtras().getString("flag_url").contains("groupShare?comefrom=1"));
        assertTrue(share.getExtras().getString("flag_url").contains("groupNo=G77"));
    }

    @Test
    public void aRedPackWhoseGroupCannotBeLoadedCloses() throws Exception {
        // With the backend stopped first, the group request fails and the screen is expected to
        // finish by itself; tearDown stops the backend again.
        backend.stop(); // no network: the group's info request fails
        OpenSpellRedPackActivity open = HostSupport.open(new Intent(main, OpenSpellRedPackActivity.class).putExtra("groupNo", "G77"));
        HostSupport.until(open::isFinishing);
    }

    @Test
    public void membershipBoughtInH5StaysUnpaidWhenWeChatCancels() throws Exception {
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的"));
        HostSupport.idle(500);
        // The member entry is on the "我的" tab, so that tab is clicked and idle(500) runs before
        // this click.
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "会员")); // the member page
        Activity page = HostSupport.open(HostSupport.nextStarted());
        // The bridge is the object the WebView registered under the name web_app, read back from
        // its Robolectric shadow.
        JSInterface bridge = (JSInterface) shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("web_app");
        // purchase with "3" creates the user's first member order, costing 299.00, and sends its
        // WeChat request.
        bridge.purchase("3");
        Bundle[] sent = new Bundle[1];
        HostSupport.until(() -> (sent[0] = WeChatApp.request()) != null);
        PayReq req = new PayReq();
        req.fromBundle(sent[0]);
        JsonObject memberOrder = backend.store().userList("1001", "memberOrders").get(0).getAsJsonObject();
        assertEquals(memberOrder.get("prepayId").getAsString(), req.prepayId);
        assertEquals("299.00", memberOrder.get("amount").getAsString());

        WeChatApp.answer(payResp(-2), ".wxapi.WXPayEntryActivity");
        assertEquals("取消支付", HostSupport.toast());
        // Cancelling leaves the member order at status 1 and the user's currentLevelType at 2.
        assertEquals("1", backend.store().userList("1001", "memberOrders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("2", backend.store().userOfPhone("13800000001").get("currentLevelType").getAsString());
    }

    private static Dialog showing(Class<? extends Dialog> type) {
        // reduce keeps the last match, so the most recently shown dialog of the type wins; null if
        // none is shown.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((a, b) -> b).orElse(null);
        HostSupport.idle(0);
        return dialog;
    }

    /**
     * Depth-first search of the view tree returning the first WebView found, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
