/*
 * Opens the gem mall by its router path and checks that the first kind's gems show while another
 * kind's do not. It then switches kind with a tab tap and checks that the list swaps. Finally it
 * taps the first label's picture and checks that the label's gem list opens with its gems. The
 * class's tall-screen qualifier lays out every gem of a kind, so find can reach each one.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.mall.custom.GemCustomEntranceActivity;
import vip.jpark.app.mall.custom.GemFilterActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The gem mall: gems by kind under a tab strip, and a label's gem list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows every gem of a kind
public class GemTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void gemMallShowsGemsByKindAndALabelOpensItsGemList() throws Exception {
        StubBackend backend = startBackend();
        try {
            startApp();
            // A router call with no context. The intent it starts is read with nextStarted.
            Navigator.navigate("/module_mall/gem_entrance");
            Intent intent = nextStarted();
            assertEquals(GemCustomEntranceActivity.class.getName(), intent.getComponent().getClassName());
            GemCustomEntranceActivity gems = open(intent);
            View root = gems.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "0.30克拉 钻石 D") != null);
            writeScreen("mall-gem", gems);
            // Only the first tab's kind is listed at first, so the ruby must be absent.
            assertNull(find(root, "1.20克拉 红宝石 鸽血红"));

            assertTrue(click(root, "红宝石"));
            until(() -> find(root, "1.20克拉 红宝石 鸽血红") != null);
            // After the switch the diamond is gone, which shows the list holds one kind at a time.
            assertNull(find(root, "0.30克拉 钻石 D"));

            assertTrue(tap(gems.findViewById(MallViewIds.iv1))); // the first label's picture
            Intent labelIntent = nextStarted();
            assertEquals(GemFilterActivity.class.getName(), labelIntent.getComponent().getClassName());
            GemFilterActivity list = open(labelIntent);
            View found = list.getWindow().getDecorView();
            // The label list is expected to include the diamond gem.
            until(() -> find(found, "0.30克拉 钻石 D") != null);
            writeScreen("mall-gem-label", list);
        } finally {
            backend.stop();
        }
    }
}
