/*
 * Checks the user session and the crash handler. Every test gets a fresh StubBackend and started
 * app. The session test loads user info once successfully. It then ends the session on the backend
 * directly and loads again, expecting the failure callback, a toast, a logged-out cache and the
 * login screen. The crash test calls the default uncaught exception handler and checks that it
 * restarts from the launcher with the task cleared.
 */
package vip.jpark.app.common;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.StubBackend;
import vip.jpark.app.common.bean.UserData;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.LauncherActivity;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.session.UserInfoLoader;
import vip.jpark.app.util.CrashHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The session (the cached user, refreshed from the server, dropped when the server ends it) and the crash handler. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private StubBackend backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void sessionEndedByTheServerLogsOutAndAsksForLogin() throws Exception {
        String token = HostSupport.logIn(backend, "13800000001");
        // The nickname is blanked and committed first, so the value checked after the load can
        // only have come from the server.
        UserCache.getInstance().putString("userNickName", "").commit();
        // The array records which callback ran. It is set back to null before the second load so
        // that the wait cannot pass on the first result.
        String[] outcome = new String[1];
        UserInfoLoader.UserInfoCallback callback = new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onUserInfoLoaded(UserData userData) {
                outcome[0] = "loaded";
            }

            @Override
            public void onUserInfoFailed() {
                outcome[0] = "failed";
            }
        };
        UserInfoLoader.loadUserInfo(main, callback);
        HostSupport.until(() -> outcome[0] != null);
        assertEquals("loaded", outcome[0]);
        assertEquals("小珍", UserCache.getInstance().getUserNickName());

        // Logout goes straight to the backend, bypassing the app, with the token as the
        // Authorization header, so the app's cache still holds the session. getResponseCode is
        // what sends the request.
        HttpURLConnection logout = (HttpURLConnection) new URL(backend.baseUrl() + "jf-jpark-app-web-api/user/logout").openConnection();
        logout.setRequestProperty("Authorization", token);
        assertEquals(200, logout.getResponseCode());
        outcome[0] = null;
        UserInfoLoader.loadUserInfo(main, callback);
        HostSupport.until(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
        assertEquals("登录过期", HostSupport.toast());
        assertFalse(UserCache.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCrashRestartsTheAppFromItsLauncher() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);
        // The handler is called directly instead of by throwing, so the test thread keeps running
        // and can check the restart intent.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent restart = HostSupport.nextStarted();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
