package vip.jpark.app.user.aftersale;

import android.app.Activity;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;

/** The main screen's "My" tab, logged in as the seed user 13800000001; its entries open the screens they start. */
public final class MyTab {
    private MyTab() {
    }

    /** Starts the app, logs in and shows the "My" tab; returns the main screen. */
    public static MainActivity open(StubBackend backend) throws Exception {
        MainActivity main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        main.findViewById(R.id.main_nav_bottom_my).performClick();
        HostSupport.until(() -> HostSupport.text(main.getWindow().getDecorView()).contains("小珍"));
        return main;
    }

    /** Taps a view of a screen and opens the screen it starts. */
    public static <A extends Activity> A tap(Activity on, int id) throws Exception {
        on.findViewById(id).performClick();
        return HostSupport.open(HostSupport.nextStarted());
    }

    public static String text(Activity a) {
        return HostSupport.text(a.getWindow().getDecorView());
    }
}
