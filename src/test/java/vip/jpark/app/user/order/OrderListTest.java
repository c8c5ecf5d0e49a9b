/*
 * Opens the order list against a fresh backend after the stored token is removed, and checks that
 * the list still loads orders: once after a purchase, and once through the route a custom order's
 * submit uses. The first test also checks that the title's category menu turns the pager.
 */
package vip.jpark.app.user.order;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.uitls.Constants;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ui.order.OrderEntranceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list, opened by the route the "My" tab's order entries take: all, mall and custom pages. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Set first thing in each test so tearDown can stop it.
     */
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsSubmittedOrdersGettingTheMallTokenFirst() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000001");
        Buyer.buy(backend, token, 101);
        // With no token left in preferences, the later check that one starting with "mall" is
        // stored shows that the list fetched it itself.
        PreferencesManager.peekInstance().editConfig().remove(Constants.SP_TOKEN_KEY).commit();
        OrderEntranceActivity list = Buyer.openOrderList("经典六爪钻石戒指 30分");
        HostSupport.writeScreen("order-list", list);
        assertTrue(PreferencesManager.peekInstance().getString(Constants.SP_TOKEN_KEY, "").startsWith("mall"));

        View root = list.getWindow().getDecorView();
        assertTrue(HostSupport.click(root, "我的订单")); // the title opens the categories
        assertTrue(HostSupport.click(root, "定制订单"));
        // The pages run all, mall, custom, so the custom category is item 2.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("定制订单", ((EasyTitleBar) list.findViewById(R.id.titleBar)).getTitle());
    }

    @Test
    public void customOrdersListedGettingTheMallTokenFirst() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000002");
        PreferencesManager.peekInstance().editConfig().remove(Constants.SP_TOKEN_KEY).commit();
        Bundle custom = new Bundle();
        custom.putInt("xiaoge", 2); // as a custom order's submit opens the list
        // navigate only starts the screen; the test then opens the started intent itself, and the
        // wait passes once a custom order's number appears.
        Navigator.navigate("/module_user/order_entrance", custom);
        OrderEntranceActivity list = HostSupport.open(Buyer.started(OrderEntranceActivity.class));
        HostSupport.until(() -> HostSupport.text(list.getWindow().getDecorView()).contains("DZ810")); // a custom order
    }
}
