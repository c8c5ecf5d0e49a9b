/*
 * Exercises the settings screen opened from the hub's gear icon: clearing the cache, the version
 * check against a newer backend version, the about, terms and service-phone entries, and both ways
 * of leaving the account. The log-out tests check that UserCache and the saved MALL_TOKEN are
 * cleared and that LoginActivity starts. They also check that main's unread badge, raised by a
 * push beforehand, is gone once main resumes logged out. dialog() reads whichever dialog was shown
 * last, so each call must come after the dialog it means has appeared.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.CustomMessage;

import vip.jpark.app.R;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.message.jpush.MyJPushMessageReceiver;
import vip.jpark.app.ui.ProtocolActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings from the hub: clear cache, version check, about, agreement, service phone; log out and delete account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends UserHub {
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void clearCacheAndVersionCheck() throws Exception {
        Activity settings = press(main.findViewById(R.id.settingIv));
        assertTrue(HostSupport.click(root(settings), "清除缓存"));
        assertTrue(HostSupport.click(dialog(), "确定"));
        // toast() idles the main looper first, so the message posted after the confirm is shown
        // before it is read.
        assertEquals("清除缓存成功", toast());

        // 9.9.9 is above the 3.3.29 shown in the label, so the check finds an update and its
        // dialog names the new version.
        backend.store().setLatestVersion("9.9.9", false);
        // The label joins 版本号 and the installed version, so any change to the app's version breaks
        // this click.
        assertTrue(HostSupport.click(root(settings), "版本号3.3.29"));
        HostSupport.until(() -> HostSupport.text(dialog()).contains("9.9.9"));
    }

    @Test
    public void aboutAgreementAndServicePhone() throws Exception {
        Activity settings = press(main.findViewById(R.id.settingIv));
        Activity about = press(settings, "关于JPark"); // opens once the about pages have loaded
        // The about screen gets its two pages' images as a string-list extra, loaded before the
        // screen starts.
        assertEquals(2, about.getIntent().getStringArrayListExtra("images").size());
        assertTrue(HostSupport.click(root(settings), "服务条款"));
        assertEquals(ProtocolActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        assertTrue(HostSupport.click(root(settings), "联系客服"));
        assertTrue(HostSupport.click(dialog(), "呼叫"));
        // The call dialog starts an intent whose data is the service number as a tel: URI.
        assertEquals("tel:400-1234-567", HostSupport.nextStarted().getDataString());
    }

    @Test
    public void logOutLeavesTheAppLoggedOut() throws Exception {
        Activity settings = press(main.findViewById(R.id.settingIv));
        assertTrue(HostSupport.click(root(settings), "退出登录"));
        assertTrue(HostSupport.click(dialog(), "确定"));
        HostSupport.until(settings::isFinishing);
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertEquals("", AppPrefs.getInstance().getString("MALL_TOKEN", ""));
        assertEquals(LoginActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutMainShowsNoMessageBadge() throws Exception {
        CustomMessage push = new CustomMessage();
        // An empty JSON extra is all the message carries; the receiver only needs to be called.
        push.extra = "{}";
        new MyJPushMessageReceiver().onMessage(main, push); // a push reloads the unread notices
        View badge = main.findViewById(R.id.main_nav_bottom_cart_count);
        // The badge must be visible first, or the later GONE check would prove nothing.
        HostSupport.until(() -> badge.getVisibility() == View.VISIBLE);
        Activity settings = press(main.findViewById(R.id.settingIv));
        assertTrue(HostSupport.click(root(settings), "退出登录"));
        assertTrue(HostSupport.click(dialog(), "确定"));
        HostSupport.until(settings::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main); // the user backs out of login to the main screen
        // Resuming main while logged out must hide the badge it showed before.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void deleteAccountLeavesTheAppLoggedOut() throws Exception {
        Activity settings = press(main.findViewById(R.id.settingIv));
        assertTrue(HostSupport.click(root(settings), "注销账户"));
        assertTrue(HostSupport.click(dialog(), "确定"));
        // Deletion ends with a dialog announcing it, so the test polls the latest dialog's text.
        HostSupport.until(() -> HostSupport.text(dialog()).contains("您的账户已注销"));
        assertFalse(UserCache.getInstance().isLoggedIn());
    }
}
