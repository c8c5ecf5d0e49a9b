/*
 * A Robolectric test in which an anchor opens a room from My rooms, then opens its product chooser
 * through the room's edit button. The anchor pins the product in the grid's second row and waits
 * for the backend's room 802 to show that product and for the grid to list it first. The anchor
 * then selects it. The chooser's result is handed back to the room with receiveResult, and the
 * room must then show the product, not crash and still offer both goods when the chooser reopens.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.ChangeProductActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching and pinning a product: the anchor pins a room product to the top, then shows it in the room. */
@RunWith(RobolectricTestRunner.class)
public class ChangeProductTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void anchorPinsAndSwitchesProduct() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13900002001");
            // The list screen is opened through the RoomNavigator that the app stores in
            // DataCache, not by tapping through the UI.
            LiveHost.navigator().openMyLiveList(main, null, 0);
            Activity mine = HostSupport.open(HostSupport.nextStarted());
            HostSupport.reveal(mine.getWindow().getDecorView(), "黄金保值讲堂");
            LiveHost.tapRow(mine.getWindow().getDecorView(), "黄金保值讲堂");
            Activity capture = HostSupport.open(LiveHost.awaitStarted());

            assertTrue(HostSupport.click(capture.getWindow().getDecorView(), "修改商品"));
            // The request is kept because receiveResult below must be given the same intent the
            // room started the chooser with.
            Intent request = LiveHost.awaitStarted();
            ChangeProductActivity change = HostSupport.open(request);
            ViewGroup grid = change.findViewById(R.id.rv);
            HostSupport.until(() -> HostSupport.find(grid, "古法黄金手链") != null);
            // The climb stops at the grid's direct child, so the next search for the pin button
            // stays inside that product's own row and cannot hit another row's button.
            View second = (View) HostSupport.find(grid, "古法黄金手链").getParent();
            while (second.getParent() != grid) second = (View) second.getParent();
            assertTrue(HostSupport.click(second, "置顶"));
            // The backend stores the pinned product as the room's productid. The wait ends when
            // room 802 reports 107.
            HostSupport.until(() -> "107".equals(((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=802", token)).get("productid").getAsString()));
            HostSupport.until(() -> HostSupport.find(grid.getChildAt(0), "古法黄金手链") != null); // the list reloads pinned first

            assertTrue(HostSupport.click(grid.getChildAt(0), "选择"));
            // The chooser must have set RESULT_OK itself, since the code and intent it set are
            // what the room receives.
            assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
            shadowOf(capture).receiveResult(request, Activity.RESULT_OK, shadowOf(change).getResultIntent());
            HostSupport.until(() -> HostSupport.find(capture.getWindow().getDecorView(), "古法黄金手链") != null);
            HostSupport.settle(); // the switch's own answer, the products, reaches the room too
            assertNull(HostSupport.nextStarted()); // no crash restarted the app from its launcher
            HostSupport.writeScreen("live_change_product", capture);

            assertTrue(HostSupport.click(capture.getWindow().getDecorView(), "修改商品")); // the room keeps its other goods
            View again = HostSupport.open(LiveHost.awaitStarted()).getWindow().getDecorView();
            // The label carries the goods count, so 2 shows that switching removed no product from
            // the room.
            HostSupport.until(() -> HostSupport.find(again, "全部商品 2") != null);
        } finally {
            backend.stop();
        }
    }
}
