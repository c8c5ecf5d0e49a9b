package vip.jpark.app.live;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.ui.MainActivity;


/** In a room a signed-in viewer chats, likes and follows the anchor; the backend and the room websocket carry each. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void viewerChatsLikesAndFollows() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = HostSupport.logIn(backend, "13800000002");
            AudienceActivity room = LiveHost.enterRoom(main, "钻石选购直播");
            View root = room.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(root, "1280") != null);

            ((EditText) root.findViewById(R.id.realInputEt)).setText("这款有证书吗");
            root.findViewById(R.id.wrapperFlSend).performClick();
            HostSupport.until(() -> LiveHost.get(backend, "liveroom/audienceInteraction?roomId=801", null).toString().contains("这款有证书吗"));
            HostSupport.until(() -> HostSupport.find(root, "小宝：这款有证书吗") != null); // sent through the room's IM group

            root.findViewById(R.id.llLike).performClick();
            HostSupport.until(() -> HostSupport.find(root, "1281") != null); // the new count comes back on the websocket

            root.findViewById(R.id.ivAttention).performClick();
            HostSupport.until(() -> ((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token)).get("attentionStatus").getAsBoolean());
            HostSupport.until(() -> root.findViewById(R.id.ivAttention).isSelected());
            HostSupport.writeScreen("live_room_chat", room);
        } finally {
            backend.stop();
        }
    }
}
