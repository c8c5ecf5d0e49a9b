/*
 * Opens custom order 8103, whose detail shows the under-review state, and goes to its design
 * drafts. It selects the draft labelled 复稿 and confirms. The store then shows customize status 3
 * and p2 as the chosen production.
 */
package vip.jpark.app.user.order;

import android.view.View;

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
import vip.jpark.app.user.ui.order.custom.OnlineDesignActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The designer's drafts of an online-design order, opened from its detail: the chosen draft is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OnlineDesignTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void chosenDraftIsConfirmed() throws Exception {
        backend = HostSupport.startBackend();
        CustomDetailActivity detail = CustomDetailTest.openDetail(backend, "8103", "审核中");
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "设计详情"));
        OnlineDesignActivity design = HostSupport.open(Buyer.started(OnlineDesignActivity.class));
        View root = design.getWindow().getDecorView();
        // Waits until the draft label exists, which means the drafts have loaded.
        HostSupport.until(() -> HostSupport.find(root, "复稿") != null);
        HostSupport.writeScreen("online-design", design);

        // The select icon is looked up inside the label's parent, so it belongs to that draft's
        // row.
        assertTrue(HostSupport.tap(((View) HostSupport.find(root, "复稿").getParent()).findViewById(R.id.selectIv)));
        assertTrue(HostSupport.click(root, "确认"));
        // The screen closes once the confirm has gone through, and only then is the store read.
        HostSupport.until(design::isFinishing);
        JsonObject dto = backend.store().order("8103").getAsJsonObject("customizeDto");
        assertEquals(3, dto.get("status").getAsInt());
        assertEquals("p2", dto.getAsJsonObject("customizeStyleDto").getAsJsonObject("customizeStyleDesignDto").get("productionId").getAsString());
    }
}
