/*
 * Has the signed-in viewer 13800000001 enter room 钻石选购直播, wait until the follow mark is selected,
 * and tap it to reach ReportVideoActivity. One test enters a description, waits for the report
 * types from the backend and picks 直播卡顿 in the type dialog. It then checks that submit became
 * enabled and that submitting finishes the screen. The other test first adds a picture whose file
 * is deleted before upload, expects the 网络开小差了 toast, and still submits. Both go through
 * openReport, and each owns its backend.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.ReportVideoActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reporting a room: a follower's tap on the follow mark opens the report screen, which submits a typed report. */
@RunWith(RobolectricTestRunner.class)
public class ReportRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    /** A follower in the room taps the follow mark, which opens the report screen. */
    private static Activity openReport(StubBackend backend) throws Exception {
        MainActivity main = LiveHost.startApp(backend);
        LiveHost.logIn(backend, "13800000001");
        AudienceActivity room = LiveHost.enterRoom(main, "钻石选购直播");
        // The tap is made only once the mark shows selected, since the report screen is reached
        // from the mark of a room the viewer already follows.
        HostSupport.until(() -> room.findViewById(R.id.ivAttention).isSelected());
        assertTrue(HostSupport.tap(room.findViewById(R.id.ivAttention)));
        return HostSupport.open(LiveHost.awaitStarted());
    }

    @Test
    public void followerReportsRoom() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            Activity report = openReport(backend);
            assertEquals(ReportVideoActivity.class, report.getClass());
            // Checked before any input, so the later enabled check shows that the description and
            // the type enabled it.
            assertFalse(report.findViewById(R.id.tvSubmit).isEnabled()); // until a description and a type are given

            ((EditText) report.findViewById(R.id.etProblem)).setText("画面卡顿");
            // Report types load from the backend after the screen opens; waiting here gives the
            // type dialog opened next rows to pick from.
            HostSupport.until(() -> !((ReportVideoActivity) report).getTypeLists().isEmpty()); // the report types came
            assertTrue(HostSupport.tap(report.findViewById(R.id.tvProblemType))); // it shows 请选择
            // The newest dialog is the type picker that the tap just opened.
            View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(types, "直播卡顿") != null);
            LiveHost.tapRow(types, "直播卡顿");
            HostSupport.writeScreen("live_report", report);
            assertTrue(report.findViewById(R.id.tvSubmit).isEnabled());
            assertTrue(HostSupport.click(report.getWindow().getDecorView(), "提交"));
            // The screen finishing is the sign that the submit went through.
            HostSupport.until(report::isFinishing);
        } finally {
            backend.stop();
        }
    }

    /** A picture that fails to upload is told with a toast, and the report still goes in. */
    @Test
    public void failedPictureUploadKeepsReport() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            Activity report = openReport(backend);

            // addIv is looked up inside imageRv, the add cell of the picture grid.
            assertTrue(HostSupport.tap(report.findViewById(R.id.imageRv).findViewById(R.id.addIv)));
            assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
            // Runs pending main-looper work so the album request is in place before pickPicture
            // answers it.
            HostSupport.idle(0);
            // pickPicture returns the file it handed to the screen; delete returning true proves
            // the file existed, and with it gone the upload cannot read it.
            assertTrue(HostSupport.pickPicture(report, "lag.png").delete()); // gone before its upload starts
            // Each check first idles the looper 500 ms, giving the failing upload's callbacks time
            // to run before the toast is read.
            HostSupport.until(() -> { HostSupport.idle(500); return "网络开小差了".equals(HostSupport.toast()); });

            ((EditText) report.findViewById(R.id.etProblem)).setText("画面卡顿");
            HostSupport.until(() -> !((ReportVideoActivity) report).getTypeLists().isEmpty());
            assertTrue(HostSupport.tap(report.findViewById(R.id.tvProblemType)));
            LiveHost.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播卡顿");
            assertTrue(HostSupport.click(report.getWindow().getDecorView(), "提交"));
            HostSupport.until(report::isFinishing);
        } finally {
            backend.stop();
        }
    }
}
