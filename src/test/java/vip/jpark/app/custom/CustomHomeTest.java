/*
 * Drives the customisation tab and its entrance screen against a backend that each test starts,
 * and checks which screen every tap opens by reading the next started intent. The helpers share
 * one pattern: tapFirst taps a list's first row, started() consumes one started intent,
 * openEntrance logs in and opens the entrance through the registered module entry, and refreshes
 * checks the pull-to-refresh header. Every test stops its backend in finally. tearDown resets the
 * static state the app leaves behind, so the next test's Application starts fresh.
 */
package vip.jpark.app.custom;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.custom.dialog.StatementDialog;
import vip.jpark.app.custom.ui.CustomByActivity;
import vip.jpark.app.custom.ui.CustomEntranceActivity;
import vip.jpark.app.custom.ui.DesignerListActivity;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.im.ModuleEntry;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The customisation home: its tab's ads lead to customising or to the designers; the entrance asks for login. */
@RunWith(RobolectricTestRunner.class)
public class CustomHomeTest {

    /**
     * reset first settles this test's outstanding network calls, so late answers land in this test
     * and not in the next one, and then clears the singletons.
     */
    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /**
     * Consumes one started intent. If no screen was started since the last read, nextStarted gives
     * null and getComponent throws.
     */
    private static String started() {
        return HostSupport.nextStarted().getComponent().getClassName();
    }

    /**
     * Needs the row at adapter position 0 to be laid out already, or the view holder is null. tap
     * reaches the row only if part of it shows on screen.
     */
    private static void tapFirst(MainActivity main, int list) {
        RecyclerView rv = main.findViewById(list);
        assertTrue(HostSupport.tap(rv.findViewHolderForAdapterPosition(0).itemView));
    }

    /** Pulls the page to refresh: its header spins, then closes once the refresh ends. */
    private static void refreshes(View refresh) throws InterruptedException {
        // The drag starts at the middle and goes 300 px down in four 75 px moves. The header must
        // already show its refreshing text right after the release.
        HostSupport.pullDown(refresh);
        assertTrue(HostSupport.text(refresh).contains("正在刷新..."));
        // until fails after 20 s if the header never returns to its pull prompt, that is, if the
        // refresh never ends.
        HostSupport.until(() -> HostSupport.find(refresh, "下拉可以刷新") != null);
    }

    /** Opens the customisation entrance as the tab's module entry does, for a signed-in user, once its adverts show. */
    private static CustomEntranceActivity openEntrance(StubBackend backend, MainActivity main) throws Exception {
        // Logging in comes first: while logged out, the module entry starts the login screen
        // instead, as the first test checks.
        HostSupport.logIn(backend, "13800000001");
        DataCache.getInstance().get(ModuleEntry.class).open(main, null);
        CustomEntranceActivity entrance = HostSupport.open(HostSupport.nextStarted());
        // Waits for both advert rows to be bound, so callers can tap position 0 straight away.
        HostSupport.until(() -> ((RecyclerView) entrance.findViewById(R.id.diyCustom)).getAdapter().getItemCount() == 2);
        return entrance;
    }

    @Test
    public void tabAdsOpenCustomiseAndDesignersEntranceShowsBannersAndFlow() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            assertTrue(HostSupport.click(main.findViewById(R.id.container_bottom), "定制"));
            HostSupport.idle(0);
            // Waits for exactly one designer row in the middle list and at least one row in the
            // process list. Earlier taps would find no view holder.
            HostSupport.until(() -> ((RecyclerView) main.findViewById(R.id.rv_middle)).getChildCount() == 1
                    && ((RecyclerView) main.findViewById(R.id.rv_process)).getChildCount() > 0); // both lists load on their own
            // While logged out, the process row leads to the login screen rather than to
            // customising.
            tapFirst(main, R.id.rv_process);
            assertEquals(LoginActivity.class.getName(), started());
            ModuleEntry entry = DataCache.getInstance().get(ModuleEntry.class);
            // The module entry makes the same login check as the row.
            entry.open(main, null);
            assertEquals(LoginActivity.class.getName(), started());

            HostSupport.logIn(backend, "13800000001");
            // Now logged in, the same row starts customising.
            tapFirst(main, R.id.rv_process);
            Intent custom = HostSupport.nextStarted();
            assertEquals(CustomByActivity.class.getName(), custom.getComponent().getClassName());
            // getIntExtra falls back to 0, so reading 1 proves the type extra was set.
            assertEquals(1, custom.getIntExtra("_typeKEY", 0));
            tapFirst(main, R.id.rv_middle);
            assertEquals(DesignerListActivity.class.getName(), started());

            entry.open(main, null);
            CustomEntranceActivity entrance = HostSupport.open(HostSupport.nextStarted());
            // The banner pager is the banner view's first child. Its adapter is absent until
            // banners load, hence the null check before the count of 2.
            ViewPager banners = (ViewPager) ((android.view.ViewGroup) entrance.findViewById(R.id.bannerViewPager)).getChildAt(0);
            HostSupport.until(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 2);
            HostSupport.until(() -> ((RecyclerView) entrance.findViewById(R.id.diyCustom)).getAdapter().getItemCount() == 2);
            assertTrue(HostSupport.tap(entrance.findViewById(R.id.ivRight))); // the designers' picture
            assertEquals(DesignerListActivity.class.getName(), started());
            // The click is retried inside until because the 定制流程 label may not be reachable yet.
            // The loop ends only when the latest dialog is a StatementDialog.
            HostSupport.until(() -> HostSupport.click(entrance.getWindow().getDecorView(), "定制流程")
                    && ShadowDialog.getLatestDialog() instanceof StatementDialog);
            Dialog flow = ShadowDialog.getLatestDialog();
            HostSupport.until(() -> HostSupport.text(flow.getWindow().getDecorView()).contains("提交需求 → 设计师报价"));
        } finally {
            // Stopping in finally frees the backend even when an assertion above fails.
            backend.stop();
        }
    }

    @Test
    public void advertLinkWithoutQueryIsTaggedAfterAQuestionMark() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            CustomEntranceActivity entrance = openEntrance(backend, HostSupport.startApp());
            // Edits the adapter's data in place before the tap, so the tap handler reads this
            // path.
            entrance.getImgAdapter().getData().get(0).path = backend.baseUrl() + "h5/diy"; // an advert whose link has no query
            RecyclerView ads = entrance.findViewById(R.id.diyCustom);
            assertTrue(HostSupport.tap(ads.findViewHolderForAdapterPosition(0).itemView));
            // With no query in the link, comefrom=3 follows a question mark: base + "h5/diy"
            // becomes base + "h5/diy?comefrom=3".
            assertEquals(backend.baseUrl() + "h5/diy?comefrom=3", HostSupport.nextStarted().getStringExtra("flag_url"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void pullToRefreshEndsOnTheTabAndTheEntrance() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = HostSupport.startApp();
            assertTrue(HostSupport.click(main.findViewById(R.id.container_bottom), "定制"));
            HostSupport.until(() -> ((RecyclerView) main.findViewById(R.id.rv_process)).getChildCount() > 0);
            // Climbs from the process list through its parents to the first SmartRefreshLayout.
            // The list is expected to sit inside one.
            View tab = main.findViewById(R.id.rv_process);
            while (!(tab instanceof SmartRefreshLayout)) tab = (View) tab.getParent();
            refreshes(tab);
            // The entrance opens only after the tab's refresh has ended, and its own refreshLayout
            // is pulled the same way.
            refreshes(openEntrance(backend, main).findViewById(R.id.refreshLayout));
        } finally {
            backend.stop();
        }
    }
}
