package vip.jpark.app.mall.detail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons and activities on the goods detail: the coupon row opens the coupon dialog, a tap claims one; the activity row picks the SKU's activity. */
@RunWith(RobolectricTestRunner.class)
public class DetailCouponTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void claimCouponFromTheDetail() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000002");
        while (HostSupport.nextStarted() != null) ;
        Navigator.openGoodsDetail(105L); // its shop activity offers coupons, so the detail shows the coupon row
        GoodsDetailKtxActivity detail = HostSupport.open(HostSupport.nextStarted());
        HostSupport.settle(); // the goods has loaded: a tap before that knows no shop to ask for coupons, and shows nothing
        HostSupport.until(() -> HostSupport.click(detail.getWindow().getDecorView(), "领取"));
        ViewGroup[] lists = new ViewGroup[1];
        HostSupport.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.recyclerView) != null) lists[0] = d.findViewById(R.id.recyclerView);
            }
            return lists[0] != null && HostSupport.find(lists[0], "满1000减100") != null;
        });
        ViewGroup list = lists[0];
        View row = HostSupport.find(list, "满1000减100");
        while (row.getParent() != list) row = (View) row.getParent();
        assertTrue(HostSupport.click(row, "立即领取"));
        HostSupport.until(() -> backend.store().listOf("13800000002", "coupons").size() == 1);
        assertEquals("CP100", backend.store().listOf("13800000002", "coupons").get(0).getAsJsonObject().get("serialNo").getAsString());
        View claimed = row;
        HostSupport.until(() -> HostSupport.find(claimed, "领取成功") != null);
    }
}
