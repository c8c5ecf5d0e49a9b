/*
 * Checks the update offer against the latest release set on the backend. In the first test the
 * installed version is older. The offer dialog has to appear and record LAST_APP_UPDATE_TIME.
 * Pressing update asks for the two storage permissions; once they are granted, the APK is
 * downloaded to external storage and an install intent starts. In the second test the installed
 * version name equals the latest. No offer shows, nothing is recorded, and settings shows the
 * version without the new badge.
 */
package vip.jpark.app.baseui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.StubBackend;
import vip.jpark.app.baseui.dialog.UpdateVersionDialog;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.setting.SettingsActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer release on the server: the main screen offers it, downloads the APK and asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void newerReleaseIsDownloadedThenHandedToTheInstaller() throws Exception {
        backend = HostSupport.startBackend();
        backend.store().setLatestVersion("3.4.0", false);
        HostSupport.startApp();
        Dialog[] shown = new Dialog[1];
        // Polls the shown dialogs until an UpdateVersionDialog is among them. The one-element
        // array lets the lambda hand the dialog out.
        HostSupport.until(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof UpdateVersionDialog).findFirst().orElse(null)) != null);
        Dialog offer = shown[0];
        assertTrue(offer.isShowing());
        assertTrue(AppPrefs.getInstance().getLong("LAST_APP_UPDATE_TIME") > 0); // the next launch waits 3 days from it
        while (HostSupport.nextStarted() != null) ;

        // External storage is marked as mounted before the download begins.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(HostSupport.click(offer.getWindow().getDecorView(), "更新"));
        // the system's permission dialog: the user allows the storage permissions the app asks for
        Intent ask = HostSupport.nextStarted();
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The app must ask for exactly these two permissions, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The dialog's context is a ContextWrapper around the activity, so the permission result
        // is delivered to that activity.
        shadowOf((Activity) ((ContextWrapper) offer.getContext()).getBaseContext()).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        Intent[] install = new Intent[1];
        // Waits for the intent started after the download, which must be the installer's view
        // intent for an APK.
        HostSupport.until(() -> (install[0] = HostSupport.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File[] apks = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".apk"));
        // Exactly one .apk file may exist. The message lists what was found if the count is wrong.
        assertEquals(Arrays.toString(apks), 1, apks.length);
        // The saved file must match, byte for byte, what the backend serves for version 3.4.0.
        assertArrayEquals(new java.net.URL(backend.baseUrl() + "files/app/jpark-3.4.0.apk").openStream().readAllBytes(), Files.readAllBytes(apks[0].toPath()));
    }

    @Test
    public void theInstalledReleaseIsNotOfferedAgain() throws Exception {
        backend = HostSupport.startBackend();
        backend.store().setLatestVersion("3.4.0", false);
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Makes the installed version name equal the latest release on the backend.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "3.4.0"; // the user runs 3.4.0
        Activity main = HostSupport.startApp();
        HostSupport.settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdateVersionDialog));
        // 0 means the offer time was never recorded.
        assertEquals(0, AppPrefs.getInstance().getLong("LAST_APP_UPDATE_TIME"));

        SettingsActivity settings = HostSupport.open(new Intent(main, SettingsActivity.class));
        HostSupport.settle();
        assertTrue(HostSupport.text(settings.getWindow().getDecorView()).contains("版本号3.4.0"));
        assertEquals(View.GONE, settings.findViewById(vip.jpark.app.user.ViewIds.tv_new).getVisibility()); // no "new" badge
    }
}
