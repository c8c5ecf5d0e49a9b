/*
 * Drives the main screen's My tab against a stub backend. The first test checks that a tap while
 * logged out starts LoginActivity, and that after login the tab shows the user's name, points and
 * phone, with the title below the status bar. The second marks an order paid first, then checks
 * the order badges and the prompt on 我的主页 for a user with no content. Each test starts its own
 * backend and stops it in its finally block, and tearDown resets HostSupport after every test.
 */
package vip.jpark.app.user;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.hirring.HirRingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "My" tab: login first, then the hub with the user's data. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @After
    public void tearDown() throws Exception {
        // Runs after each test's finally block, so the backend is already stopped when HostSupport
        // is reset.
        HostSupport.reset();
    }

    @Test
    public void myTabAsksForLoginThenShowsTheHub() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的"));
            // While logged out, the tab tap starts LoginActivity instead of switching tabs.
            assertEquals(LoginActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
            // Login leaves main in place, so the same decor view is reused and a second tap on 我的
            // now shows the hub.
            HostSupport.logIn(backend, "13800000001");
            View root = main.getWindow().getDecorView();
            assertTrue(HostSupport.click(root, "我的"));
            // The hub's data arrives asynchronously, so the test polls until both the name 小珍 and
            // the value 2500 appear; the phone check after this relies on that same load.
            HostSupport.until(() -> HostSupport.text(root).contains("小珍") && HostSupport.text(root).contains("2500"));
            assertTrue(HostSupport.text(root).contains("13800000001"));
            assertTrue(HostSupport.seen(main.findViewById(R.id.myCouponTv)));
            TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.titleBar)).getChildAt(0);
            Rect shown = new Rect();
            // getGlobalVisibleRect clips to the visible area, so a title partly under the status
            // bar gives a shorter rect. Requiring at least the text layout's height plus the top
            // padding means the whole title is shown.
            assertTrue(title.getGlobalVisibleRect(shown) && shown.height() >= title.getLayout().getHeight() + title.getTotalPaddingTop()); // 我的 whole below the status bar
            HostSupport.writeScreen("user-hub", main);

            assertTrue(HostSupport.click(root, "主播申请")); // no anchor role yet: the H5 application form
            // The form's intent is started asynchronously, so the test peeks until a start is
            // queued before taking it.
            HostSupport.until(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent form = HostSupport.nextStarted();
            assertEquals(DayUrlActivity.class.getName(), form.getComponent().getClassName());
            // The URL must carry the logged-in phone and type=2.
            assertTrue(form.getStringExtra("flag_url").contains("pages/role/add?mobile=13800000001&type=2"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void hubOfAUserWithOrdersAndNoContent() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            // Marked before startApp, so the badges load with the paid order already in place.
            backend.store().markPaid("8101"); // one order to send, three to pay (the service order is not counted)
            MainActivity main = HostSupport.startApp();
            HostSupport.logIn(backend, "13800000002");
            View root = main.getWindow().getDecorView();
            assertTrue(HostSupport.click(root, "我的"));
            HostSupport.until(() -> HostSupport.text(root).contains("小宝"));
            // The exact values include the trailing newline that HostSupport.text returns for a
            // single badge view.
            HostSupport.until(() -> HostSupport.text(main.findViewById(R.id.orderStatusTv2Img)).equals("1\n")); // the badges
            assertEquals("3\n", HostSupport.text(main.findViewById(R.id.orderStatusTv1Img)));

            assertTrue(HostSupport.click(root, "我的主页")); // no content yet: the prompt leads to posting first
            // Running queued main-thread work lets the prompt dialog appear before getLatestDialog
            // reads it.
            HostSupport.idle(0); // shown
            assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            // Confirming the prompt starts HirRingActivity.
            assertEquals(HirRingActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
