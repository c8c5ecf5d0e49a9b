/*
 * Enters room 钻石选购直播 with no login and taps the share button. The newest dialog must be a showing
 * ShareDialog, and choosing 微信 in it must close the sheet.
 */
package vip.jpark.app.live;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.share.ShareDialog;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing a room: the room's share button opens the share sheet, whose WeChat choice shares the room. */
@RunWith(RobolectricTestRunner.class)
public class ShareRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void shareButtonOpensShareSheet() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            AudienceActivity room = LiveHost.enterRoom(LiveHost.startApp(backend), "钻石选购直播");
            // Waits for the like count 1280, so the share tap lands on a room that has loaded.
            HostSupport.until(() -> HostSupport.find(room.getWindow().getDecorView(), "1280") != null);
            assertTrue(HostSupport.tap(room.findViewById(R.id.ivShare)));
            // Lets posted work run, so the sheet is showing before the newest dialog is read.
            HostSupport.idle(0);
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share instanceof ShareDialog && share.isShowing());
            HostSupport.writeScreen("live_share", share);
            assertTrue(HostSupport.click(share.getWindow().getDecorView(), "微信")); // the room's mini-program card goes to WeChat
            // Runs pending work, so the sheet's dismissal has taken effect by the time isShowing
            // is read.
            HostSupport.idle(0);
            assertFalse(share.isShowing());
        } finally {
            backend.stop();
        }
    }
}
