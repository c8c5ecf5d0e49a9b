package vip.jpark.app.user.aftersale;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.order.Buyer;
import vip.jpark.app.user.ui.aftersale.view.CusServiceDetailActivity;
import vip.jpark.app.user.ui.aftersale.view.CustomerServiceActivity;

import static org.junit.Assert.assertTrue;

/** An after-sale's detail, opened from its row in the after-sale list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class AfterSaleDetailTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void showsTheApplication() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000001");
        String id = Buyer.buy(backend, token, 102);
        backend.store().markPaid(id);
        String line = backend.store().order(id).getAsJsonArray("lines").get(0).getAsJsonObject().get("lineId").getAsString();
        Buyer.call(backend, token, "afterSale/applyAfterSale?reasonName=%E5%B0%BA%E5%AF%B8%E4%B8%8D%E5%90%88%E9%80%82&orderHeadId=" + id + "&orderLineId=" + line);

        Navigator.navigate("/module_user/after_sale");
        CustomerServiceActivity list = HostSupport.open(Buyer.started(CustomerServiceActivity.class));
        View root = list.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("简约素圈黄金戒指"));
        Buyer.tapRow(root, "简约素圈黄金戒指");
        CusServiceDetailActivity detail = HostSupport.open(Buyer.started(CusServiceDetailActivity.class));
        View shown = detail.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(shown).contains("尺寸不合适"));
        HostSupport.writeScreen("after-sale-detail", detail);
        assertTrue(HostSupport.text(shown).contains("1280.00"));
    }
}
