package vip.jpark.app.user;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;

/** Logged in as the seed user 13800000001, on the main screen's "My" tab. */
abstract class UserHub {
    StubBackend backend;
    MainActivity main;

    @Before
    public void openHub() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        main.findViewById(R.id.main_nav_bottom_my).performClick();
        HostSupport.until(() -> HostSupport.text(main.getWindow().getDecorView()).contains("小珍"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /** Taps a view of the hub (or of the given screen) and opens the screen it starts. */
    static <A extends Activity> A tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        return HostSupport.open(HostSupport.nextStarted());
    }

    <A extends Activity> A tap(int id) throws Exception {
        return tap(main, id);
    }

    /** Clicks the list row (the nearest ancestor with a click listener) that shows the text. */
    static void clickRow(View root, String text) {
        View v = HostSupport.find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static String text(Activity a) {
        return HostSupport.text(a.getWindow().getDecorView());
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
