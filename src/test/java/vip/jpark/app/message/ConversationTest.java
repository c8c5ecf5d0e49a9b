/*
 * Robolectric tests of the designer chats. designerWrites logs the IM SDK in as a designer, sends
 * a C2C text to IM id im1001 and logs out, all before the user logs in, so the message is already
 * waiting. openChatsScreen goes through the main screen's "发现" tab to the chats entry, builds
 * MessageActivity from the intent that entry started, and returns its controller once the
 * designer's text shows; openChats hands back only its RecyclerView. The tests cover the list row
 * and its customer-service entry, a chat with a reply, a list reloaded for a second account, and
 * the banner on the main screen.
 */
package vip.jpark.app.message;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuichat.TUIC2CChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.message.ui.MessageActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chats with designers: the conversation list with its customer-service entry, a chat, the new-message banner. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Phone the tests log in with; designerWrites addresses im1001, the IM id this account is
     * expected to have.
     */
    private static final String PHONE = "13800000001";

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /** The designer writes to the user (IM id im1001) through the IM stand-in while the user is away. */
    static void designerWrites(String text) {
        V2TIMManager im = V2TIMManager.getInstance();
        im.login("designer_d1", "designer-sig", null);
        V2TIMUserFullInfo me = new V2TIMUserFullInfo();
        // The nickname set here is what the chats row and the chat lines later show as the
        // sender's name.
        me.setNickname("林设计师");
        im.setSelfInfo(me, null);
        im.sendC2CTextMessage(text, "im1001", null);
        im.logout(null);
    }

    /** Logs in after the designer wrote and opens the chats list from the message tab. */
    private static RecyclerView openChats(StubBackend backend, String text) throws Exception {
        return openChatsScreen(backend, text).get().findViewById(R.id.recyclerView);
    }

    /** The chats screen of openChats, for a test that takes it through the lifecycle. */
    private static ActivityController<MessageActivity> openChatsScreen(StubBackend backend, String text) throws Exception {
        MainActivity main = HostSupport.startApp();
        // The designer writes before the user logs in, so the list must show a message sent while
        // the user was away.
        designerWrites(text);
        HostSupport.logIn(backend, PHONE);
        // The chats entry is on the "发现" tab, so that tab is clicked and the looper idled before
        // the second click looks for "聊天消息".
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "发现"));
        HostSupport.idle(0);
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "聊天消息"));
        Intent chats = HostSupport.nextStarted();
        // message_type PersonalNotice selects the chats list; MessageTabTest opens the same
        // activity with SystemNotice for notices.
        assertEquals("PersonalNotice", chats.getStringExtra("message_type"));
        // The activity is built through a controller rather than opened, so a caller such as the
        // reload test can pause and resume it.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, chats).setup();
        HostSupport.idle(0);
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        HostSupport.until(() -> HostSupport.find(list, text) != null);
        return screen;
    }

    @Test
    public void listShowsServiceEntryAndTheDesignersLastMessage() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            RecyclerView list = openChats(backend, "婚戒报价已发给您");
            View row = list.findContainingItemView(HostSupport.find(list, "婚戒报价已发给您"));
            // The row text begins with the nickname set in designerWrites followed by a line
            // break, then the last message.
            assertTrue(HostSupport.text(row).startsWith("林设计师\n"));
            // The customer-service entry is a row in the same list, and tapping it starts
            // ServiceMessageActivity.
            assertTrue(HostSupport.click(list, "客服"));
            assertEquals(ServiceMessageActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    /** Back on the chats list after another account logged in over it: the list reloads that account's chats, none here. */
    @Test
    public void listReloadedForAnAccountWithNoChatsShowsNoRows() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            ActivityController<MessageActivity> screen = openChatsScreen(backend, "戒指刻字已确认");
            RecyclerView list = screen.get().findViewById(R.id.recyclerView);
            // Pausing, logging in the second account, then resuming puts the list through the
            // lifecycle the way a screen on top of it would. The resume is the point at which the
            // list must show the new account's chats.
            screen.pause(); // a screen over it while another account logs in
            HostSupport.logIn(backend, "13800000002"); // no one has written to this account
            screen.resume();
            HostSupport.idle(0);
            assertNull(HostSupport.find(list, "戒指刻字已确认"));
            // Exactly one child remains, the customer-service row, so that entry stays even when
            // the account has no conversations.
            assertEquals(1, list.getChildCount()); // the customer-service entry alone
        } finally {
            backend.stop();
        }
    }

    @Test
    public void conversationOpensTheChatWithItsHistoryAndAReplyGoesOut() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            RecyclerView list = openChats(backend, "款式图已更新");
            assertTrue(HostSupport.click(list, "款式图已更新"));
            Intent open = HostSupport.nextStarted();
            assertEquals(TUIC2CChatActivity.class.getName(), open.getComponent().getClassName());
            Activity chat = HostSupport.open(open);
            View root = chat.getWindow().getDecorView();
            // Chat lines read as "sender: text", each ending in a line break, so the history shows
            // the designer's message under its nickname.
            assertTrue(HostSupport.text(root).contains("林设计师: 款式图已更新\n"));
            ((EditText) HostSupport.find(root, "")).setText("收到，谢谢"); // the empty input box
            assertTrue(HostSupport.click(root, "发送"));
            // The sent reply shows in the same "sender: text" form under the user's own nickname.
            assertTrue(HostSupport.text(root).contains("小珍: 收到，谢谢\n"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void newMessageBannerOnTheMainScreenOpensTheChat() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            designerWrites("设计稿已出，请查看");
            // The looper is idled before any user is logged in, so the designer's own session has
            // no user screen to raise a banner on.
            HostSupport.idle(0); // deliveries of the designer's own session reach no screen in front
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(main, MainActivity.class); // the main screen is in front after login
            // The shadowed ActivityManager reports a single task with MainActivity on top, the
            // state in which the banner is expected to appear after login.
            shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            HostSupport.logIn(backend, PHONE);
            View decor = main.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(decor, "您有一条新的设计师消息") != null);
            assertTrue(HostSupport.click(decor, "您有一条新的设计师消息"));
            Intent open = HostSupport.nextStarted();
            assertEquals(TUIC2CChatActivity.class.getName(), open.getComponent().getClassName());
            // chatId is the designer's IM id, designer_d1, the account designerWrites logged in
            // as.
            assertEquals("designer_d1", open.getStringExtra("chatId"));
            assertTrue(HostSupport.text(HostSupport.open(open).getWindow().getDecorView()).contains("林设计师: 设计稿已出，请查看\n"));
        } finally {
            backend.stop();
        }
    }
}
