package vip.jpark.app.user.bank;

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
import vip.jpark.app.user.ui.bank.WithDrawRecordActivity;


/** The withdrawal records, by state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class WithdrawRecordTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsTheWithdrawals() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        Buyer.call(backend, HostSupport.logIn(backend, "13800000001"), "user/applyWithdrawal?applyAmount=50&bankCardId=3201");
        Navigator.navigate("/module_user/withdraw_record");
        WithDrawRecordActivity records = HostSupport.open(Buyer.started(WithDrawRecordActivity.class));
        View root = records.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("50.00"));
        HostSupport.writeScreen("withdraw-records", records);
    }
}
