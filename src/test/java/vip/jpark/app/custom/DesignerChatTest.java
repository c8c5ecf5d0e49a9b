/*
 * Logs in, opens the designer list from the customisation tab's middle list, then opens one
 * designer's chat and sends a message. Every screen is checked by its visible text or by the
 * intent that started it. The backend runs for the whole test and is stopped in finally.
 */
package vip.jpark.app.custom;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.custom.ui.DesignerListActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a designer from the customisation tab and writing to them in the IM chat. */
@RunWith(RobolectricTestRunner.class)
public class DesignerChatTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void designerRowOpensTheChatAndAMessageGoesOut() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            // Searches the whole window for the 定制 label rather than only the bottom bar.
            assertTrue(HostSupport.click(main.getWindow().getDecorView(), "定制"));
            HostSupport.idle(0);
            RecyclerView middle = main.findViewById(R.id.rv_middle);
            // Exactly one designer row must be present before child 0 is tapped.
            HostSupport.until(() -> middle.getChildCount() == 1);
            assertTrue(HostSupport.tap(middle.getChildAt(0)));
            DesignerListActivity designers = HostSupport.open(HostSupport.nextStarted());
            View root = designers.getWindow().getDecorView();
            // The designer list fills in from the network, so the name is polled for before the
            // price line is read.
            HostSupport.until(() -> HostSupport.find(root, "林设计师") != null);
            assertTrue(HostSupport.text(root).contains("设计报价：¥500 起"));

            // Granted on the application before the chat opens, since no step of this test answers
            // a permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
            assertTrue(HostSupport.click(root, "林设计师"));
            Intent chat = HostSupport.nextStarted();
            // The chat id carries the designer's id from the tapped row.
            assertEquals("designer_d1", chat.getStringExtra("chatId"));
            android.app.Activity screen = HostSupport.open(chat);
            View chatRoot = screen.getWindow().getDecorView();
            // The designer's name is the first visible text in the chat window, followed by a
            // newline from text().
            assertTrue(HostSupport.text(chatRoot).startsWith("林设计师\n"));
            ((EditText) HostSupport.find(chatRoot, "")).setText("想定制一枚婚戒"); // the empty input box
            assertTrue(HostSupport.click(chatRoot, "发送"));
            // The sent line shows the sender's name before the message.
            assertTrue(HostSupport.text(chatRoot).contains("小珍: 想定制一枚婚戒"));
        } finally {
            backend.stop();
        }
    }
}
