/*
 * Drives LauncherActivity under Robolectric through its first-launch paths and checks what each
 * one leaves behind: the stored consent flag, the TabFragmentFactory entry in DataCache, and which
 * activity is started next. Agreeing leads through the guide to MainActivity. Declining finishes
 * the launcher with nothing stored or started. A stored consent with the guide already seen goes
 * straight to MainActivity. HostSupport.reset runs after every test so that state kept by the host
 * helpers does not carry into the next one.
 */
package vip.jpark.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.im.TabFragmentFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: the privacy consent gate, the guide and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * AppPrefs key for the guide flag. The read below defaults to true, so false shows up only
     * once something stores it, as passing the guide's last page does.
     */
    private static final String GUIDE_SHOWN = "3.3.29_isFirstLaunchApp";

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    /**
     * Reads the consent flag straight from PreferencesManager with false as its default, so a
     * fresh install reads as not consented.
     */
    private static boolean consentStored() {
        return PreferencesManager.peekInstance().getBoolean("app_is_show_v2", false, true);
    }

    /**
     * Lets pending work run, then takes the newest dialog Robolectric has seen and requires it to
     * be showing. Every test that uses this expects the consent dialog to be up right after setup.
     */
    private static Dialog consentOf(LauncherActivity launcher) {
        HostSupport.idle(0);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
        return consent;
    }

    @Test
    public void agreeingStoresConsentStartsModulesAndOpensGuideThenMain() throws Exception {
        // The stub backend is started only for the agree path, since that path goes on to the
        // guide and the main screen. The finally block stops it even when an assertion fails.
        StubBackend backend = HostSupport.startBackend();
        try {
            agreeAndGoThroughGuide();
        } finally {
            backend.stop();
        }
    }

    private void agreeAndGoThroughGuide() throws Exception {
        // Before consent the factory is absent from DataCache, so the later non-null check shows
        // that agreeing is what registers it.
        assertNull(DataCache.getInstance().get(TabFragmentFactory.class));
        Dialog consent = consentOf(Robolectric.buildActivity(LauncherActivity.class).setup().get());

        assertTrue(HostSupport.click(consent.getWindow().getDecorView(), "同意"));
        assertTrue(consentStored());
        assertNotNull(DataCache.getInstance().get(TabFragmentFactory.class));
        // Nothing is started right after agreeing. The guide's intent only appears after
        // idle(1000), so the launcher waits before it moves on.
        assertNull(HostSupport.nextStarted());
        HostSupport.idle(1000);

        Intent guide = HostSupport.nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideScreen = HostSupport.open(guide);
        // Tapping through to the last page of the guide's banner ends the guide. That both stores
        // the seen flag and starts MainActivity, which is read next.
        HostSupport.tapLastPage((ViewGroup) guideScreen.findViewById(R.id.banner_guide_background));
        assertFalse(AppPrefs.getInstance().getBoolean(GUIDE_SHOWN, true));

        MainActivity main = HostSupport.open(HostSupport.nextStarted());
        assertNotNull(main.findViewById(R.id.container));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_nav_bottom_home_img).getVisibility());
    }

    @Test
    public void decliningClosesAndStartsNothing() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog consent = consentOf(launcher);
        assertTrue(HostSupport.click(consent.getWindow().getDecorView(), "不同意"));
        // A long idle gives any delayed start time to run, so the null from nextStarted means
        // nothing was scheduled at all, not merely not yet.
        HostSupport.idle(5000);

        assertTrue(launcher.isFinishing());
        assertFalse(consentStored());
        assertNull(DataCache.getInstance().get(TabFragmentFactory.class));
        assertNull(HostSupport.nextStarted());
    }

    @Test
    public void storedConsentSkipsTheDialogAndTheSeenGuide() {
        // Both flags are written before the launcher is built, so it sees consent given and the
        // guide marked as seen (false).
        PreferencesManager.peekInstance().editPersistent().putBoolean("app_is_show_v2", true).commit();
        AppPrefs.getInstance().putBoolean(GUIDE_SHOWN, false).commit();
        // Keeps whatever dialog an earlier step left as the latest one. An unchanged reference
        // afterwards shows this launch opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        HostSupport.idle(3000);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), HostSupport.nextStarted().getComponent().getClassName());
    }
}
