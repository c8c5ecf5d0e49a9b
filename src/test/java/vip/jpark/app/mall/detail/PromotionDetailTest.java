package vip.jpark.app.mall.detail;

import android.app.Activity;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.ui.BuyInTimeDetailActivity;
import vip.jpark.app.mall.ui.GoodsDetailActivity;
import vip.jpark.app.mall.ui.GroupBuyActivity;
import vip.jpark.app.mall.ui.SpellRedPackBuyActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;

/** The promotion detail screens (group buy, timed sale, red-pack group) and the old detail they extend, by their routes. */
@RunWith(RobolectricTestRunner.class)
public class PromotionDetailTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void eachRouteShowsTheGoods() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            while (HostSupport.nextStarted() != null) ;
            String[] routes = {"/module_mall/group_buy", "/module_mall/buy_in_time", "/module_mall/spell_red_pack_buy", "/module_mall/goods_detail"};
            Class<?>[] screens = {GroupBuyActivity.class, BuyInTimeDetailActivity.class, SpellRedPackBuyActivity.class, GoodsDetailActivity.class};
            for (int i = 0; i < routes.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putLong("goods_id", 110L);
                Navigator.navigate(routes[i], bundle);
                Activity screen = HostSupport.open(GoodsFlow.started());
                assertEquals(screens[i], screen.getClass());
                HostSupport.until(() -> HostSupport.text(screen.getWindow().getDecorView()).contains("满天星排钻 · 拼团专享"));
            }
        } finally {
            backend.stop();
        }
    }
}
