/*
 * Tests the channel list and one channel's goods against the stub backend. The first test opens a
 * channel and checks which goods show and which do not. The other two share
 * secondPageWithAMaxPriceTyped, which loads a 21-item channel past its first page, opens the
 * filter and types a top price. One then closes the panel with its confirm button and the other
 * with the filter tab, and both expect the list to restart at page 1 of the filtered goods. names
 * reads the adapter's data, so it sees every loaded item, including rows scrolled off screen.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.adapter.MallListAdapter;
import vip.jpark.app.mall.ui.secret.ChannelActivity;
import vip.jpark.app.mall.ui.secret.ChannelDetailActivity;
import vip.jpark.app.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** Channels: the channel list and one channel's goods. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void channelListOpensAChannelWithItsGoods() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            // Opened from an explicit intent rather than by a tap on the home screen.
            ChannelActivity channels = open(new Intent(main, ChannelActivity.class)); // as the home screen starts it
            View root = channels.getWindow().getDecorView();
            until(() -> find(root, "国潮黄金") != null);
            assertNotNull(find(root, "一生一世的见证"));

            assertTrue(click(root, "婚嫁专区"));
            Intent intent = nextStarted();
            assertEquals(ChannelDetailActivity.class.getName(), intent.getComponent().getClassName());
            ChannelDetailActivity detail = open(intent);
            View goods = detail.getWindow().getDecorView();
            until(() -> find(goods, "心形钻石项链") != null);
            writeScreen("mall-channel", detail);
            assertNotNull(find(goods, "婚嫁专区"));
            // This item is checked because the channel lists best sellers first, so it must be on
            // the first page.
            assertNotNull(find(goods, "经典六爪钻石戒指 30分")); // the best sellers first
            // An item outside this channel must not appear.
            assertNull(find(goods, "古法黄金手链"));
        } finally {
            backend.stop();
        }
    }

    @Test
    @Config(qualifiers = "h800dp") // the filter panel opens below the list
    public void aPriceFilterConfirmedAfterScrollingShowsTheFirstPageOfTheFilteredGoods() throws Exception {
        StubBackend backend = startBackend();
        try {
            // The helper leaves 21 items loaded, so a result of exactly two items shows the
            // earlier pages were dropped, not kept below the filtered ones.
            ChannelDetailActivity detail = secondPageWithAMaxPriceTyped();
            assertTrue(click(detail.getWindow().getDecorView(), "确定"));
            // Lets the filtered reload land before the adapter's data is read.
            settle();
            assertEquals(Arrays.asList("淡水珍珠项链", "流苏珍珠耳环"), names(detail)); // page 1 of the goods up to 1000
        } finally {
            backend.stop();
        }
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void closingTheFilterByItsTabAfterScrollingShowsTheFirstPageOfTheFilteredGoods() throws Exception {
        StubBackend backend = startBackend();
        try {
            ChannelDetailActivity detail = secondPageWithAMaxPriceTyped();
            // A second tap on the filter tab closes the open panel, and the typed price is
            // expected to apply just as it does after confirming.
            assertTrue(click(detail.getWindow().getDecorView(), "筛选"));
            settle();
            assertEquals(Arrays.asList("淡水珍珠项链", "流苏珍珠耳环"), names(detail));
        } finally {
            backend.stop();
        }
    }

    /** Opens the channel of 21 goods, scrolls to its end so the second page comes, opens the filter and types 1000 as the top price. */
    private static ChannelDetailActivity secondPageWithAMaxPriceTyped() throws Exception {
        MainActivity main = startApp();
        ChannelActivity channels = open(new Intent(main, ChannelActivity.class));
        View root = channels.getWindow().getDecorView();
        until(() -> find(root, "臻品全集") != null);
        assertTrue(click(root, "臻品全集"));
        ChannelDetailActivity detail = open(nextStarted());
        View goods = detail.getWindow().getDecorView();
        // Bringing the last first-page item into view makes the list ask for the next page.
        reveal(goods, "海水珍珠耳钉");
        settle();
        // 21 means both pages are loaded before the filter opens.
        assertEquals(21, names(detail).size());
        assertTrue(click(goods, "筛选"));
        idle(300); // the panel slides in
        ((TextView) detail.findViewById(R.id.maxPriceEt)).setText("1000");
        return detail;
    }

    /**
     * Collects goodsName from the adapter's data in list order. The cast means any adapter other
     * than MallListAdapter fails with a ClassCastException.
     */
    private static List<String> names(ChannelDetailActivity detail) {
        List<String> out = new ArrayList<>();
        // Uses R.id here, while the other tests use MallViewIds.
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        for (GoodsModel g : ((MallListAdapter) list.getAdapter()).getData()) {
            out.add(g.goodsName);
        }
        return out;
    }
}
