package vip.jpark.app.user.aftersale;

import android.app.Activity;

import java.net.URLEncoder;

import backend.StubBackend;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.order.Buyer;

import static org.junit.Assert.assertTrue;

/** The main screen's "My" tab, logged in as the seed user 13800000001; its entries open the screens they start. */
public final class MyTab {
    private MyTab() {
    }

    /** Starts the app, logs in and shows the "My" tab; returns the main screen. */
    public static MainActivity open(StubBackend backend) throws Exception {
        MainActivity main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
        assertTrue(HostSupport.click(main.getWindow().getDecorView(), "我的"));
        HostSupport.until(() -> HostSupport.text(main.getWindow().getDecorView()).contains("小珍"));
        return main;
    }

    /** Taps the control that shows the word on a screen, as a finger does, and opens the screen it starts. */
    public static <A extends Activity> A tap(Activity on, String word) throws Exception {
        assertTrue(word, HostSupport.click(on.getWindow().getDecorView(), word));
        return HostSupport.open(HostSupport.nextStarted());
    }

    /** Taps an icon of a screen, as a finger does, and opens the screen it starts. */
    public static <A extends Activity> A tap(Activity on, int id) throws Exception {
        assertTrue(HostSupport.tap(on.findViewById(id)));
        return HostSupport.open(HostSupport.nextStarted());
    }

    /** A paid order of one goods with an after-sale applied for by the logged-in user; returns the after-sale id. */
    public static String afterSale(StubBackend backend, int goodsId) throws Exception {
        String token = UserCache.getInstance().getToken();
        String order = Buyer.buy(backend, token, goodsId);
        backend.store().markPaid(order);
        String line = backend.store().order(order).getAsJsonArray("lines").get(0).getAsJsonObject().get("lineId").getAsString();
        return Buyer.call(backend, token, "afterSale/applyAfterSale?orderHeadId=" + order + "&orderLineId=" + line
                + "&reasonName=" + URLEncoder.encode("不想要了", "UTF-8")).getAsJsonObject().get("id").getAsString();
    }

    public static String text(Activity a) {
        return HostSupport.text(a.getWindow().getDecorView());
    }
}
