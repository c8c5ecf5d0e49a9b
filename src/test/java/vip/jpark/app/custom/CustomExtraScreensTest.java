/*
 * Starts a StubBackend and the app without logging in. It opens the report screen through its
 * route, submits it, and expects a success toast and the screen finishing. It then opens the
 * introduction screen with an explicit intent and checks that its button starts a web page for the
 * customisation jump page.
 */
package vip.jpark.app.custom;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.custom.ui.IntroduceCustomActivity;
import vip.jpark.app.custom.ui.ReportActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report screen (through its route) and the customisation introduction. */
@RunWith(RobolectricTestRunner.class)
public class CustomExtraScreensTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void reportSubmitsAndIntroductionOpensTheDesignPage() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            // The route navigation shows up as the next started intent, and open launches it to
            // get the report activity.
            Navigator.navigate("/module_custom/report");
            ReportActivity report = HostSupport.open(HostSupport.nextStarted());
            assertTrue(HostSupport.click(report.getWindow().getDecorView(), "提交"));
            // Time is given for the submit to complete before the toast and finishing are checked.
            HostSupport.idle(1000);
            assertEquals("提交成功\n", HostSupport.text(ShadowToast.getLatestToast().getView()));
            assertTrue(report.isFinishing());

            // The introduction screen is opened with an explicit intent, not through a route.
            IntroduceCustomActivity intro = HostSupport.open(new Intent(main, IntroduceCustomActivity.class));
            assertTrue(HostSupport.click(intro.getWindow().getDecorView(), "定制"));
            Intent web = HostSupport.nextStarted();
            // Only the end of the URL is checked, so whatever host comes in front of the path is
            // not pinned by the test.
            assertTrue(web.getStringExtra("flag_url").endsWith("/jpark-uniapp/#/pages/jpark/customizedJump?comefrom=1"));
        } finally {
            backend.stop();
        }
    }
}
