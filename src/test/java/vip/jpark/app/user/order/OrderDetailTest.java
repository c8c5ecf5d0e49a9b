/*
 * Each test buys as the first user and opens the order's detail from its row in the order list.
 * The tests cover paying an unpaid order, and opening logistics and confirming receipt (status 4)
 * for a shipped one. They also pay a group-buy order of activity 501 while its group has room. The
 * last test closes the cancel popup with back and opens it again; it then refuses to confirm
 * without a reason, and the order's status reads 1.
 */
package vip.jpark.app.user.order;

import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.user.ui.order.OrderDetailActivity;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's detail, opened from its row in the order list, and paid from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderDetailTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void showsTheOrderFromTheBackend() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String id = Buyer.buy(backend, HostSupport.logIn(backend, "13800000001"), 101);
        // The visible order number is read from the store, because buy returns only the id.
        String orderNo = backend.store().order(id).get("orderNo").getAsString();
        View list = Buyer.openOrderList(orderNo).getWindow().getDecorView();

        // Clicking the goods name in the row opens the detail.
        assertTrue(HostSupport.click(list, "经典六爪钻石戒指 30分"));
        OrderDetailActivity detail = HostSupport.open(Buyer.started(OrderDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        // The address line showing means the detail has loaded.
        HostSupport.until(() -> HostSupport.text(root).contains("世纪大道100号"));
        HostSupport.writeScreen("order-detail", detail);
        assertTrue(HostSupport.text(root).contains(orderNo));

        assertTrue(HostSupport.click(root, "立即付款"));
        // The pay screen receives the order id, not the visible order number.
        assertEquals(id, Buyer.started(PayActivity.class).getStringExtra("flag_order"));
    }

    @Test
    public void shippedOrderIsReceivedFromItsDetail() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String id = Buyer.buy(backend, HostSupport.logIn(backend, "13800000001"), 101);
        View list = Buyer.openShippedOrder(backend, id);
        assertTrue(HostSupport.click(list, "经典六爪钻石戒指 30分"));
        View root = HostSupport.open(Buyer.started(OrderDetailActivity.class)).getWindow().getDecorView();
        // The logistics button shows once the shipped order's detail has loaded.
        HostSupport.until(() -> HostSupport.find(root, "查看物流") != null);

        assertTrue(HostSupport.click(root, "查看物流"));
        // Only checks that logistics was started; that screen is not opened, and the next click
        // still goes to the detail's root view.
        Buyer.started(LogisticsActivity.class);
        assertTrue(HostSupport.click(root, "确认收货"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认收货"));
        HostSupport.until(() -> "4".equals(backend.store().order(id).get("status").getAsString()));
    }

    @Test
    public void paysARedPackGroupOrderWhileItsGroupIsOpen() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000001");
        // A direct buy of one of goods 110 to address 3001, with activity type 10, activity 501
        // and group G501B.
        String id = Buyer.call(backend, token, "order/buynow?num=1&addressId=3001&actId=110&activityType=10&activityId=501&groupNo=G501B")
                .getAsJsonObject().get("orderId").getAsString();
        View list = Buyer.openOrderList(backend.store().order(id).get("orderNo").getAsString()).getWindow().getDecorView();
        // Taps the row that holds the goods name as a whole, rather than the name text.
        assertTrue(HostSupport.tap(HostSupport.row(list, "星空钻石项链")));
        View root = HostSupport.open(Buyer.started(OrderDetailActivity.class)).getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, "立即付款") != null);
        assertTrue(HostSupport.click(root, "立即付款")); // the group (one seeded member of three) still has a place
        assertEquals(id, Buyer.started(PayActivity.class).getStringExtra("flag_order"));
    }

    @Test
    public void reopenedCancelDialogAsksForAReasonAgain() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String id = Buyer.buy(backend, HostSupport.logIn(backend, "13800000001"), 101);
        View list = Buyer.openOrderList(backend.store().order(id).get("orderNo").getAsString()).getWindow().getDecorView();
        assertTrue(HostSupport.click(list, "经典六爪钻石戒指 30分"));
        View root = HostSupport.open(Buyer.started(OrderDetailActivity.class)).getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, "取消订单") != null);

        assertTrue(HostSupport.click(root, "取消订单"));
        // The reason list is a popup window, taken from the application shadow.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HostSupport.idle(0);
        assertTrue(HostSupport.click(pop, "我不想买了"));
        // Back is sent as a key down and a key up to the popup's root, the same as a user's back
        // press.
        pop.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // closed with back
        pop.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(HostSupport.click(root, "取消订单"));
        View again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HostSupport.idle(0);
        assertTrue(HostSupport.click(again, "确定"));
        // Confirming on the reopened popup is refused, so the reason picked before is not carried
        // over.
        assertEquals("请选择取消订单的理由", HostSupport.toast());
        // Lets any request finish before the store is read, so a late cancel would show up.
        HostSupport.settle();
        // The status reads 1, not the 5 that a cancel sets in OrderActionsTest.
        assertEquals("1", backend.store().order(id).get("status").getAsString());
    }
}
