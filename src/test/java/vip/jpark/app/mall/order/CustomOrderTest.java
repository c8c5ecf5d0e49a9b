/*
 * Calls the JS bridge directly, as the H5 page would, with a custom design id. It then follows the
 * confirm screen it opens through to pay and checks the stored order. The test starts its own
 * backend and stops it in a finally block, and tearDown resets the host.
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
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.detail.GoodsFlow;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A custom-design order the H5 page hands to the app through its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void customizedJumpOrdersTheDesign() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            // The bridge is built on the main screen with a null AgentWeb. customizedJump receives
            // a JSON string carrying design id 5001.
            new JSInterface(main, (com.just.agentweb.AgentWeb) null).customizedJump("{\"id\":\"5001\"}");
            ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.started());
            View root = confirm.getWindow().getDecorView();
            // The wait lasts until the address and the price 1688.00 both show.
            HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.text(root).contains("1688.00"));
            assertTrue(HostSupport.click(root, "立即支付"));
            Intent pay = GoodsFlow.started();
            assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
            JsonObject order = backend.store().order(pay.getStringExtra("flag_order"));
            // The stored order carries the design id 5001 that was passed to the bridge.
            assertEquals("5001", order.get("customizedId").getAsString());
        } finally {
            backend.stop();
        }
    }
}
