/*
 * Checks each promotion detail screen and the order it places against the stub backend. Each test
 * starts its own backend and stops it in a finally block, and tearDown resets the host afterwards.
 * The promotion tests share two helpers. open logs in, clears the queue of started screens and
 * launches a given screen class with a goods_id extra. submit taps pay on the confirm screen and
 * reads the stored order back through the flag_order extra of the next started screen. The route
 * test instead goes through Navigator, so the router chooses the class.
 */
package vip.jpark.app.mall.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.mall.ui.BuyInTimeDetailActivity;
import vip.jpark.app.mall.ui.GoodsDetailActivity;
import vip.jpark.app.mall.ui.GroupBuyActivity;
import vip.jpark.app.mall.ui.SpellRedPackBuyActivity;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The promotion detail screens (group buy, timed sale, red-pack group) and the old detail they extend, by their routes; the seeded promotions ordered at their prices. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailTest {
    @After
    public void tearDown() throws Exception {
        // Runs after the test's finally block has stopped the backend, so host state from one test
        // never reaches the next.
        HostSupport.reset();
    }

    @Test
    public void eachRouteShowsTheGoods() throws Exception {
        // Created before the try so the finally block can always stop it, even when login or an
        // assertion fails.
        StubBackend backend = HostSupport.startBackend();
        try {
            HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            // routes and screens are parallel arrays, so entry i of one must belong with entry i
            // of the other. All four routes get goods 110, so every screen must show the same
            // title.
            String[] routes = {"/module_mall/group_buy", "/module_mall/buy_in_time", "/module_mall/spell_red_pack_buy", "/module_mall/goods_detail"};
            Class<?>[] screens = {GroupBuyActivity.class, BuyInTimeDetailActivity.class, SpellRedPackBuyActivity.class, GoodsDetailActivity.class};
            for (int i = 0; i < routes.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putLong("goods_id", 110L);
                Navigator.navigate(routes[i], bundle);
                // GoodsFlow.started returns the intent the router produced for the route, and
                // HostSupport.open launches it.
                Activity screen = HostSupport.open(GoodsFlow.started());
                // An exact class match: a subclass of the expected screen would fail.
                assertEquals(screens[i], screen.getClass());
                HostSupport.until(() -> HostSupport.text(screen.getWindow().getDecorView()).contains("满天星排钻 · 拼团专享"));
            }
        } finally {
            backend.stop();
        }
    }

    /** Logs in and opens the screen once it shows the text. */
    private static Activity open(StubBackend backend, Class<?> screen, long goods, String shown) throws Exception {
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        while (HostSupport.nextStarted() != null) ;
        // Skips routing and launches the class straight from an explicit intent, so any screen
        // class can be tested with any goods.
        Activity detail = HostSupport.open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("goods_id", goods));
        // shown is text that only appears once the goods data has loaded, such as 1人正在拼单 for the
        // group buy.
        HostSupport.until(() -> HostSupport.text(detail.getWindow().getDecorView()).contains(shown));
        return detail;
    }

    /** Submits the confirm screen once it shows the amount due, which the order charges; returns the order's goods amount. */
    private static String submit(StubBackend backend, Intent screen, String due) throws Exception {
        ConfirmOrderActivity confirm = HostSupport.open(screen);
        View root = confirm.getWindow().getDecorView();
        // Both the address name and the exact due line must be present. With due 999.00, the text
        // sought is 应付金额：￥999.00.
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null && HostSupport.text(root).contains("应付金额：￥" + due));
        assertTrue(HostSupport.click(root, "立即支付"));
        // The order number comes from the flag_order extra of the screen that pay opens.
        JsonObject order = backend.store().order(GoodsFlow.started().getStringExtra("flag_order"));
        // The amount stored and charged must equal the due amount the screen showed.
        assertEquals(due, order.get("amount").getAsString());
        // Returns goodsAmount so callers can compare the price before deductions with the due
        // amount.
        return order.get("goodsAmount").getAsString();
    }

    @Test
    public void groupBuyOrderAtTheGroupPrice() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            // The group button's text holds the price and the label on two lines, so the match is
            // on the whole text. Passing 16cm replaces the default SKU pair.
            GoodsFlow.pickSku(open(backend, GroupBuyActivity.class, 119L, "1人正在拼单"), "¥999.00\n发起拼单", "16cm");
            // No deduction applies here, so the goods amount and the due amount are both 999.00.
            assertEquals("999.00", submit(backend, GoodsFlow.started(), "999.00"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void flashSaleOrderAtTheSalePrice() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            // The detail is kept so its sold count can be checked again after the order.
            Activity detail = open(backend, BuyInTimeDetailActivity.class, 120L, "已抢6件");
            GoodsFlow.pickSku(detail, "立即抢购", "12号");
            assertEquals("799.00", submit(backend, GoodsFlow.started(), "799.00"));
            // The count shown goes from 已抢6件 to 已抢7件.
            HostSupport.until(() -> HostSupport.text(detail.getWindow().getDecorView()).contains("已抢7件")); // the submitted order counts at once
        } finally {
            backend.stop();
        }
    }

    @Test
    public void discountOrderAtTheDiscountedPrice() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            // Passing 18K白金 alone replaces the default 18K玫瑰金 12号 pick.
            GoodsFlow.pickSku(open(backend, GoodsDetailKtxActivity.class, 121L, "满2000享8折"), "立即购买", "18K白金");
            // The due amount 1660.00 is 100 below the goods amount 1760.00.
            assertEquals("1760.00", submit(backend, GoodsFlow.declineExtras(), "1660.00")); // less the coupon taken
        } finally {
            backend.stop();
        }
    }

    @Test
    public void chosenDiscountOrderedAtTheDiscountedPrice() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            Activity detail = open(backend, GoodsDetailKtxActivity.class, 105L, "满1500享9折");
            // This taps the row by its id, not by its text.
            assertTrue(HostSupport.tap(detail.findViewById(R.id.linearLayout37))); // the activity row, showing 满1500享9折
            View[] list = new View[1];
            // The lambda writes each showing dialog's decor view into list[0] as it checks. Once
            // until passes, list[0] holds the view of the dialog that lists the offer.
            HostSupport.until(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && HostSupport.find(list[0] = d.getWindow().getDecorView(), "满1500享9折") != null));
            assertTrue(HostSupport.click(list[0], "满1500享9折"));
            GoodsFlow.pickSku(detail, "立即购买", "18K玫瑰金", "18K白金"); // 18K白金 comes chosen: another and back
            // 1699.00 × 0.9 = 1529.10 goods amount; less 100 gives 1429.10 due.
            assertEquals("1529.10", submit(backend, GoodsFlow.declineExtras(), "1429.10")); // 1699.00 at 9折, less the coupon taken
        } finally {
            backend.stop();
        }
    }
}
