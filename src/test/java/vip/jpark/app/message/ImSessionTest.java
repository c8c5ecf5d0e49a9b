package vip.jpark.app.message;

import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The IM session at app start: a logged-in user's IM login, renewing a stale signature first. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void startLogsTheUserIntoImAfterRenewingAStaleSignature() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            HostSupport.startApp();
            HostSupport.logIn(backend, "13800000001");
            assertEquals("im1001", V2TIMManager.getInstance().getLoginUser());
            V2TIMManager.getInstance().logout(null); // the app process ends
            UserCache.getInstance().putString("im_user_sig", "").commit(); // and its signature is no longer valid

            HostSupport.startApp();
            HostSupport.until(() -> "im1001".equals(V2TIMManager.getInstance().getLoginUser()));
            assertFalse(UserCache.getInstance().getString("im_user_sig").isEmpty());
        } finally {
            backend.stop();
        }
    }
}
