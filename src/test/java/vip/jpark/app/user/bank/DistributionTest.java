/*
 * Drives the My tab against a stub backend. The first test waits for the recommended-users list,
 * releases one user through its confirm dialog, checks the store, then opens the income screen.
 * The second test moves the start-date wheels to the last day of this month a year back and checks
 * the screen shows that date. Each test starts its own backend and keeps it in the field so that
 * tearDown can stop it and reset the host.
 */
package vip.jpark.app.user.bank;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.aftersale.MyTab;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;

/** Distribution from the My tab: the recommended users (one asked to be released) and the commission income. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * Must be set at the start of each test, because tearDown calls stop on it.
     */
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void listsRecommendedUsersReleasesOneAndShowsIncome() throws Exception {
        backend = HostSupport.startBackend();
        Activity main = MyTab.open(backend);
        Activity recommended = MyTab.tap(main, "我的推荐");
        // Waits for a seeded record time to appear, which shows the list has loaded from the
        // backend before its title is checked.
        HostSupport.until(() -> MyTab.text(recommended).contains("2024-02-01 10:00:00"));
        assertTrue(MyTab.text(recommended).contains("我的推荐"));

        assertTrue(HostSupport.click(recommended.getWindow().getDecorView(), "解除"));
        // The release asks for confirmation in a dialog, so the confirm button is looked for in
        // the newest dialog's window.
        assertTrue(HostSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        HostSupport.until(() -> MyTab.text(recommended).contains("待审核"));
        // In the store, the logged-in user's first distribution record now has status 2, which
        // goes with the under-review label on screen.
        assertTrue(backend.store().listOf("13800000001", "distribution").get(0).getAsJsonObject().get("status").getAsInt() == 2);

        Activity income = MyTab.tap(main, "我的收益");
        HostSupport.until(() -> MyTab.text(income).contains("JP2024040100001"));
        assertTrue(MyTab.text(income).contains("我的收入"));
    }

    @Test
    public void dateFilterOffersTheWholeMonthOfLastYear() throws Exception {
        backend = HostSupport.startBackend();
        Activity recommended = MyTab.tap(MyTab.open(backend), "我的推荐");
        assertTrue(HostSupport.tap(recommended.findViewById(R.id.startDateTv)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View year = dialog.findViewById(R.id.year);
        // One row is a fifth of the wheel's height, so a 500 px wheel gives a 100 px drag.
        drag(year, year.getHeight() / 5); // down a row: last year, this month
        // The drag is far longer than any month, so the day wheel runs to its final entry.
        drag(dialog.findViewById(R.id.day), -10000); // up to the last day
        assertTrue(HostSupport.click(dialog, "确定"));
        LocalDate lastYear = LocalDate.now().minusYears(1);
        // Year, zero-padded month and month length, so April gives a string that ends in .04.30.
        String shown = String.format("%d.%02d.%d", lastYear.getYear(), lastYear.getMonthValue(), lastYear.lengthOfMonth());
        assertTrue(shown, MyTab.text(recommended).contains(shown));
    }

    /** A finger drags the view by dy from its middle and holds still before it lets go (no fling). */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        // A second move to the same point 280 ms later leaves no recent motion, so the release at
        // 310 ms carries no fling speed and the wheel stops where it was dragged.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
