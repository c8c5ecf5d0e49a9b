package vip.jpark.app.message;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import backend.StubBackend;
import vip.jpark.app.AppInitializer;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.setting.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push alias: the user's id once JPush connects with a user logged in, dropped at logout. */
@RunWith(RobolectricTestRunner.class)
public class PushAliasTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /** What the app's push receiver last heard of an alias operation. */
    private static String lastAliasResult() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushMessageReceiver")) {
            if (item.msg.startsWith("[onAliasOperatorResult] ")) last = item.msg;
        }
        return last;
    }

    @Test
    public void aliasIsTheUserWhileLoggedInAndGoesAtLogout() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            HostSupport.startApp();
            assertEquals("[onAliasOperatorResult] JPushMessage{alias=null, sequence=1, errorCode=0}", lastAliasResult());
            HostSupport.logIn(backend, "13800000001");
            new AppInitializer().start(); // the next launch: the app starts its modules, JPush connects with the user logged in
            MainActivity main = HostSupport.startApp();
            assertEquals("[onAliasOperatorResult] JPushMessage{alias=1001, sequence=1, errorCode=0}", lastAliasResult());
            HostSupport.settle(); // the main screen's popup shows once its version and advert answers land, before the settings dialog, which is then the latest

            SettingsActivity settings = HostSupport.open(new Intent(main, SettingsActivity.class));
            assertTrue(HostSupport.click(settings.getWindow().getDecorView(), "退出登录"));
            assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            HostSupport.until(() -> lastAliasResult().contains("alias=null"));
        } finally {
            backend.stop();
        }
    }
}
