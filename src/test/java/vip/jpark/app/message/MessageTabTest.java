/*
 * Robolectric test of the "发现" tab's counts and the system notice list. While logged out, clicking
 * the tab starts LoginActivity. After login, two designer messages and eleven extra notices give
 * counts of 12 system, 1 logistics and 2 chat. The system list grows past its first load to 12
 * items, and tapping the welcome notice brings the system count down to 11 once the tab is left
 * and reopened.
 */
package vip.jpark.app.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.message.ui.MessageActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab: unread notice and chat counts, a kind's notices page by page, a tap marks one read. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    private static final String PHONE = "13800000001";

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void tabAsksLoginThenCountsNoticesPagesAndReads() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            View root = main.getWindow().getDecorView();
            assertTrue(HostSupport.click(root, "发现"));
            // Logged out, the tab click starts LoginActivity instead of showing counts.
            assertEquals(LoginActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());

            ConversationTest.designerWrites("婚戒报价已发给您");
            // Two designer messages are the source of the chat count of 2 checked below.
            ConversationTest.designerWrites("款式图已更新");
            HostSupport.logIn(backend, PHONE);
            // Eleven notify notices plus the welcome notice the account already has give the
            // system count of 12.
            for (int i = 1; i <= 11; i++) backend.store().notice(PHONE, "notify", "活动通知" + i);
            assertTrue(HostSupport.click(root, "发现"));
            HostSupport.idle(0);
            TextView system = main.findViewById(R.id.systemNoticeCountTv);
            HostSupport.until(() -> "12".contentEquals(system.getText()));
            assertEquals("1", ((TextView) main.findViewById(R.id.logisticsNoticeCountTv)).getText().toString());
            assertEquals("2", ((TextView) main.findViewById(R.id.chatNoticeCountTv)).getText().toString());

            assertTrue(HostSupport.click(root, "系统通知"));
            Intent started = HostSupport.nextStarted();
            assertEquals("SystemNotice", started.getStringExtra("message_type"));
            MessageActivity notices = HostSupport.open(started);
            RecyclerView list = notices.findViewById(R.id.recyclerView);
            // The first load must hold at least 10 items; scrolling to its last item then brings
            // in the rest, and the condition after it waits for all 12.
            HostSupport.until(() -> list.getAdapter().getItemCount() >= 10);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            HostSupport.until(() -> adapter.getData().size() == 12);
            list.scrollToPosition(11);
            HostSupport.idle(0);
            HostSupport.writeScreen("message_notices", notices);

            // Tapping the welcome notice marks it read, which takes the system count from 12 to
            // 11.
            assertTrue(HostSupport.click(list, "欢迎来到示例珠宝"));
            HostSupport.idle(1000);
            // Switching to "首页" and back to "发现" makes the tab show its counts again, so the read
            // notice is reflected.
            assertTrue(HostSupport.click(root, "首页"));
            assertTrue(HostSupport.click(root, "发现"));
            HostSupport.until(() -> "11".contentEquals(system.getText()));
        } finally {
            backend.stop();
        }
    }
}
