/*
 * Places a withdrawal of 50 to card 3201 directly through the backend, using the logged-in user's
 * token. It then opens the withdraw records and waits until one row shows the amount, a time and
 * the under-review state on consecutive lines.
 */
package vip.jpark.app.user.bank;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.aftersale.MyTab;
import vip.jpark.app.user.order.Buyer;

/** The My tab's withdraw records: a withdrawal under review on the "all" page. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsAWithdrawalUnderReview() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        Buyer.call(backend, UserCache.getInstance().getToken(), "user/applyWithdrawal?applyAmount=50&bankCardId=3201");

        // The (?s) flag lets .* cross line breaks, so the row may sit anywhere in the screen text;
        // the time line accepts digits, dashes, colons and spaces.
        Activity records = MyTab.tap(main, "提现记录");
        // a row: amount, time, state
        HostSupport.until(() -> MyTab.text(records).matches("(?s).*\n50\\.00\n[-0-9: ]+\n审核中\n.*"));
    }
}
