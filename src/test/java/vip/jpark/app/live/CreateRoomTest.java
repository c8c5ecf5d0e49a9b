package vip.jpark.app.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import vip.jpark.app.live.ui.CreateLiveRoomActivity;
import vip.jpark.app.live.ui.LiveProductChooseActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a room: title, category, goods from the goods chooser and a start option; no application without a cover. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void applicationTakesChoicesAndNeedsCover() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13900002001");
            LiveHost.navigator().openPageForResult(main, null, 0); // what the web pages' bridge calls
            CreateLiveRoomActivity create = HostSupport.open(HostSupport.nextStarted());
            ((EditText) create.findViewById(R.id.et_title)).setText("彩宝鉴赏");
            create.findViewById(R.id.et_category).performClick();
            pick("彩宝");

            create.findViewById(R.id.et_product).performClick();
            Intent choose = LiveHost.awaitStarted();
            LiveProductChooseActivity products = HostSupport.open(choose);
            assertEquals(LiveProductChooseActivity.class, products.getClass());
            View list = products.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(list, "经典六爪钻石戒指 30分") != null);
            LiveHost.tapRow(list, "经典六爪钻石戒指 30分");
            products.findViewById(R.id.confirmTv).performClick();
            shadowOf(create).receiveResult(choose, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());

            create.findViewById(R.id.et_option).performClick();
            pick("自由开播");

            // The cover goes up through the served Qiniu SDK, which looks its upload host up at uc.qbox.me: not
            // reachable from the host, so the application stops at its cover check and creates nothing.
            create.findViewById(R.id.tv_action).performClick();
            HostSupport.idle(1000);
            assertFalse(create.isFinishing());
            assertFalse(LiveHost.get(backend, "liveroom/getOwerLiveRoom", token).toString().contains("彩宝鉴赏"));
            assertTrue(HostSupport.find(create.getWindow().getDecorView(), "经典六爪钻石戒指 30分") != null);
        } finally {
            backend.stop();
        }
    }

    private static void pick(String name) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        HostSupport.until(() -> HostSupport.find(dialog.getWindow().getDecorView(), name) != null);
        LiveHost.tapRow(dialog.getWindow().getDecorView(), name);
    }
}
