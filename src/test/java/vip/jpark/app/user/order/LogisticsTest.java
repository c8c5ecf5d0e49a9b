/*
 * Buys goods 101 as the first user, has the store mark the order paid and shipped, and taps the
 * logistics button in the order list. The first test waits for the trace and checks that it shows
 * the express id the store set. The second stops the backend first, so the trace cannot load, and
 * checks that the phone button leaves the screen open.
 */
package vip.jpark.app.user.order;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A shipped order's logistics trace, from the order list's button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LogisticsTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void showsTheTraceOfAShippedOrder() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String id = Buyer.buy(backend, HostSupport.logIn(backend, "13800000001"), 101);
        View list = Buyer.openShippedOrder(backend, id);

        assertTrue(HostSupport.click(list, "物流跟踪"));
        LogisticsActivity trace = HostSupport.open(Buyer.started(LogisticsActivity.class));
        View root = trace.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("快件已发往上海市，收件地址：世纪大道100号"));
        HostSupport.writeScreen("logistics", trace);
        // The express id is whatever the store assigned on shipping, so it is read back from the
        // store, not written into the test.
        assertTrue(HostSupport.text(root).contains(backend.store().order(id).get("expressId").getAsString()));
    }

    @Test
    public void phoneTapAfterAFailedLoadKeepsTheScreen() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        String id = Buyer.buy(backend, HostSupport.logIn(backend, "13800000001"), 101);
        View list = Buyer.openShippedOrder(backend, id);
        // Stopped after the list has loaded, so only the trace request fails.
        backend.stop(); // the network goes away: the trace cannot load

        assertTrue(HostSupport.click(list, "物流跟踪"));
        LogisticsActivity trace = HostSupport.open(Buyer.started(LogisticsActivity.class));
        // Lets the failed request finish before the phone button is tapped.
        HostSupport.settle();
        assertTrue(HostSupport.click(trace.getWindow().getDecorView(), "拨打电话"));
        assertFalse(trace.isFinishing());
    }
}
