/*
 * Checks that links reach the right screen with the right extras. The test starts a StubBackend
 * and the app, logs in, and then opens links through RouteUtils.openUrl, WebUrlKt.toWeb and
 * Navigator.openGoodsDetail. After each link, next takes the following started intent and checks
 * which activity it targets. The backend is stopped in finally and HostSupport is reset after the
 * test.
 */
package vip.jpark.app.common;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.common.uitls.WebUrlKt;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Links the app opens (banners, H5 pages, goods): each reaches its screen through ARouter with the parameters it needs. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /**
     * Polls until an intent has been started, checks which activity it targets and returns it so
     * the caller can read its extras.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            String token = HostSupport.logIn(backend, "13800000001");

            RouteUtils.openUrl("jpark-uniapp/#/pages/goods/detail?type=1&id=103", main, 2, "", "");
            // The id from the link's query arrives as a long extra, so a missing extra would show
            // up as the default 0.
            assertEquals(103L, next(GoodsDetailKtxActivity.class).getLongExtra("goods_id", 0));

            RouteUtils.openUrl("jpark-uniapp/#/pages/vip/home", main, 2, "", "");
            String page = next(DayUrlActivity.class).getStringExtra("flag_url");
            // An app page link is not passed on as it is: "?&height=" is appended, and later the
            // origin flag, the token from logIn and the shop user id.
            assertTrue(page, page.startsWith("jpark-uniapp/#/pages/vip/home?&height="));
            assertTrue(page, page.contains("&comefrom=1&token=" + token + "&shopUserId=7001"));

            // A full https link is passed through unchanged.
            RouteUtils.openUrl("https://www.example.com/a?b=1", main, 2, "", "");
            assertEquals("https://www.example.com/a?b=1", next(DayUrlActivity.class).getStringExtra("flag_url"));

            WebUrlKt.toWeb(main, "jpark-uniapp/#/pages/role/list");
            page = next(DayUrlActivity.class).getStringExtra("flag_url");
            // Unlike openUrl, toWeb puts the backend's base URL in front of the page path and ends
            // the URL with the share and token parameters.
            assertTrue(page, page.startsWith(backend.baseUrl() + "jpark-uniapp/#/pages/role/list?&comefrom=1&height="));
            assertTrue(page, page.endsWith("&shareUID=1001&source=1&token=" + token));

            Navigator.openGoodsDetail("105");
            assertEquals(105L, next(GoodsDetailKtxActivity.class).getLongExtra("goods_id", 0));
        } finally {
            backend.stop();
        }
    }
}
