package vip.jpark.app.user.bank;

import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.order.Buyer;
import vip.jpark.app.user.ui.bank.WithdrawApplyActivity;
import vip.jpark.app.user.ui.withdraw.AccountFlowActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing from the account balance to a bound card, and the account flow that records it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class WithdrawTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void withdrawsToTheCardAndTheFlowShowsIt() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        Navigator.navigate("/module_user/withdraw_apply");
        WithdrawApplyActivity apply = HostSupport.open(Buyer.started(WithdrawApplyActivity.class));
        HostSupport.idle(2000);
        ((EditText) apply.findViewById(R.id.amountEt)).setText("100");
        apply.findViewById(R.id.submitTv).performClick();
        HostSupport.open(Buyer.started(WithdrawResultActivity.class));
        assertEquals("220.50", backend.store().userOfPhone("13800000001").get("accountBalance").getAsString());

        Navigator.navigate("/module_user/account_flow");
        AccountFlowActivity flow = HostSupport.open(Buyer.started(AccountFlowActivity.class));
        View root = flow.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("-100.00"));
        HostSupport.writeScreen("account-flow", flow);
    }
}
