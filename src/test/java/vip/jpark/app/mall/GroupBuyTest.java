/*
 * Opens the group-buy list directly and checks that only real group-buy goods show, together with
 * their group size. It runs a pull-to-refresh through to its end, then taps a good and checks that
 * GroupBuyActivity is started for that good's id. Each wait is for text or layout the backend's
 * answer produces.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.mall.ui.GroupBuyActivity;
import vip.jpark.app.mall.ui.GroupListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The group-buy list: goods on group buy, one of which opens its group-buy screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void groupListShowsGroupBuysAndOpensOne() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            GroupListActivity groups = open(new Intent(main, GroupListActivity.class)); // as the home screen starts it
            View root = groups.getWindow().getDecorView();
            until(() -> find(root, "古法黄金转运珠手链") != null);
            assertNull(find(root, "星空钻石项链")); // a red-pack group's goods: its detail is no group buy
            writeScreen("mall-group-list", groups);
            assertNotNull(find(root, "3人团"));

            View refresh = groups.findViewById(MallViewIds.refresh); // a pull-to-refresh that finishes
            // Drags 300 pixels down from the refresh view's middle in four moves, then lets go.
            Lists.drag(refresh, 0, 300);
            // While the reload runs, the header shows the refreshing text.
            assertNotNull(find(refresh, "正在刷新..."));
            // The refresh has finished only when the header is back to its idle text and the list
            // has slid back to a translation of 0.
            Lists.await(root, () -> find(refresh, "下拉可以刷新") != null && groups.findViewById(MallViewIds.recyclerView).getTranslationY() == 0);

            assertTrue(click(root, "古法黄金转运珠手链"));
            Intent intent = Lists.started();
            assertEquals(GroupBuyActivity.class.getName(), intent.getComponent().getClassName());
            // The default of 0 makes a missing goods_id extra fail, rather than pass by chance.
            assertEquals(119L, intent.getLongExtra("goods_id", 0));
        } finally {
            backend.stop();
        }
    }
}
