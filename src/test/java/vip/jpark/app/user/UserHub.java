package vip.jpark.app.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertTrue;

/** Logged in as the seed user 13800000001, on the main screen's "My" tab. */
abstract class UserHub {
    StubBackend backend;
    MainActivity main;

    @Before
    public void openHub() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        assertTrue(HostSupport.tap(main.findViewById(R.id.main_nav_bottom_my)));
        HostSupport.until(() -> HostSupport.text(main.getWindow().getDecorView()).contains("小珍"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /** Taps the control showing the word with a finger and opens the screen it starts. */
    static <A extends Activity> A press(Activity on, String word) throws Exception {
        return pressed(() -> HostSupport.click(root(on), word));
    }

    /** Taps the control (an icon or picture) with a finger and opens the screen it starts. */
    static <A extends Activity> A press(View control) throws Exception {
        return pressed(() -> HostSupport.tap(control));
    }

    private static <A extends Activity> A pressed(BooleanSupplier tap) throws Exception {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> tap.getAsBoolean() && (next[0] = HostSupport.nextStarted()) != null); // taps before the hub's data arrives start nothing
        return HostSupport.open(next[0]);
    }

    /** The data of a logged-in GET on the backend's app API (what the server now holds). */
    JsonElement api(String route) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "api/jf-jpark-app-web-api/" + route).openConnection();
        c.setRequestProperty("Authorization", UserCache.getInstance().getToken());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        }
    }

    /** The text of the latest toast (the app's toasts are custom views). */
    static String toast() {
        HostSupport.idle(0);
        return ShadowToast.getLatestToast() == null ? null : HostSupport.text(ShadowToast.getLatestToast().getView()).trim();
    }

    static String text(Activity a) {
        return HostSupport.text(a.getWindow().getDecorView());
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
