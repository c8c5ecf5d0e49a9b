package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.mall.ui.MallEntranceActivity;
import vip.jpark.app.mall.ui.MallFilterActivity;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.visual.ui.VisualActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The spot mall: its entrance with categories and goods, and one category's filter screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen shows the whole goods list
public class SpotMallTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void spotMallShowsGoodsAndACategoryOpensItsFilterScreen() throws Exception {
        StubBackend backend = startBackend();
        try {
            startApp();
            Navigator.navigate("/module_mall/mall_entrance");
            Intent intent = nextStarted();
            assertEquals(MallEntranceActivity.class.getName(), intent.getComponent().getClassName());
            MallEntranceActivity mall = open(intent);
            View root = mall.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "耳饰") != null && find(root, "经典六爪钻石戒指 30分") != null);
            writeScreen("mall-spot", mall);
            assertNull(find(root, "0.30克拉 钻石 D")); // gems are not spot goods
            ViewPager banner = mall.findViewById(MallViewIds.viewPager);
            // a banner turning every 5 s (once its window has focus) takes a touch as a drag: the finger waits for the first
            // banner to stand still; computeScroll moves a turn on as the frames that this host does not draw would
            until(() -> {
                banner.computeScroll();
                return banner.getScrollX() == banner.getCurrentItem() * banner.getWidth() && banner.getCurrentItem() % 3 == 0;
            });
            Lists.drag(banner, 0, 0); // a finger taps the banner
            assertEquals(VisualActivity.class.getName(), Lists.started().getComponent().getClassName()); // its page "新人专区"

            View refresh = mall.findViewById(MallViewIds.refreshLayout); // a load-more that finishes
            Lists.drag(refresh, 0, -300);
            assertNotNull(find(refresh, "正在加载..."));
            Lists.await(root, () -> find(refresh, "上拉加载更多") != null && mall.findViewById(MallViewIds.recyclerView).getTranslationY() == 0);

            assertTrue(click(root, "耳饰"));
            Intent filterIntent = nextStarted();
            assertEquals(MallFilterActivity.class.getName(), filterIntent.getComponent().getClassName());
            MallFilterActivity filter = open(filterIntent);
            View goods = filter.getWindow().getDecorView();
            until(() -> find(goods, "流苏珍珠耳环") != null);
            writeScreen("mall-spot-filter", filter);
            assertTrue(find(goods, "钻石耳钉 一对") != null);
            assertNull(find(goods, "古法黄金手链"));
        } finally {
            backend.stop();
        }
    }
}
