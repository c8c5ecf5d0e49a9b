/*
 * Two room chat tests run on a stub backend. In the first, viewer 13800000002, user 1002 小宝, joins
 * room 801 and sends a chat line, which must show up both in the backend's interaction record and
 * on screen. That viewer then likes the room, which moves the count from 1280 to 1281, and follows
 * the anchor, which must turn attentionStatus on and select the follow mark. In the second, a
 * fan's chat is posted straight to room 802 before the anchor opens it from My live rooms. Tapping
 * the chat line asks whether to mute the fan, and confirming must bring a 禁言成功 toast.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


/** Room chat: a signed-in viewer chats, likes and follows the anchor; the anchor mutes a fan from the chat. */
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
            String token = LiveHost.logIn(backend, "13800000002");
            AudienceActivity room = LiveHost.enterRoom(main, "钻石选购直播");
            View root = room.getWindow().getDecorView();
            // 1280 is the room's like count; seeing it means the room has loaded.
            HostSupport.until(() -> HostSupport.find(root, "1280") != null);
            HostSupport.settle(); // the chat history, when it lands, replaces the chat list: a line sent before it goes

            ((EditText) root.findViewById(R.id.realInputEt)).setText("这款有证书吗");
            assertTrue(HostSupport.click(root, "发送消息"));
            // The backend record is checked as well as the screen, so the line must have reached
            // the server and not only the local list.
            HostSupport.until(() -> LiveHost.get(backend, "liveroom/audienceInteraction?roomId=801", null).toString().contains("这款有证书吗"));
            // The line is shown as the sender's name 小宝, a full-width colon, then the text; 小宝 is
            // the name the backend gives user 1002, the account logged in here.
            HostSupport.until(() -> HostSupport.find(root, "小宝：这款有证书吗") != null); // sent through the room's IM group

            assertTrue(HostSupport.click(root, "点赞"));
            // One like on top of 1280 gives 1281.
            HostSupport.until(() -> HostSupport.find(root, "1281") != null); // the new count comes back on the websocket

            assertTrue(HostSupport.tap(root.findViewById(R.id.ivAttention)));
            // Read with the viewer's token, so attentionStatus is this viewer's follow of the
            // anchor.
            HostSupport.until(() -> ((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=801", token)).get("attentionStatus").getAsBoolean());
            HostSupport.until(() -> root.findViewById(R.id.ivAttention).isSelected());
            HostSupport.writeScreen("live_room_chat", room);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void anchorMutesFanFromChat() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            LiveHost.logIn(backend, "13900002001");
            // Posted with no token as a JSON array: user 1002, 小宝, chats in room 802, the room
            // this anchor opens below.
            LiveHost.call(backend, "liveroom/addRoomChat", null, // a fan's chat, sent from the fan's phone
                    "[{\"roomId\":\"802\",\"userId\":\"1002\",\"userName\":\"小宝\",\"chatContent\":\"有优惠吗\"}]");
            LiveHost.navigator().openMyLiveList(main, null, 0);
            Activity mine = HostSupport.open(HostSupport.nextStarted());
            HostSupport.reveal(mine.getWindow().getDecorView(), "黄金保值讲堂");
            LiveHost.tapRow(mine.getWindow().getDecorView(), "黄金保值讲堂");
            Activity capture = HostSupport.open(LiveHost.awaitStarted());
            View root = capture.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(root, "小宝：有优惠吗") != null);

            // Tapping the chat row opens a question that names the fan to be muted.
            LiveHost.tapRow(root, "小宝：有优惠吗");
            Dialog ask = ShadowDialog.getLatestDialog();
            assertNotNull(HostSupport.find(ask.getWindow().getDecorView(), "要对粉丝 小宝 禁言么"));
            assertTrue(HostSupport.click(ask.getWindow().getDecorView(), "确定"));
            // The check retries while no toast has shown yet, then reads the text from the toast's
            // view.
            HostSupport.until(() -> ShadowToast.getLatestToast() != null
                    && HostSupport.text(ShadowToast.getLatestToast().getView()).contains("禁言成功"));
        } finally {
            backend.stop();
        }
    }
}
