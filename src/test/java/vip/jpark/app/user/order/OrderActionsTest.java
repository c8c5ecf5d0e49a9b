/*
 * Places two orders for the first user: goods 101 stays unpaid, and goods 102 is paid and shipped.
 * It then opens the order list. One test cancels the unpaid order with a reason chosen in a popup
 * (status 5, with the reason stored as remark) and confirms receipt of the shipped order (status
 * 4). The other test taps pay and checks that the pay screen gets the unpaid order and 3999.00.
 */
package vip.jpark.app.user.order;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.pay.PayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the order list's buttons do: cancel, confirm receipt, pay again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderActionsTest {
    private StubBackend backend;
    /**
     * The buyer's login token, set by twoOrders.
     */
    private String token;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private View openList(String... orderIds) throws Exception {
        // Waits only for the last id's order number, which for twoOrders is the shipped order.
        return Buyer.openOrderList(backend.store().order(orderIds[orderIds.length - 1]).get("orderNo").getAsString()).getWindow().getDecorView();
    }

    private String[] twoOrders() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        token = HostSupport.logIn(backend, "13800000001");
        String unpaid = Buyer.buy(backend, token, 101);
        String shipped = Buyer.buy(backend, token, 102);
        // Marked paid before shipping, in the same order openShippedOrder uses.
        backend.store().markPaid(shipped);
        backend.store().ship(shipped);
        return new String[] {unpaid, shipped};
    }

    @Test
    public void cancelsWithAReasonAndConfirmsReceipt() throws Exception {
        String[] ids = twoOrders();
        View root = openList(ids);

        assertTrue(HostSupport.click(root, "取消订单"));
        // The cancel reasons appear in a popup window, not a dialog, so it is taken from the
        // application's shadow.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HostSupport.idle(0);
        assertTrue(HostSupport.click(pop, "我不想买了"));
        assertTrue(HostSupport.click(pop, "确定"));
        HostSupport.until(() -> "5".equals(backend.store().order(ids[0]).get("status").getAsString()));
        // The chosen reason is stored as the order's remark.
        assertEquals("我不想买了", backend.store().order(ids[0]).get("remark").getAsString());

        assertTrue(HostSupport.click(root, "确认收货"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货"));
        // Status 4 after confirming receipt, where cancelling gave 5.
        HostSupport.until(() -> "4".equals(backend.store().order(ids[1]).get("status").getAsString()));
    }

    @Test
    public void paysAgainOnThePayScreen() throws Exception {
        String[] ids = twoOrders();
        View root = openList(ids);
        assertTrue(HostSupport.click(root, "立即支付"));
        Intent pay = Buyer.started(PayActivity.class);
        assertEquals(ids[0], pay.getStringExtra("flag_order"));
        assertEquals("3999.00", pay.getStringExtra("flag_total_price"));
    }
}
