/*
 * Opens the withdraw screen from the My tab and waits for the default card's bank name. A
 * withdrawal of 500 against a 320.50 balance is refused with a toast; a withdrawal of 100 then
 * goes to the result screen. The store's balance drops to 220.50 (320.50 − 100), and the account
 * flow, reached from a newly opened withdraw screen, shows the −100.00 entry.
 */
package vip.jpark.app.user.bank;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.aftersale.MyTab;
import vip.jpark.app.user.ui.withdraw.AccountFlowActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing from the balance to the default bank card, then the withdrawal in the account flow. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void withdrawsToTheDefaultCardAndShowsItInTheFlow() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        Activity apply = MyTab.tap(main, "提现");
        HostSupport.until(() -> MyTab.text(apply).contains("招商银行"));
        assertTrue(MyTab.text(apply).contains("剩余账额：320.50"));

        ((EditText) apply.findViewById(R.id.amountEt)).setText("500");
        assertTrue(HostSupport.click(apply.getWindow().getDecorView(), "确认提现"));
        // The toast is read straight after the click with no wait, so the refusal has to appear
        // while the click is handled.
        assertEquals("提现金额超过剩余提现金额", HostSupport.toast());
        ((EditText) apply.findViewById(R.id.amountEt)).setText("100");
        assertTrue(HostSupport.click(apply.getWindow().getDecorView(), "确认提现"));
        // The apply screen finishing shows that the backend accepted the withdrawal.
        HostSupport.until(apply::isFinishing);
        assertEquals(WithdrawResultActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
        assertEquals("220.50", backend.store().userOfPhone("13800000001").get("accountBalance").getAsString());

        // The first apply screen has finished, so the withdraw entry is tapped again and its
        // account-detail entry opens the flow.
        AccountFlowActivity flow = MyTab.tap(MyTab.tap(main, "提现"), "账户明细");
        HostSupport.until(() -> MyTab.text(flow).contains("-100.00"));
        assertTrue(MyTab.text(flow).contains("提现申请"));
    }
}
