package vip.jpark.app.live;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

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

/** The anchor profile: the route with a room's anchor shows the anchor and the anchor's rooms, and follows the anchor. */
@RunWith(RobolectricTestRunner.class)
public class AnchorProfileTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void profileListsRoomsAndFollows() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13800000002");
            LiveRoomData room = new Gson().fromJson(LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token), LiveRoomData.class);
            Bundle extras = new Bundle();
            extras.putParcelable("CAPTURE_DETAIL_DATA", CaptureDataDeliver.transform(room));
            Navigator.navigate("/live/live_capture_detail", extras);
            Activity profile = HostSupport.open(LiveHost.awaitStarted());
            assertEquals(CaptureDetailActivity.class, profile.getClass());
            View root = profile.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(root, "钻石选购直播") != null);
            HostSupport.writeScreen("live_anchor", profile);

            root.findViewById(R.id.ivAttention).performClick();
            HostSupport.until(() -> ((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token)).get("attentionStatus").getAsBoolean());
        } finally {
            backend.stop();
        }
    }
}
