/*
 * Covers watching rooms: playback, a replay's share, seek and floating player, and a PC room. A
 * live room must play through FloatWindowManager's shared live view and show its viewer count. A
 * replay must share, seek from a product row, and move into LiveFloatService when the viewer
 * leaves, where the same view keeps playing. A room started by the anchor's token opens
 * PCLiveRoomActivity with its controls in view. Each test owns its backend.
 */
package vip.jpark.app.live;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.share.ShareDialog;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveFloatService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watching a room: a live-list row opens the viewer screen, whose player plays the room's stream. */
@RunWith(RobolectricTestRunner.class)
public class WatchRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void listRowOpensRoomAndPlays() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            AudienceActivity room = LiveHost.enterRoom(LiveHost.startApp(backend), "钻石选购直播");
            View root = room.getWindow().getDecorView();
            // The player lives in the FloatWindowManager singleton, the same view the float
            // service later attaches.
            HostSupport.until(() -> FloatWindowManager.getInstance().getLiveView().isPlaying());
            HostSupport.until(() -> HostSupport.find(root, "36人围观") != null); // 35 + this viewer on the room websocket
            HostSupport.writeScreen("live_room", room);
            assertNotNull(HostSupport.find(root, "钻石选购直播"));
        } finally {
            backend.stop();
        }
    }

    /** A replay from the live list: its recording plays, the room shares, a product seeks it, and leaving it floats the player. */
    @Test
    public void replayPlaysSharesSeeksAndFloats() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            AudienceActivity room = LiveHost.enterRoom(LiveHost.startApp(backend), "珍珠专场回放");
            FloatWindowManager floating = FloatWindowManager.getInstance();
            HostSupport.until(() -> floating.getLiveView().isPlaying());
            HostSupport.idle(100); // the room's first layout
            assertTrue(HostSupport.tap(room.findViewById(R.id.ivShare)));
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share instanceof ShareDialog && share.isShowing());
            // Back closes the share sheet, so the goods tap next reaches the room.
            share.onBackPressed();
            assertTrue(HostSupport.tap(room.findViewById(R.id.ivMoreGoods)));
            // Comparing against share ensures the dialog taken next is the new goods dialog, not
            // the closed share sheet.
            HostSupport.until(() -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog().isShowing());
            Dialog goods = ShadowDialog.getLatestDialog();
            HostSupport.reveal(goods.getWindow().getDecorView(), "流苏珍珠耳环");
            // The seek button is looked up inside the earrings' row.
            assertTrue(HostSupport.tap(HostSupport.row(goods.getWindow().getDecorView(), "流苏珍珠耳环").findViewById(R.id.ivSeek)));
            assertFalse(goods.isShowing()); // the replay went to where the anchor shows these earrings

            room.onBackPressed();
            // A one-element array lets the lambda keep the Intent it found.
            Intent[] start = new Intent[1];
            // Started services are only recorded, so the test takes the next one carrying DATA_KEY
            // and skips any others.
            HostSupport.until(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                    && start[0].hasExtra("DATA_KEY"));
            // Builds LiveFloatService from that Intent and runs onStartCommand with flags 0 and
            // startId 1, since Robolectric does not start it by itself.
            Robolectric.buildService(LiveFloatService.class, start[0]).create().startCommand(0, 1);
            // The same player must be attached and still playing after moving into the float
            // window.
            assertTrue(floating.isAttached());
            assertTrue(floating.getLiveView().isPlaying());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void pcRoomOpensLandscapeScreen() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13900002001");
            // Without this start, the same row opens the goods list, as in ShopInRoomTest; live,
            // it opens the landscape room.
            LiveHost.get(backend, "liveroom/startLiveRoom?roomId=802", token); // the anchor went live on the PC
            PCLiveRoomActivity room = LiveHost.enterRoom(main, "黄金", "黄金保值讲堂");
            HostSupport.until(() -> FloatWindowManager.getInstance().getLiveView().isPlaying());
            HostSupport.writeScreen("live_pc_room", room);
            assertNotNull(HostSupport.find(room.getWindow().getDecorView(), "黄金保值讲堂"));
            assertTrue(HostSupport.seen(HostSupport.find(room.getWindow().getDecorView(), "全屏"))); // the room's controls show
            assertTrue(HostSupport.seen(HostSupport.find(room.getWindow().getDecorView(), "发送消息"))); // down to the last, past the window
        } finally {
            backend.stop();
        }
    }
}
