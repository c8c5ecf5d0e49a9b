/*
 * Logs in as the anchor account 13900002001 and opens My live rooms from the personal screen's
 * entry. It then checks that MyLiveListActivity lists that anchor's rooms: 黄金保值讲堂, a row marked
 * 直播已结束 and the replay 珍珠专场回放. Each run owns its stub backend and stops it in finally.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.MyLiveListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My live rooms: the anchor's entry lists the anchor's own rooms. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveRoomsTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void anchorSeesOwnRooms() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            // Login has to come before the list opens, since the list shows the signed-in anchor's
            // own rooms.
            LiveHost.logIn(backend, "13900002001");
            LiveHost.navigator().openMyLiveList(main, null, 0); // the personal screen's live entry
            Activity mine = HostSupport.open(HostSupport.nextStarted());
            assertEquals(MyLiveListActivity.class, mine.getClass());
            View root = mine.getWindow().getDecorView();
            // The first room must be present before the screenshot is taken, so the later lookups
            // run against loaded rows.
            HostSupport.reveal(root, "黄金保值讲堂");
            HostSupport.writeScreen("live_my_rooms", mine);
            assertNotNull(HostSupport.find(root, "直播已结束"));
            assertNotNull(HostSupport.find(root, "珍珠专场回放"));
        } finally {
            backend.stop();
        }
    }
}
