/*
 * Drives the home screen's live entry against a fresh stub backend and checks the result. The
 * activity started by that entry must be LiveListActivity, and it must come to show the room
 * 钻石选购直播 and the category 珠宝. The test owns its backend and stops it in a finally block. The
 * after-hook resets LiveHost, so state from one test does not carry into the next.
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
import vip.jpark.app.live.ui.LiveListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The live list: the home screen's live entry opens the list of rooms by category. */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    /**
     * Runs after every test, a failing one included, so each test starts from a reset LiveHost.
     */
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void homeLiveEntryListsRooms() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            LiveHost.navigator().openLiveList(main, null, 0); // the home screen's live entry
            // The navigator only starts an Intent; open turns the next started Intent into an
            // activity whose views can be searched.
            Activity list = HostSupport.open(HostSupport.nextStarted());
            assertEquals(LiveListActivity.class, list.getClass());
            View root = list.getWindow().getDecorView();
            // Rooms arrive from the backend after the screen opens, so the screenshot and the
            // category check wait until a room title has appeared.
            HostSupport.until(() -> HostSupport.find(root, "钻石选购直播") != null);
            HostSupport.writeScreen("live_list", list);
            assertNotNull(HostSupport.find(root, "珠宝"));
        } finally {
            // Stopped in finally so a failed assertion still releases the backend before the next
            // test starts its own.
            backend.stop();
        }
    }
}
