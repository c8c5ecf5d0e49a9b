/*
 * Opens the confirm screen through the shared goods flow: detail of goods 101, buy now, extras
 * declined. Each test then checks what the screen shows, or what happens when it submits. setUp
 * starts a fresh backend, the app and a login for every test, and tearDown stops the backend
 * before resetting the host. The stored order is looked up through the flag_order extra of the pay
 * screen that the submit starts.
 */
package vip.jpark.app.mall.order;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.detail.GoodsFlow;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.pay.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Confirm order: the screen buy now opens, its default address, and the submitted order reaching the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    /**
     * Shared by setUp, the tests and tearDown. A new one is started for each test.
     */
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        // The first account. loggingInKeepsTheItemCount later switches to a second one.
        HostSupport.logIn(backend, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void buyNowOrderGoesToPay() throws Exception {
        // openDetail first clears the queue of started screens, so the intent buyNow returns is
        // the confirm screen's.
        ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        View root = confirm.getWindow().getDecorView();
        // Both the address and the delivery method must be on screen before anything is checked.
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.find(root, "快递 顺丰快递") != null);
        assertNotNull(HostSupport.row(root, "经典六爪钻石戒指 30分")); // the goods line
        // The sums row sits below the window, yet must still count as seen.
        assertTrue(HostSupport.seen(confirm.findViewById(R.id.orderPrice))); // the sums, below the window
        HostSupport.writeScreen("mall-confirm-order", confirm);
        HostSupport.idle(1000);
        // The decor view is fetched again right before the tap.
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
        Intent pay = GoodsFlow.started();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = backend.store().order(pay.getStringExtra("flag_order"));
        // Stored with status 1 here. The zero-total order in ConfirmRulesTest is stored with
        // status 2.
        assertEquals("1", order.get("status").getAsString());
        // The total handed to the pay screen must equal the amount stored for the order.
        assertEquals(pay.getStringExtra("flag_total_price"), order.get("amount").getAsString());
        assertEquals(10105, order.getAsJsonArray("lines").get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    @Test
    public void loggingInKeepsTheItemCount() throws Exception {
        ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        View root = confirm.getWindow().getDecorView();
        // The item count 共1件商品 is established under the first account.
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.text(root).contains("共1件商品"));
        HostSupport.logIn(backend, "13800000002"); // another account: the screen reloads for the user who logged in
        HostSupport.settle();
        // On failure, the message is the whole screen text, so the reload's result can be seen.
        assertTrue(HostSupport.text(root), HostSupport.text(root).contains("共1件商品"));
    }

    @Test
    public void jCoinsLowerTheAmount() throws Exception {
        ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.buyNow(GoodsFlow.openDetail()));
        View root = confirm.getWindow().getDecorView();
        // the address's delivery methods reprice the order, and the coupon taken asks for the J-coin terms again, which
        // turns the switch off: both land before the coins are used
        HostSupport.until(() -> HostSupport.find(root, "满1000减100") != null && HostSupport.find(root, "共2500J币，可用2500J币") != null
                && HostSupport.find(root, "快递 顺丰快递") != null);
        HostSupport.settle();
        // The J-coin switch is tapped only after settle.
        assertTrue(HostSupport.click(root, "J币"));
        HostSupport.idle(1000);
        assertTrue(HostSupport.click(confirm.getWindow().getDecorView(), "立即支付"));
        Intent pay = GoodsFlow.started();
        JsonObject order = backend.store().order(pay.getStringExtra("flag_order"));
        // All 2500 coins are used. They are recorded as 25.00 off, so 100 coins count for 1.00.
        assertEquals(2500, order.get("jCoins").getAsInt());
        assertEquals("25.00", order.get("jParkAmount").getAsString());
        assertEquals(pay.getStringExtra("flag_total_price"), order.get("amount").getAsString());
        // The first account's balance drops from 2500 to 0.
        assertEquals(0, backend.store().userOfPhone("13800000001").get("jParkCurrency").getAsInt());
    }
}
