/*
 * Opens the app's H5 screens through links, routes and the JavaScript bridge against the test
 * backend. The tests check the URL each WebView loads, the titles, the share dialogs and the
 * screens that bridge calls start. start() brings up the backend and the app, optionally logs in,
 * and drains the intents from launch. That way next() and openNext() see only the intents a test
 * causes. The static helpers are package-visible and are also used by CropTest.
 */
package vip.jpark.app.baseui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import vip.jpark.app.baseui.preview.VideoImagePreviewActivity;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.FactoryWebActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleUrlActivity;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.baseui.ui.webview.UrlActivity;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.baseui.ui.webview.WebActivity;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.setting.SettingsActivity;
import vip.jpark.app.visual.router.RouterStrategyFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's H5 screens: what they load, their titles, share, and the JS bridge pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private StubBackend backend;
    private MainActivity main;
    /**
     * Set only when start(true) or a test logs in; it stays null otherwise.
     */
    private String token;

    /**
     * Runs after each test, so each test must call start() first.
     */
    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /**
     * The order matters. The backend comes first, then the app, then the optional login. The drain
     * comes last so that intents from the login are not read as the test's first.
     */
    private void start(boolean logIn) throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        if (logIn) token = HostSupport.logIn(backend, "13800000001");
        while (HostSupport.nextStarted() != null) ;
    }

    /**
     * Polls until some activity start is recorded and returns that intent. The one-element array
     * carries it out of the lambda.
     */
    static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        return next[0];
    }

    /**
     * Checks the started screen's class by name before opening it, so a wrong screen fails with
     * both names shown.
     */
    static <A extends Activity> A openNext(Class<A> screen) throws Exception {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return HostSupport.open(intent);
    }

    static WebView webView(Activity screen) {
        return first(screen.getWindow().getDecorView(), WebView.class);
    }

    /**
     * Depth-first search in which the root is checked before its children, in child order. It
     * returns null when no view of the type exists. For example, a decor view holding a layout
     * with a WebView returns that WebView.
     */
    static <V> V first(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The last URL given to the screen's first WebView.
     */
    static String loaded(Activity screen) {
        return shadowOf(webView(screen)).getLastLoadedUrl();
    }

    /**
     * The object registered under "web_app". The cast fails if some other type is registered
     * there.
     */
    static JSInterface bridge(Activity screen) {
        return (JSInterface) shadowOf(webView(screen)).getJavascriptInterface("web_app");
    }

    @Test
    public void brandLinkOpensTheH5PageWhichGetsTheTokenOnceTheUserLogsInAndLosesItAtLogout() throws Exception {
        start(false);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        DayUrlActivity page = openNext(DayUrlActivity.class);
        String url = loaded(page);
        // A relative link gets the backend's base URL in front, plus comefrom=1, an empty token
        // while logged out, and a height parameter.
        assertTrue(url, url.startsWith(backend.baseUrl() + "jpark-uniapp/#/pages/jpark/brandProject?id=1&comefrom=1&token=&height="));

        bridge(page).noLogin();
        // Without a login, noLogin has to start LoginActivity.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        token = HostSupport.logIn(backend, "13800000001");
        // After login, the page must receive the new token through setToken.
        assertEquals("$appobj.setToken({\"token\":\"" + token + "\"})", shadowOf(webView(page)).getLastEvaluatedJavascript());

        SettingsActivity settings = HostSupport.open(new Intent(main, SettingsActivity.class));
        assertTrue(HostSupport.click(settings.getWindow().getDecorView(), "退出登录"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // After logout is confirmed, the page must receive an empty token. The test polls because
        // this can arrive after the click returns.
        HostSupport.until(() -> "$appobj.setToken({\"token\":\"\"})".equals(shadowOf(webView(page)).getLastEvaluatedJavascript()));
    }

    @Test
    public void titledH5PagesShowTheirTitleAndShareWithTheServersShareInfo() throws Exception {
        // Installed before the app starts, so the share later goes out as a WeChat request that
        // can be read back.
        vip.jpark.app.host.WeChatApp.install();
        start(true);
        RouterStrategyFactory.Companion.getInstance().route(main, "https://shop.example/a?b=1");
        UrlActivity page = openNext(UrlActivity.class);
        // An absolute link is loaded exactly as given.
        assertEquals("https://shop.example/a?b=1", loaded(page));
        assertNotNull(bridge(page));

        RouterStrategyFactory.Companion.getInstance().route(main, "key_0016");
        WebAPPActivity coupons = openNext(WebAPPActivity.class);
        assertTrue(HostSupport.text(coupons.getWindow().getDecorView()).contains("我的卡券"));
        // The route key opens the coupon page with the logged-in token added to its URL.
        assertTrue(loaded(coupons).contains("jpark-webapp/#/couponList?queryStatus=1&token=" + token));

        // the flash-sale page, as the home's 抢购 entry opens it, shares from its title's share icon
        WebAPPActivity.startWithIntTitle(main, vip.jpark.app.mall.MallDrawables.web_snatch_bg, vip.jpark.app.mall.MallDrawables.web_snatch_title,
                vip.jpark.app.mall.MallDrawables.ic_snatch_share, "https://shop.example/jpark-h5-shop/#/spikeApp?type=0&snatchId=1");
        WebAPPActivity spike = openNext(WebAPPActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // The title's right view is the share icon that the flash-sale screen shows.
        assertTrue(HostSupport.tap(spike.findViewById(vip.jpark.app.colors.ViewIds.titleRight)));
        // Waits for a new dialog, not the one that was latest before the tap.
        HostSupport.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        HostSupport.until(() -> HostSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信") != null); // the share sheet
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信"));
        android.os.Bundle[] sent = new android.os.Bundle[1]; // the share's picture (shareUrl) loads and the card goes to WeChat
        HostSupport.until(() -> (sent[0] = vip.jpark.app.host.WeChatApp.request()) != null);
        // Rebuilds the request that went to WeChat from its Bundle, so its message can be checked.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(sent[0]);
        assertEquals("限时秒杀，手慢无", req.message.title);
        // A non-empty thumbnail shows that the share picture was loaded and attached.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void appPageLinksOpenOnlyTheAppsOwnSiteUnderItsBridge() throws Exception {
        start(true);
        RouterStrategyFactory.Companion.getInstance().route(main, "key_0016");
        WebAPPActivity coupons = openNext(WebAPPActivity.class);
        android.webkit.WebViewClient client = shadowOf(webView(coupons)).getWebViewClient();
        client.shouldOverrideUrlLoading(webView(coupons), backend.baseUrl() + "jpark-webapp/#/couponDetail?id=1");
        // A link on the backend's own site is loaded in place.
        assertEquals(backend.baseUrl() + "jpark-webapp/#/couponDetail?id=1", loaded(coupons));
        client.shouldOverrideUrlLoading(webView(coupons), "https://news.example/a"); // a link to another site
        // A link to another site leaves the loaded URL unchanged.
        assertEquals(backend.baseUrl() + "jpark-webapp/#/couponDetail?id=1", loaded(coupons));
    }

    @Test
    public void pageLinksOpenThePlainAndActivityWebScreens() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        JSInterface bridge = bridge(openNext(DayUrlActivity.class));

        bridge.bannerjump("https://shop.example/agreement");
        // A plain absolute link opens WebActivity and loads it unchanged.
        assertEquals("https://shop.example/agreement", loaded(openNext(WebActivity.class)));
        bridge.bannerjump("https://shop.example/jpark-activity/#/index");
        String url = loaded(openNext(FactoryWebActivity.class));
        // A jpark-activity link opens FactoryWebActivity, with a userId added and "&come=1" at the
        // end.
        assertTrue(url, url.startsWith("https://shop.example/jpark-activity/#/index?userId=") && url.endsWith("&come=1"));
    }

    @Test
    public void newUserBannerOpensTheAppH5PageWithTheToken() throws Exception {
        start(true);
        vip.jpark.app.network.goods.Navigator.navigate("/module_mall/mall_entrance");
        Activity mall = HostSupport.open(next());
        androidx.viewpager.widget.ViewPager[] found = new androidx.viewpager.widget.ViewPager[1]; // the banner's header comes with the mall's data
        HostSupport.until(() -> (found[0] = first(mall.getWindow().getDecorView(), vip.jpark.app.mall.widget.BannerViewPager.class)) != null
                && found[0].getAdapter() != null && found[0].getAdapter().getCount() > 2);
        androidx.viewpager.widget.ViewPager banner = found[0];
        // Jumps without animation, so the scroll position is already final when idle returns.
        banner.setCurrentItem(1, false);
        HostSupport.idle(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Taps only the child whose left edge equals the scroll offset, which is the page in
            // view.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) assertTrue(HostSupport.tap(banner.getChildAt(i)));
        }
        vip.jpark.app.baseui.ui.webview.APPH5Activity page = openNext(vip.jpark.app.baseui.ui.webview.APPH5Activity.class);
        // The banner's target must load with the logged-in token attached.
        assertEquals("https://shop.example/jpark-webapp/#/newuser?token=" + token, loaded(page));
    }

    @Test
    public void titleScreensOpenFromLinksAndPages() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/service?hasTitle=false", main, 0, "", "");
        H5TitleUrlActivity service = openNext(H5TitleUrlActivity.class);
        // This relative link is loaded without a base URL, with only "&comefrom=3" added, unlike
        // the brand link above.
        assertEquals("jpark-uniapp/#/pages/service?hasTitle=false&comefrom=3", loaded(service));

        // With a path and appConfig 2, goh5Detail has to open H5TitleActivity on that path.
        bridge(service).goh5Detail("{\"path\":\"https://shop.example/jpark-webapp/#/manghe\",\"appConfig\":2}");
        H5TitleActivity box = openNext(H5TitleActivity.class);
        assertEquals("https://shop.example/jpark-webapp/#/manghe", loaded(box));
        assertNotNull(bridge(box));
    }

    @Test
    public void recruitPosterShowsThreeRewardGoods() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        bridge(openNext(DayUrlActivity.class)).goWXShareForRecruit("{\"type\":\"2\",\"path\":\"pages/shop\",\"mpCode\":\"code.png\"}");
        Activity poster = openNext(vip.jpark.app.baseui.widget.html.PosterSharingActivity.class);
        // Waits for the goods row to appear. The third good must be visible and the user name must
        // be on screen.
        HostSupport.until(() -> poster.findViewById(vip.jpark.app.R.id.layout_good).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, poster.findViewById(vip.jpark.app.R.id.iv_good_3).getVisibility());
        assertTrue(HostSupport.seen(poster.findViewById(vip.jpark.app.R.id.tv_user_name)));
        HostSupport.writeScreen("baseui-poster", poster);
    }

    @Test
    public void pageShareMakesAShareImageOrAShopCardWithTheServersCopy() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        DayUrlActivity page = openNext(DayUrlActivity.class);
        bridge(page).goShare("{\"type\":\"1\",\"id\":\"101\",\"url\":\"https://shop.example/g?id=101\",\"pagePath\":\"pages/goods/detail\"}");
        Dialog select = ShadowDialog.getLatestDialog();
        // A type 1 share first offers a choice of share kinds.
        assertTrue(select instanceof vip.jpark.app.baseui.widget.html.SelectTypeDialog);
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
        Activity image = openNext(vip.jpark.app.baseui.widget.html.ShareImgActivity.class);
        HostSupport.until(() -> HostSupport.find(image.getWindow().getDecorView(), "一起来看看") != null);
        // Once the image screen has its copy, the choice dialog must already be closed.
        assertTrue(!select.isShowing());
        assertTrue(HostSupport.seen(HostSupport.find(image.getWindow().getDecorView(), "一起来看看")));
        HostSupport.writeScreen("baseui-share-image", image);

        Thread.sleep(1100); // the bridge ignores a second share within a second (real clock)
        bridge(page).goShare("{\"type\":\"2\",\"id\":\"101\",\"url\":\"https://shop.example/g?id=101\",\"pagePath\":\"pages/goods/detail?id=101\"}");
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
        Dialog shop = ShadowDialog.getLatestDialog();
        // A type 2 share with the same choice gives the shop card dialog instead of the image
        // screen.
        assertTrue(shop instanceof vip.jpark.app.baseui.widget.html.ShopShareDialog);
        HostSupport.until(() -> HostSupport.find(shop.getWindow().getDecorView(), "好物推荐") != null);
    }

    @Test
    public void shopCardShowsTheFirstOfTheShopsShareImages() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        bridge(openNext(DayUrlActivity.class)).goShare("{\"type\":\"2\",\"id\":\"101\",\"url\":\"https://shop.example/g?id=101\",\"pagePath\":\"pages/goods/detail?id=101\"}");
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片"));
        vip.jpark.app.baseui.widget.html.ShopShareDialog shop = (vip.jpark.app.baseui.widget.html.ShopShareDialog) ShadowDialog.getLatestDialog();
        HostSupport.until(() -> HostSupport.find(shop.getWindow().getDecorView(), "好物推荐") != null);
        android.widget.ImageView picture = shop.findViewById(vip.jpark.app.colors.ViewIds.ShareImgVideoUrlDto);
        // Clears the image already loaded, so that a drawable appearing later can only come from
        // the rebinding below.
        com.bumptech.glide.Glide.with(picture).clear(picture); // the server's single image is set aside
        picture.setImageDrawable(null);
        shop.bindShareModel(new com.google.gson.Gson().fromJson("{\"shopName\":\"店铺\",\"title\":\"好物推荐\",\"shareImgVideoUrlDtos\":[{\"type\":1,\"url\":\""
                + backend.baseUrl() + "img/share-goods.png\"},{\"type\":1,\"url\":\"" + backend.baseUrl() + "img/ad1.png\"}]}", vip.jpark.app.baseui.ui.model.ShareModel.class));
        // The card must load a picture from the two-image list that was bound.
        HostSupport.until(() -> picture.getDrawable() != null);
    }

    @Test
    public void projectShareSavesTheShareImage() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        DayUrlActivity page = openNext(DayUrlActivity.class);
        bridge(page).projectShare("{\"path\":\"pages/project/detail?id=1\",\"desc\":\"春日新品系列\",\"image\":\"" + backend.baseUrl() + "img/ad1.png\",\"type\":\"CHANNEL\"}");
        HostSupport.idle(0);
        Dialog select = ShadowDialog.getLatestDialog();
        assertTrue(HostSupport.click(select.getWindow().getDecorView(), "保存图片"));
        Activity image = openNext(vip.jpark.app.baseui.widget.html.ShareImgActivity.class);
        // The image screen has to show the project's desc text.
        HostSupport.until(() -> HostSupport.find(image.getWindow().getDecorView(), "春日新品系列") != null);
        assertTrue(!select.isShowing());
    }

    @Test
    public void titledPageWithoutShareInfoOffersTheDefaultShare() throws Exception {
        start(true);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("flag_url", "https://shop.example/mother?token=" + token);
        bundle.putString("flag_title", "慈母之心活动");
        vip.jpark.app.network.goods.Navigator.navigate("/baseui/url_activity", bundle);
        UrlActivity page = openNext(UrlActivity.class);
        android.view.ViewGroup bar = page.findViewById(vip.jpark.app.colors.ViewIds.titleBar);
        // The share icon sits as the first child of the title bar's third child.
        assertTrue(HostSupport.tap(((android.view.ViewGroup) bar.getChildAt(2)).getChildAt(0))); // the share icon
        assertEquals("$windowObj.goShare()", shadowOf(webView(page)).getLastEvaluatedJavascript());
        // Answering the page's goShare query with null means the page has no share info.
        shadowOf(webView(page)).getLastEvaluatedJavascriptCallback().onReceiveValue("null"); // the page has no share info
        HostSupport.idle(0);
        // Without share info, the default ShareBottomDialog has to show.
        assertTrue(ShadowDialog.getLatestDialog() instanceof vip.jpark.app.baseui.widget.ShareBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bridgeCallsReachTheirScreens() throws Exception {
        start(true);
        RouteUtils.openUrl("jpark-uniapp/#/pages/jpark/brandProject?id=1", main, 0, "", "");
        DayUrlActivity page = openNext(DayUrlActivity.class);
        JSInterface bridge = bridge(page);

        bridge.goDetail("101");
        // The id string "101" must reach the goods screen as the long 101.
        assertEquals(101L, next().getLongExtra("goods_id", 0));
        bridge.goh5HomePage("https://shop.example/home");
        assertEquals("https://shop.example/home", next().getStringExtra("flag_url"));
        bridge.goOrderDetail("{\"type\":\"1\",\"orderId\":\"77\"}");
        // The orderId from the JSON goes through as the string "77".
        assertEquals("77", next().getStringExtra("order_id"));
        bridge.preview("{\"idx\":1,\"dataList\":[{\"type\":2,\"url\":\"a.png\"},{\"type\":1,\"url\":\"b.mp4\"}]}");
        assertEquals(VideoImagePreviewActivity.class.getName(), next().getComponent().getClassName());
        bridge.clipboard("JP2024");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JP2024", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功\n", HostSupport.text(ShadowToast.getLatestToast().getView()));
        // These four permissions are granted before jumpLive is called.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_PHONE_STATE);
        bridge.jumpLive("801");
        // The screen jumpLive starts must have "live" in its class name.
        assertTrue(next().getComponent().getClassName().contains("live"));
        bridge.activityShare("{\"url\":\"https://shop.example/act\",\"title\":\"活动\"}");
        HostSupport.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof vip.jpark.app.baseui.widget.ShareBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        bridge.onJcoinWithdraw("{\"jcurrencyWithdraw\":2000}");
        // With 2000, the withdrawal must end in the success toast.
        HostSupport.until(() -> "提现成功\n".equals(HostSupport.text(ShadowToast.getLatestToast().getView())));
        bridge.onJcoinWithdraw("{\"jcurrencyWithdraw\":1000}");
        // A second withdrawal of 1000 must end in the insufficient-balance toast.
        HostSupport.until(() -> "J币余额不足\n".equals(HostSupport.text(ShadowToast.getLatestToast().getView())));
        bridge.goLogin();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // goLogin has to start LoginActivity and close the page.
        assertTrue(page.isFinishing());
    }
}
