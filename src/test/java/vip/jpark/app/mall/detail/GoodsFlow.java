package vip.jpark.app.mall.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertTrue;

/** Steps the goods, cart and order tests share: the detail of goods 101, its SKU dialog, started screens, toasts. */
public final class GoodsFlow {
    private GoodsFlow() {
    }

    public static GoodsDetailKtxActivity openDetail() throws Exception {
        while (HostSupport.nextStarted() != null) ; // the login screen the logged-out start asked for
        Navigator.openGoodsDetail(101L);
        GoodsDetailKtxActivity detail = HostSupport.open(HostSupport.nextStarted());
        View root = detail.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, "经典六爪钻石戒指 30分") != null);
        return detail;
    }

    /** Taps the button of the detail that shows the given word, picks 18K玫瑰金 12号 (or the given values) in the SKU dialog and confirms. */
    public static void pickSku(Activity detail, String button, String... values) throws InterruptedException {
        assertTrue(button, HostSupport.click(detail.getWindow().getDecorView(), button));
        pickSku(values);
    }

    static void pickSku(String... values) throws InterruptedException {
        HostSupport.idle(500);
        View sku = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String value : values.length > 0 ? values : new String[]{"18K玫瑰金", "12号"}) {
            assertTrue(value, HostSupport.click(sku, value));
        }
        HostSupport.settle(); // each pick reloads the detail, whose answer sets the cart badge: it lands before the add's
        assertTrue(HostSupport.click(sku, "确定"));
    }

    /** Buy now on the detail with the picked SKU, declining the recommended extras; returns the confirm screen's intent. */
    public static Intent buyNow(GoodsDetailKtxActivity detail) throws Exception {
        pickSku(detail, "立即购买");
        return declineExtras();
    }

    /** Declines the recommended extras offered after buy now; returns the confirm screen's intent. */
    public static Intent declineExtras() throws Exception {
        View[] cancel = new View[1];
        HostSupport.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tv_cancel) != null) cancel[0] = d.findViewById(R.id.tv_cancel);
            }
            return cancel[0] != null;
        });
        assertTrue(HostSupport.click(cancel[0].getRootView(), "取消"));
        return started();
    }

    /** Waits for the next screen the app starts. */
    public static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        return next[0];
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : HostSupport.text(toast.getView()).trim();
    }
}
