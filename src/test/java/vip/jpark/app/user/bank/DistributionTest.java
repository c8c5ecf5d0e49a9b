package vip.jpark.app.user.bank;

import android.os.Bundle;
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
import vip.jpark.app.user.ui.bank.DisManageActivity;

/** Distribution: the users one recommended, and the income from them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DistributionTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    private View open(String type, String shows) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Navigator.navigate("/module_user/my_recommend", bundle);
        View root = HostSupport.open(Buyer.started(DisManageActivity.class)).getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains(shows));
        return root;
    }

    @Test
    public void showsRecommendedUsersAndIncome() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        HostSupport.writeScreen("distribution-users", open("1", "139****1102"));
        HostSupport.writeScreen("distribution-income", open("0", "JP2024050100002"));
    }
}
