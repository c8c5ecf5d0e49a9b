/*
 * Applies for a refund from a paid order's detail screen, reached through the My tab's
 * orderStatusTv5 entry. Submitting without a reason must give the 请选择退款原因 toast. Picking 不想要了 from
 * the reason dialog and submitting again closes the screen, and the stored after-sale must hold
 * that reason, the order id and mode 3. The tall screen qualifier on the class gives the screens
 * room for their controls.
 */
package vip.jpark.app.user.aftersale;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.order.Buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A refund applied for from a paid order's detail: the reason is required, then the application reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ApplyAfterSaleTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void appliesForARefundWithAReason() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        // The order is bought with the token from login, so it belongs to the seed user; marking
        // it paid lets the after-sale button appear.
        String order = Buyer.buy(backend, UserCache.getInstance().getToken(), 101);
        backend.store().markPaid(order);

        Activity list = MyTab.tap(main, R.id.orderStatusTv5);
        HostSupport.until(() -> MyTab.text(list).contains("经典六爪钻石戒指 30分"));
        assertTrue(HostSupport.click(list.getWindow().getDecorView(), "经典六爪钻石戒指 30分"));
        Activity detail = HostSupport.open(HostSupport.nextStarted());
        // The detail loads its order after it opens, so the test polls for the 申请售后 button before
        // pressing it.
        HostSupport.until(() -> HostSupport.find(detail.getWindow().getDecorView(), "申请售后") != null);
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "申请售后"));

        Activity apply = HostSupport.open(HostSupport.nextStarted());
        assertTrue(HostSupport.click(apply.getWindow().getDecorView(), "提交"));
        // The first submit, with no reason chosen, must be refused with this toast.
        assertEquals("请选择退款原因", HostSupport.toast());
        assertTrue(HostSupport.click(apply.getWindow().getDecorView(), "请选择退款原因"));
        // The reason dialog fills its list after it opens, so the test waits for the entry before
        // clicking it.
        HostSupport.until(() -> HostSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想要了") != null);
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不想要了"));
        assertTrue(HostSupport.click(apply.getWindow().getDecorView(), "提交"));
        HostSupport.until(apply::isFinishing);

        JsonObject stored = backend.store().listOf("13800000001", "afterSales").get(0).getAsJsonObject();
        assertEquals("不想要了", stored.get("reasonName").getAsString());
        assertEquals(order, stored.get("orderHeadId").getAsString());
        assertEquals(3, stored.get("mode").getAsInt()); // a refund before shipping
    }
}
