package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.mall.ui.secret.ChannelActivity;
import vip.jpark.app.mall.ui.secret.ChannelDetailActivity;
import vip.jpark.app.ui.MainActivity;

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
            assertNotNull(find(goods, "经典六爪钻石戒指 30分")); // the best sellers first
            assertNull(find(goods, "古法黄金手链"));
        } finally {
            backend.stop();
        }
    }
}
