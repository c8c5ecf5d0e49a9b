package vip.jpark.app.user;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "My" tab: login first, then the hub with the user's data. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void myTabAsksForLoginThenShowsTheHub() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            main.findViewById(R.id.main_nav_bottom_my).performClick();
            assertEquals(LoginActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
            HostSupport.logIn(backend, "13800000001");
            main.findViewById(R.id.main_nav_bottom_my).performClick();
            View root = main.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.text(root).contains("小珍") && HostSupport.text(root).contains("2500"));
            assertTrue(HostSupport.text(root).contains("13800000001"));
        } finally {
            backend.stop();
        }
    }
}
