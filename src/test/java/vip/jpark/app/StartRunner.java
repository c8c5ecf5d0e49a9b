/*
 * Walks the app's first start from the launcher to the main screen on Robolectric and saves a
 * picture of each step. The flow is launcher, then the consent dialog, then the guide, then the
 * main screen. It fails if the main screen has no container view.
 */
package vip.jpark.app;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.GuideActivity;
import vip.jpark.app.ui.LauncherActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start on the Robolectric host (README: `mvn -B test -Dtest=StartRunner`): the stand-in
 * backend, the server setting pointed at it, the launcher, consent, the guide and the main screen,
 * each screen written under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        // Started before any activity is built, and stopped in the finally block below.
        StubBackend backend = HostSupport.startBackend();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            HostSupport.idle(0);
            HostSupport.writeScreen("1-launcher", launcher);
            // The consent dialog is taken as the latest dialog shown, so it has to be the last one
            // the launcher opened.
            Dialog consent = ShadowDialog.getLatestDialog();
            HostSupport.writeScreen("2-consent", consent);
            HostSupport.click(consent.getWindow().getDecorView(), "同意");
            HostSupport.idle(1500);

            // The next activity started after consent is opened as the guide screen.
            GuideActivity guide = HostSupport.open(HostSupport.nextStarted());
            HostSupport.writeScreen("3-guide", guide);
            // Tapping the guide's last page is what starts the main screen read next.
            HostSupport.tapLastPage((ViewGroup) guide.findViewById(R.id.banner_guide_background));

            MainActivity main = HostSupport.open(HostSupport.nextStarted());
            HostSupport.idle(3000);
            HostSupport.writeScreen("4-main", main);
            assertNotNull(main.findViewById(R.id.container));
        } finally {
            // Stopping in finally frees the backend even when a step above throws.
            backend.stop();
        }
    }
}
