/*
 * Checks what each button on the goods detail leads to, with a logged-in user and the detail
 * opened fresh before each test. The buttons tested are favourite, customer service, cart, all
 * comments, ring size and the media preview. The preview tests follow the goods video from the
 * server into the video cache and then from the cached file. They also check a photo download that
 * waits for the storage permission, and a download whose server cuts the picture off, which must
 * not be saved. Screens started by the app are taken from the recorded intents and opened by the
 * test itself.
 */
package vip.jpark.app.mall.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.bean.DetailBannerItem;
import vip.jpark.app.mall.ui.CartActivity;
import vip.jpark.app.mall.ui.CatEvaluateActivity;
import vip.jpark.app.mall.ui.MeasureWebActivity;
import vip.jpark.app.mall.ui.VideoImagePreviewActivity;
import vip.jpark.app.mall.support.media.VideoCacheHolder;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the goods detail's buttons open: favourite, consult, cart, all comments, media preview, ring size. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {
    private StubBackend backend;
    private GoodsDetailKtxActivity detail;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        detail = GoodsFlow.openDetail();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /**
     * Clicks the button found by its text, failing with that text as the message if nothing was
     * clicked. It then checks that the next started screen has the expected class and opens it,
     * typed to that class for the caller.
     */
    private <A extends Activity> A tap(String button, Class<A> screen) throws Exception {
        assertTrue(button, HostSupport.click(detail.getWindow().getDecorView(), button));
        Intent next = GoodsFlow.started();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return HostSupport.open(next);
    }

    @Test
    public void favouriteConsultAndCartShortcut() throws Exception {
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "收藏"));
        // The stored favourite and the toast are both awaited, as either can come after the click
        // returns.
        HostSupport.until(() -> backend.store().listOf("13800000001", "favourites").size() == 1);
        HostSupport.until(() -> "收藏成功".equals(GoodsFlow.toast()));
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "联系客服"));
        // Customer service is checked by class name only; the test does not open that screen.
        assertEquals("com.qiyukf.unicorn.ui.activity.ServiceMessageActivity", GoodsFlow.started().getComponent().getClassName());
        assertTrue(HostSupport.tap(detail.findViewById(R.id.imageView5))); // the cart icon
        assertEquals(CartActivity.class.getName(), GoodsFlow.started().getComponent().getClassName());
    }

    @Test
    public void allComments() throws Exception {
        CatEvaluateActivity comments = tap("全部评价", CatEvaluateActivity.class);
        HostSupport.until(() -> HostSupport.find(comments.getWindow().getDecorView(), "火彩很好，老婆很喜欢") != null);
    }

    @Test
    public void mediaPreview() throws Exception {
        // A finger swipes the banner to its last photo and taps it.
        ViewPager pages = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        // No smooth scroll is used, so one idle is enough for the pager to settle on the last
        // page.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        HostSupport.idle(0);
        View last = null;
        // The page in view is the child whose left edge equals the pager's scroll offset; the loop
        // keeps the last such child.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) last = pages.getChildAt(i);
        }
        assertTrue(HostSupport.tap(last));
        Intent next = GoodsFlow.started();
        assertEquals(VideoImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        VideoImagePreviewActivity preview = HostSupport.open(next);
        // Opened on the last of four media, the counter reads 4/4.
        assertTrue(HostSupport.text(preview.getWindow().getDecorView()).contains("4/4"));
        // Back to the goods video: it plays through the video cache's proxy, from the server while that fills the cache.
        String video = backend.baseUrl() + "files/video/goods101.flv";
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        assertTrue(HostSupport.text(preview.getWindow().getDecorView()).contains("1/4"));
        // On the first showing, the player is given the server's address itself, and the cache is
        // then awaited until it holds that video.
        assertEquals(video, playing(preview));
        HostSupport.until(() -> VideoCacheHolder.getProxyServer().isCached(video));
        Player player = ((PlayerView) preview.findViewById(R.id.player_view)).getPlayer();
        assertTrue(HostSupport.tap(preview.findViewById(R.id.iv_start))); // played, then a finger drags the pages: the video pauses
        assertTrue(player.getPlayWhenReady());
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // A fake drag of 100 px to the left moves the pages by hand; the player must then drop
        // playWhenReady.
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        HostSupport.until(() -> !player.getPlayWhenReady());
        // Shown again, it plays from the cached file, which holds the video.
        preview = HostSupport.open(next);
        ((ViewPager) preview.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Reopened from the same intent, the player now gets a file: address. The file's bytes
        // must equal a fresh download from the server.
        Uri cached = Uri.parse(playing(preview));
        assertEquals("file", cached.getScheme());
        try (InputStream in = new URL(video).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(new File(cached.getPath()).toPath()));
        }
    }

    @Test
    public void photoDownloadStartsOnceStorageIsAllowed() throws Exception {
        DetailBannerItem photo = new DetailBannerItem();
        photo.url = backend.baseUrl() + "img/eq1.png";
        VideoImagePreviewActivity.start(detail, new ArrayList<>(Collections.singletonList(photo)), 0); // as a banner photo's tap does
        VideoImagePreviewActivity preview = HostSupport.open(GoodsFlow.started());
        // The placeholder layout's download icon has no picture, so no size for a finger: its click is performed.
        assertTrue(preview.findViewById(R.id.downloadIv).performClick());
        // The click must ask for exactly one permission: write access to external storage.
        ShadowActivity.PermissionsRequest asked = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Robolectric only records the request, so the test grants the permission in the shadow
        // application and passes the result to the activity itself.
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        HostSupport.until(() -> shadowOf(preview.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()))); // the saved photo
    }

    @Test
    public void photoDownloadCutOffIsNotSaved() throws Exception {
        byte[] png;
        // The full picture is fetched from the stub backend first, so the cut-off server knows its
        // length.
        try (InputStream in = new URL(backend.baseUrl() + "img/eq1-photo.png").openStream()) {
            png = in.readAllBytes();
        }
        // The photo's server drops the connection halfway through the picture.
        HttpServer cutOff = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cutOff.createContext("/", exchange -> {
            // The header promises the whole length, but only the first half is written before the
            // exchange closes, so the client gets a short body.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png, 0, png.length / 2);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        cutOff.start();
        try {
            DetailBannerItem photo = new DetailBannerItem();
            photo.url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + cutOff.getAddress().getPort() + "/eq1-photo.png";
            VideoImagePreviewActivity.start(detail, new ArrayList<>(Collections.singletonList(photo)), 0);
            VideoImagePreviewActivity preview = HostSupport.open(GoodsFlow.started());
            // Granted before the click, so the download starts without a permission request.
            shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertTrue(preview.findViewById(R.id.downloadIv).performClick());
            TextView progress = preview.findViewById(R.id.progressTv);
            HostSupport.until(() -> "100%".equals(progress.getText().toString())); // the download ended
            assertFalse(shadowOf(preview.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()))); // no half photo saved
        } finally {
            // Stops the server without delay, also when an assertion fails.
            cutOff.stop(0);
        }
    }

    /** The address the preview's video player was given. */
    private static String playing(VideoImagePreviewActivity preview) throws InterruptedException {
        PlayerView view = preview.findViewById(R.id.player_view);
        // The player and its media item can arrive after the page is shown, so both are awaited
        // before the URI is read.
        HostSupport.until(() -> view.getPlayer() != null && view.getPlayer().getCurrentMediaItem() != null);
        return view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void ringSizeMeasure() throws Exception {
        MeasureWebActivity measure = tap("标准量度", MeasureWebActivity.class);
        WebView web = measure.findViewById(R.id.webView);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the page's
        // HTML is checked without rendering it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("设计师将在24小时内联系您"));
    }
}
