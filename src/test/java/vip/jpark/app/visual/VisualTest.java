/*
 * Checks the visual pages the router opens: a page built from the backend's modules with its
 * banner, entries and goods; a page whose swiper has no images; the mall banner that leads to a
 * page; and the links the router maps to screens, some of which need a login. start launches the
 * backend and app and drains the queue of started screens. That way next, which polls the queue,
 * sees only screens started by the test's own taps and routes. first and named walk the view tree
 * depth first and return null when nothing matches.
 */
package vip.jpark.app.visual;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.widget.BannerViewPager;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.visual.router.RouterStrategyFactory;
import vip.jpark.app.visual.ui.VisualActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Visual (Tangram) pages: laid out from the backend's modules, reached from a banner and from links. */
@RunWith(RobolectricTestRunner.class)
public class VisualTest {
    private StubBackend backend;
    /**
     * The started main screen, used as the context every route call starts from.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private void start() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        while (HostSupport.nextStarted() != null) ;
    }

    /** Waits for the next screen the app starts. */
    static Intent next() throws InterruptedException {
        // A one-slot array lets the polling lambda hand out the intent it took.
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        return next[0];
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The first view of a type under root. */
    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view whose class has the simple name (the Tangram stand-in's card views are its own). */
    static View named(View root, String name) {
        if (root.getClass().getSimpleName().equals(name)) return root;
        // The loop condition also stops at once for a plain view, so a leaf that does not match
        // gives null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = named(((ViewGroup) root).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp")
    public void visualPageLaysOutTheBackendModulesAndFollowsTheirLinks() throws Exception {
        start();
        RouterStrategyFactory.Companion.getInstance().route(main, "custom?id=1&pageName=新人专区");
        VisualActivity page = HostSupport.open(next());
        View root = page.getWindow().getDecorView();
        // Waits until both the member entry's text and the banner are laid out, since the page
        // fills in from the backend after it opens.
        HostSupport.until(() -> HostSupport.find(root, "会员") != null && named(root, "BannerView") != null);
        HostSupport.writeScreen("visual-page", page);
        ViewGroup dots = (ViewGroup) ((ViewGroup) named(root, "BannerView")).getChildAt(1); // the banner's page dots
        assertEquals(2, dots.getChildCount());
        // 5 × 360 / 720 = 2.5, which ends up as a 3 px margin.
        assertEquals(3, ((ViewGroup.MarginLayoutParams) dots.getChildAt(1).getLayoutParams()).leftMargin); // 5 px of a 720 px draft, on 360 px
        assertTrue(HostSupport.text(root).contains("新人专区"));

        // Child 0 of the banner is its swiper, a RecyclerView with one image per position.
        RecyclerView swiper = (RecyclerView) ((ViewGroup) named(root, "BannerView")).getChildAt(0);
        String[] goodsOfImage = {"101", "105"};
        for (int i = 0; i < 2; i++) { // each image of the swiper, the second once the swiper has turned to it
            int n = i;
            View[] image = new View[1];
            // A position counts as shown only when its view starts at the left edge, so the second
            // image is tapped after the swiper has turned to it, not while it is sliding.
            HostSupport.until(() -> (image[0] = swiper.getLayoutManager().findViewByPosition(n)) != null && image[0].getLeft() == 0);
            assertTrue(HostSupport.tap(image[0]));
            // Each tap opens the web screen on the goods detail of that image's goods.
            assertTrue(next().getStringExtra("flag_url").endsWith("jpark-uniapp/#/pages/goods/detail?type=1&id=" + goodsOfImage[i]));
        }

        assertTrue(HostSupport.tap(page.findViewById(IdRes.iv2)));
        Intent member = next();
        assertOpens(VisualActivity.class, member);
        // The second entry links to page 2, so it opens a new visual page with that id and name as
        // extras.
        assertEquals(2, member.getIntExtra("id", 0));
        assertEquals("会员专区", member.getStringExtra("pageName"));
        assertFalse(page.findViewById(IdRes.iv3).isShown()); // the module has two entries: no empty third one

        HostSupport.reveal(root, "简约素圈黄金戒指");
        String shown = HostSupport.text(root);
        assertTrue(shown, shown.contains("新人专享：领取20元无门槛券"));
        assertTrue(shown, shown.contains("经典六爪钻石戒指 30分"));
        assertTrue(HostSupport.click(root, "简约素圈黄金戒指"));
        Intent goods = next();
        // Clicking a goods card opens goods detail with the id as a long extra, unlike the
        // swiper's web links.
        assertEquals(102L, goods.getLongExtra("goods_id", 0));
        assertTrue(HostSupport.click(root, "返回"));
        // The title bar's back finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSwiperWithoutImagesLeavesTheRestOfThePage() throws Exception {
        start();
        // The store's private seed is reached by reflection and edited before the page is routed
        // to, so the page's request gets a first module with no images.
        Field seed = backend.store().getClass().getDeclaredField("seed"); // the merchant has not given the swiper images yet
        seed.setAccessible(true);
        ((JsonObject) seed.get(backend.store())).getAsJsonArray("visualPages").get(0).getAsJsonObject()
                .getAsJsonArray("moduleList").get(0).getAsJsonObject().remove("imageList");
        RouterStrategyFactory.Companion.getInstance().route(main, "custom?id=1&pageName=新人专区");
        VisualActivity page = HostSupport.open(next());
        View root = page.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, "会员") != null);
        // The coupon text of a later module still shows.
        assertTrue(HostSupport.text(root).contains("新人专享：领取20元无门槛券"));
    }

    @Test
    public void mallBannerLinkOpensTheVisualPage() throws Exception {
        start();
        Navigator.navigate("/module_mall/mall_entrance");
        Activity mall = HostSupport.open(next());
        ViewPager[] found = new ViewPager[1]; // the banner's header comes with the mall's data
        // The wait covers the banner, an adapter with more than one page, and at least one page
        // view added.
        HostSupport.until(() -> (found[0] = first(mall.getWindow().getDecorView(), BannerViewPager.class)) != null
                && found[0].getAdapter() != null && found[0].getAdapter().getCount() > 1 && found[0].getChildCount() > 0);
        ViewPager banner = found[0];
        HostSupport.idle(0);
        View shown = banner.getChildAt(0);
        // The page view with the smallest left is taken as the one on screen.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() < shown.getLeft()) shown = banner.getChildAt(i);
        }
        assertTrue(HostSupport.tap(shown));
        Intent page = next();
        assertOpens(VisualActivity.class, page);
        assertEquals(1, page.getIntExtra("id", 0));
        assertEquals("新人专区", page.getStringExtra("pageName"));
    }

    @Test
    public void linksOpenTheirScreens() throws Exception {
        start();
        RouterStrategyFactory router = RouterStrategyFactory.Companion.getInstance();
        router.route(main, "https://shop.example/a?b=1");
        Intent web = next();
        assertOpens(vip.jpark.app.baseui.ui.webview.UrlActivity.class, web);
        // A web address opens the web screen with the address passed through whole.
        assertEquals("https://shop.example/a?b=1", web.getStringExtra("flag_url"));

        router.route(main, "key_0032");
        assertOpens(vip.jpark.app.mall.ui.MallEntranceActivity.class, next());
        router.route(main, "key_0002");
        assertOpens(MainActivity.class, next());
        router.route(main, "key_0007");
        Intent vip = next();
        assertTrue(vip.getStringExtra("flag_url").contains("jpark-uniapp/#/pages/vip/home?height="));
        router.route(main, "key_0031");
        assertTrue(next().getStringExtra("flag_url").contains("nova-webapp/#/headlineHome?type=2"));

        // An unknown page id and an unknown key both start nothing, which the two-second idle
        // followed by an empty queue confirms.
        router.route(main, "custom?id=99&pageName=无");
        router.route(main, "key_9999");
        HostSupport.idle(2000);
        assertNull(HostSupport.nextStarted());
    }

    @Test
    public void accountLinksAskForLoginThenOpenTheUsersScreens() throws Exception {
        start();
        RouterStrategyFactory router = RouterStrategyFactory.Companion.getInstance();
        // Before login, each of these keys opens the login screen; the queue is emptied after each
        // so that the next key's screen is the one checked.
        for (String key : new String[]{"key_0009", "key_0016", "key_0017", "key_0023", "key_0027", "key_0004"}) {
            router.route(main, key);
            assertOpens(vip.jpark.app.login.LoginActivity.class, next());
            while (HostSupport.nextStarted() != null) ;
        }

        // Login may start screens of its own; they are drained before the keys are routed again.
        String token = HostSupport.logIn(backend, "13800000001");
        while (HostSupport.nextStarted() != null) ;
        router.route(main, "key_0009");
        Intent orders = next();
        assertOpens(vip.jpark.app.user.ui.order.OrderEntranceActivity.class, orders);
        // ORDER_INDEX 1 picks a tab of the order list other than the first.
        assertEquals(1, orders.getIntExtra("ORDER_INDEX", 0));
        router.route(main, "key_0016");
        // The coupon page's address carries the token returned by logIn.
        assertTrue(next().getStringExtra("flag_url").endsWith("jpark-webapp/#/couponList?queryStatus=1&token=" + token));
        router.route(main, "key_0017");
        assertEquals("vip.jpark.app.user.ui.myfavorite.MyFavoriteActivity", next().getComponent().getClassName());
        router.route(main, "key_0023");
        assertEquals("1", next().getStringExtra("type"));
    }
}
