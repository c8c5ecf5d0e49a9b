/*
 * Opens the gem-sending screen from the detail of custom order 8104 and types the courier. The
 * waybill is filled by opening the scanner screen from the scan button and typing into its form.
 * The scanner's result is passed back to the sending screen by hand, and the form is submitted.
 * The store's first gem of 8104 then holds an express record with the waybill, the courier and the
 * seeded consignee.
 */
package vip.jpark.app.user.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.order.custom.CustomDetailActivity;
import vip.jpark.app.user.ui.order.custom.GemSendActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending one's own gem for a custom order, from its detail: the courier and a scanned waybill number reach the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class GemSendTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void sentGemIsRecorded() throws Exception {
        backend = HostSupport.startBackend();
        CustomDetailActivity detail = CustomDetailTest.openDetail(backend, "8104", "寄送宝石");
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "寄送宝石"));
        GemSendActivity send = HostSupport.open(Buyer.started(GemSendActivity.class));
        View root = send.getWindow().getDecorView();
        // The receiving address appearing shows that the screen's data has loaded.
        HostSupport.until(() -> HostSupport.text(root).contains("水贝珠宝大厦8楼"));
        HostSupport.writeScreen("gem-send", send);

        ((EditText) send.findViewById(R.id.etCourierCompany)).setText("顺丰速运");
        assertTrue(HostSupport.tap(send.findViewById(R.id.scanCode)));
        // The scan button starts the scanner for a result; that intent is taken from the shadow
        // and opened here.
        Intent scan = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity scanner = HostSupport.open(scan);
        // The first view under android.R.id.content is treated as the scanner's form, and that
        // form's first child as the code field.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("SF1234567890"); // the code as the camera would read it
        assertTrue(HostSupport.click(scanner.getWindow().getDecorView(), "确定"));
        // Passes the scanner's result code and intent to the sending screen as a returned activity
        // result.
        shadowOf(send).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(HostSupport.click(root, "提交"));
        HostSupport.until(send::isFinishing);

        JsonObject gem = backend.store().order("8104").getAsJsonObject("customizeDto").getAsJsonObject("customizeStyleDto")
                .getAsJsonArray("customizeGemDtos").get(0).getAsJsonObject();
        JsonObject express = gem.getAsJsonArray("expressDtos").get(0).getAsJsonObject();
        assertEquals("SF1234567890", express.get("expressNo").getAsString());
        assertEquals("顺丰速运", express.get("expressCompany").getAsString());
        // The consignee comes from the seeded receiving address, not from anything typed in the
        // form.
        assertEquals("示例珠宝定制中心", express.get("consignee").getAsString());
    }
}
