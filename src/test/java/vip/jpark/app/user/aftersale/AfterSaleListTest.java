/*
 * Lists the seed user's after-sales from the My tab's 售后服务 entry and cancels one from its row. An
 * application for goods 101 is made through the API first, so the list shows it as 审核中. Confirming
 * 取消申请 must change the row to 已取消 and the stored status to 14.
 */
package vip.jpark.app.user.aftersale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.ui.aftersale.view.CustomerServiceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "My" tab's after-sale entry: the user's after-sale records, and one cancelled from its row. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleListTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsRecordsAndCancelsAnApplication() throws Exception {
        backend = HostSupport.startBackend();
        MainActivity main = MyTab.open(backend);
        MyTab.afterSale(backend, 101);

        CustomerServiceActivity list = MyTab.tap(main, "售后服务");
        HostSupport.until(() -> MyTab.text(list).contains("经典六爪钻石戒指 30分") && MyTab.text(list).contains("审核中"));
        HostSupport.writeScreen("after-sale-list", list);

        // Cancelling takes the 确认 in the dialog that follows the row's button.
        assertTrue(HostSupport.click(list.getWindow().getDecorView(), "取消申请"));
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        HostSupport.until(() -> MyTab.text(list).contains("已取消"));
        // 14 is the stored status that the list shows as 已取消.
        assertEquals(14, backend.store().listOf("13800000001", "afterSales").get(0).getAsJsonObject().get("status").getAsInt());
    }
}
