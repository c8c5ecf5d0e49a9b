package vip.jpark.app.user.bank;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.aftersale.MyTab;

import static org.junit.Assert.assertTrue;

/** Distribution from the My tab: the recommended users (one asked to be released) and the commission income. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsRecommendedUsersReleasesOneAndShowsIncome() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        Activity recommended = MyTab.tap(main, "我的推荐");
        HostSupport.until(() -> MyTab.text(recommended).contains("2024-02-01 10:00:00"));
        assertTrue(MyTab.text(recommended).contains("我的推荐"));

        assertTrue(HostSupport.click(recommended.getWindow().getDecorView(), "解除"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        HostSupport.until(() -> MyTab.text(recommended).contains("待审核"));
        assertTrue(backend.store().listOf("13800000001", "distribution").get(0).getAsJsonObject().get("status").getAsInt() == 2);

        Activity income = MyTab.tap(main, "我的收益");
        HostSupport.until(() -> MyTab.text(income).contains("JP2024040100001"));
        assertTrue(MyTab.text(income).contains("我的收入"));
    }
}
