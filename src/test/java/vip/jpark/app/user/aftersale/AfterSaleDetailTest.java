/*
 * Takes an after-sale through its approved stage. One is created for goods 101 with
 * MyTab.afterSale, set to status 6 on the stub backend, and then opened from the after-sale list.
 * The detail must show the return deadline and address. Filling in the courier and number then
 * moves the stored record to status 8 and the list row to 退货退款中. The test creates the backend
 * itself, and tearDown stops it.
 */
package vip.jpark.app.user.aftersale;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.order.Buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An approved after-sale opened from the list, and the return parcel's courier and number sent from its detail. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void approvedDetailTakesTheReturnShipping() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        String id = MyTab.afterSale(backend, 101);
        // Status 6 is what the list then shows as 审核通过.
        backend.store().setAfterSaleStatus(id, 6);

        Activity list = MyTab.tap(main, "售后服务");
        HostSupport.until(() -> MyTab.text(list).contains("审核通过"));
        assertTrue(HostSupport.click(list.getWindow().getDecorView(), "经典六爪钻石戒指 30分"));
        Activity detail = HostSupport.open(HostSupport.nextStarted());
        HostSupport.until(() -> MyTab.text(detail).contains("请在7天内按照下方地址寄回商品"));
        assertTrue(MyTab.text(detail).contains("上海市浦东新区世纪大道100号售后部"));
        assertTrue(HostSupport.seen(detail.findViewById(R.id.tv_address)));
        HostSupport.writeScreen("user-after-sale-detail", detail);

        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "填写物流单号"));
        Activity fill = HostSupport.open(HostSupport.nextStarted());
        View root = fill.getWindow().getDecorView();
        ((EditText) fill.findViewById(R.id.tv_name)).setText("顺丰");
        // Typing 顺丰 should offer 顺丰速运 as a match; the 300 ms idle lets that lookup run before the
        // polling starts.
        HostSupport.idle(300);
        HostSupport.until(() -> HostSupport.find(root, "顺丰速运") != null);
        assertTrue(HostSupport.click(root, "顺丰速运"));
        ((EditText) fill.findViewById(R.id.et_no)).setText("SF7001");
        assertTrue(HostSupport.click(root, "提交"));
        HostSupport.until(fill::isFinishing);

        JsonObject stored = backend.store().listOf("13800000001", "afterSales").get(0).getAsJsonObject();
        // Submitting moves the record from status 6 to 8.
        assertEquals(8, stored.get("status").getAsInt());
        assertEquals("顺丰速运 SF7001", stored.get("userExpressName").getAsString() + " " + stored.get("userExpressOrder").getAsString());
        // The list screen stays alive under the detail, so its rows update after the submit
        // without being reopened.
        HostSupport.until(() -> MyTab.text(list).contains("退货退款中"));
    }
}
