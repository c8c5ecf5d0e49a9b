/*
 * Robolectric tests that drive a red-pack group order from the H5 bridge. A JSON payload is handed
 * to JSInterface.redPackOrderSubmit, and the confirm-order screen it starts is opened. Its "立即支付"
 * button is clicked, and the order that reached the backend is read back from the backend store by
 * the id the pay intent carries. Each test starts its own backend and stops it in finally, and
 * tearDown resets HostSupport after every test.
 */
package vip.jpark.app.mall.order;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.detail.GoodsFlow;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A red-pack group order the H5 page hands to the app (GroupBuyLauncher), confirmed and submitted. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void redPackGroupOrderGoesToPay() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            // The bridge is built with a null AgentWeb. The payload names goods 110 and SKU 11002
            // with no groupNo, unlike the second test, which passes a group number instead of a
            // SKU.
            new JSInterface(main, (com.just.agentweb.AgentWeb) null).redPackOrderSubmit("{\"goodsId\":\"110\",\"skuId\":\"11002\"}");
            ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.started());
            View root = confirm.getWindow().getDecorView();
            // The pay click below happens only after the condition passed to until holds: the
            // consignee name is found and the screen text contains the 1999.00 total.
            HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.text(root).contains("1999.00"));
            assertTrue(HostSupport.click(root, "立即支付"));
            Intent pay = GoodsFlow.started();
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            // The pay intent's flag_order extra is the key under which the backend store keeps the
            // submitted order.
            JsonObject order = backend.store().order(pay.getStringExtra("flag_order"));
            // activityType 10 and activityId 501 are the group-activity fields the submitted order
            // must carry.
            assertEquals(10, order.get("activityType").getAsInt());
            assertEquals(501, order.get("activityId").getAsInt());
            assertEquals(11002, order.getAsJsonArray("lines").get(0).getAsJsonObject().get("skuId").getAsInt()); // the page's SKU
            assertEquals("1999.00", order.get("goodsAmount").getAsString()); // at the group price
        } finally {
            backend.stop();
        }
    }

    @Test
    public void joiningAnOpenGroupByItsNumber() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            JSInterface bridge = new JSInterface(main, (com.just.agentweb.AgentWeb) null);
            // G501A is a group this account is already in, so the bridge answers with the "您已在该团中"
            // toast and starts no confirm screen. The second call, with G501B, is the one whose
            // started intent is opened.
            bridge.redPackOrderSubmit("{\"goodsId\":\"110\",\"groupNo\":\"G501A\"}"); // a group the user is in
            HostSupport.until(() -> "您已在该团中".equals(GoodsFlow.toast()));
            bridge.redPackOrderSubmit("{\"goodsId\":\"110\",\"groupNo\":\"G501B\"}");
            ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.started());
            HostSupport.until(() -> HostSupport.find(confirm.getWindow().getDecorView(), "王小珍") != null);
            assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
            // The groupNo passed through the bridge must reach the stored order unchanged.
            assertEquals("G501B", backend.store().order(GoodsFlow.started().getStringExtra("flag_order")).get("groupNo").getAsString());
        } finally {
            backend.stop();
        }
    }
}
