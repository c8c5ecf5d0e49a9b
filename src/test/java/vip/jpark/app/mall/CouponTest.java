/*
 * Logs in as a user with no coupons, claims the ring coupon on the home tab, waits for its button
 * to change to the use label, and follows that button to the coupon's goods screen. The row is
 * looked up again by the coupon's title before each step, because the home reloads its rows after
 * login and an earlier row view may have been replaced.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.mall.ui.CouponGoodsActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The home tab's coupons: claiming one, then opening the goods it applies to. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /**
     * The title that locates the coupon's row. It must match the backend's text exactly.
     */
    private static final String RING_COUPON = "戒指专享满3000减300";

    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void claimingACouponMakesItUsableAndOpensItsGoods() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            logIn(backend, "13800000002"); // holds no coupon yet
            View root = main.getWindow().getDecorView();
            // The button labels have a newline between characters, so the searched text must carry
            // the same newlines.
            Lists.await(root, () -> row(root, RING_COUPON) != null && find(row(root, RING_COUPON), "立\n即\n领\n取") != null);

            settle(); // the home reloads its rows for the logged-in user: a finger taps the row that then shows
            assertTrue(click(row(root, RING_COUPON), "立\n即\n领\n取"));
            // The claim goes to the backend, so the test waits until the same row shows the use
            // label.
            until(() -> find(row(root, RING_COUPON), "去\n使\n用") != null);

            assertTrue(click(row(root, RING_COUPON), "去\n使\n用"));
            // Lists.started waits, because the goods screen may start only after network work.
            Intent goods = Lists.started();
            assertEquals(CouponGoodsActivity.class.getName(), goods.getComponent().getClassName());
            CouponGoodsActivity screen = open(goods);
            View list = screen.getWindow().getDecorView();
            until(() -> find(list, "经典六爪钻石戒指 30分") != null);
            writeScreen("mall-coupon-goods", screen);
            // The screen's heading must state the coupon's terms.
            assertNotNull(find(list, "以下商品满3000减300元"));
        } finally {
            backend.stop();
        }
    }
}
