/*
 * A Robolectric test that drives the anchor profile against a stub backend. Each case logs in with
 * one seeded phone number, fetches room 801 with that user's token, wraps it with
 * CaptureDataDeliver.transform and routes it to the capture detail screen. It then checks the
 * follow icon and taps it, polling the backend's attentionStatus for that room. tearDown drops the
 * live singletons after every case.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.bean.CaptureDataDeliver;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.CaptureDetailActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anchor profile: the route with a room's anchor shows the anchor and the anchor's rooms, and follows the anchor. */
@RunWith(RobolectricTestRunner.class)
public class AnchorProfileTest {
    @After
    public void tearDown() throws Exception {
        // LiveSocketManager and AppDataCache keep a static instance beyond one test's Application,
        // so without this the next test would reuse the last one's socket and cache.
        LiveHost.reset();
    }

    @Test
    public void profileListsRoomsAndFollows() throws Exception {
        // This account does not follow the anchor, so the unfollowed icon is expected and the tap
        // must set attentionStatus to true.
        tapFollow("13800000002", false);
    }

    /** A follower sees the anchor followed, and the first tap unfollows. */
    @Test
    public void followerUnfollows() throws Exception {
        tapFollow("13800000001", true);
    }

    /**
     * The followed flag is the state the account starts in. Both the icon's resource and the
     * backend's flag are checked against it.
     */
    private void tapFollow(String phone, boolean followed) throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, phone);
            // The backend answers this route for the token's user, and the same route is polled
            // after the tap.
            LiveRoomData room = new Gson().fromJson(LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token), LiveRoomData.class);
            Bundle extras = new Bundle();
            extras.putParcelable("CAPTURE_DETAIL_DATA", CaptureDataDeliver.transform(room));
            Navigator.navigate("/live/live_capture_detail", extras);
            Activity profile = HostSupport.open(LiveHost.awaitStarted());
            assertEquals(CaptureDetailActivity.class, profile.getClass());
            View root = profile.getWindow().getDecorView();
            // The room name arrives asynchronously, so waiting for it keeps the screenshot from
            // showing an empty screen.
            HostSupport.until(() -> HostSupport.find(root, "钻石选购直播") != null);
            HostSupport.writeScreen("live_anchor", profile);

            ImageView follow = root.findViewById(R.id.ivAttention);
            // getCreatedFromResId gives the mipmap the drawable was loaded from, which shows the
            // state the screen displays.
            assertEquals(followed ? R.mipmap.attention_bg : R.mipmap.attention_un_bg, shadowOf(follow.getDrawable()).getCreatedFromResId());
            assertTrue(HostSupport.tap(follow));
            // The poll ends once the flag differs from the start. With followed true it waits for
            // false.
            HostSupport.until(() -> ((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token)).get("attentionStatus").getAsBoolean() != followed);
        } finally {
            backend.stop();
        }
    }
}
