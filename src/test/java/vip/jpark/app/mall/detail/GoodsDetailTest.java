/*
 * Opens the goods detail through the app's own entry points, with a logged-in user, and checks its
 * text, rich description and photos. It also checks adding a SKU to the cart and buying now as a
 * plain goods, as a flash sale and by opening a red-pack group. Each purchase ends on the
 * confirm-order screen with the expected price. Screens started by the app are taken from the
 * recorded intents and opened by the test.
 */
package vip.jpark.app.mall.detail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.common.uitls.RouteUtils;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.ui.ConfirmOrderActivity;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The goods detail screen, opened the way the app opens it, and what it does with its goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    private StubBackend backend;
    /**
     * Kept from startApp as the context open() passes when it routes to a detail.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        main = HostSupport.startApp();
        HostSupport.logIn(backend, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // The backend is stopped before the host is reset, after every test.
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void detailShowsTheGoods() throws Exception {
        GoodsDetailKtxActivity detail = GoodsFlow.openDetail();
        String text = HostSupport.text(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("南非钻石 · 六爪镶嵌 · 附国检证书"));
        assertTrue(text, text.contains("¥3999.00"));
        // The rich-text description, parsed by HtmlSpanner, with its picture from the server.
        TextView description = detail.findViewById(R.id.textView39);
        // The description counts as rendered once its text is Spanned and holds exactly one image
        // span, the server's picture.
        HostSupport.until(() -> description.getText() instanceof Spanned
                && ((Spanned) description.getText()).getSpans(0, description.length(), ImageSpan.class).length == 1);
        assertTrue(description.getText().toString().startsWith("经典六爪钻石戒指 30分"));
        assertEquals(240, ((Spanned) description.getText()).getSpans(0, description.length(), ImageSpan.class)[0].getDrawable().getBounds().width());
        assertTrue(HostSupport.seen(detail.findViewById(R.id.textView18)));
        HostSupport.until(() -> photoShown(detail.findViewById(R.id.banner))); // the banner's pages show the goods photos
        HostSupport.writeScreen("mall-goods-detail", detail);
    }

    /** Whether a banner page's picture holds a loaded photo (a bitmap, not the placeholder shape). */
    private static boolean photoShown(View view) {
        // Recurses through the tree: the view with id iv decides by its drawable, any other view
        // is searched through its children, and a leaf without that id gives false.
        if (view.getId() == R.id.iv) return ((ImageView) view).getDrawable() instanceof BitmapDrawable;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (photoShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void pickSkuAndAddToCart() throws Exception {
        GoodsDetailKtxActivity detail = GoodsFlow.openDetail();
        GoodsFlow.pickSku(detail, "加入购物车");
        TextView badge = detail.findViewById(R.id.textView6);
        // The badge text is awaited, as the count can be set after the add returns; the toast is
        // read only afterwards.
        HostSupport.until(() -> "1".contentEquals(badge.getText()));
        assertEquals("添加购物车成功", GoodsFlow.toast());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void buyNowOpensConfirmOrder() throws Exception {
        // Two of 14号, counted by the dialog's + and -: it opens at 1, 2, back to 1, - stops at 1, then 2 again
        assertTrue(HostSupport.click(open(102L, 0, "简约素圈黄金戒指").getWindow().getDecorView(), "立即购买"));
        // Lets the SKU dialog open before its count is read.
        HostSupport.idle(500);
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.num);
        assertEquals("1", count.getText().toString()); // shown before any tap
        GoodsFlow.pickSku("14号", "+", "-", "-", "+");
        assertEquals("2", count.getText().toString());
        Intent confirm = GoodsFlow.declineExtras();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderActivity screen = HostSupport.open(confirm);
        HostSupport.until(() -> HostSupport.find(screen.getWindow().getDecorView(), "王小珍") != null);
        // Two pieces, as counted in the dialog, make the subtotal ¥2800.00.
        assertTrue(HostSupport.text(screen.getWindow().getDecorView()).contains("共2件商品 小计：¥2800.00"));
    }

    /** Opens the goods' detail as a list's row does with the goods' activity type, once it shows the text. */
    private GoodsDetailKtxActivity open(long goods, int activityType, String shown) throws Exception {
        while (HostSupport.nextStarted() != null) ;
        // Started intents are drained above, so the next one started is this call's. activityType
        // is the only argument the tests vary: 0 here for a plain goods, 4 for the flash sale and
        // 10 for the red-pack group.
        RouteUtils.openGoodsDetail(goods, activityType, main, 0, 0, "");
        GoodsDetailKtxActivity detail = HostSupport.open(GoodsFlow.started());
        HostSupport.until(() -> HostSupport.find(detail.getWindow().getDecorView(), shown) != null);
        return detail;
    }

    @Test
    public void flashSaleBoughtAtTheSalePrice() throws Exception {
        // Goods 120 is opened as a flash sale, and its 12号 SKU is bought with the flash-sale
        // button; confirm order must charge ¥799.00.
        GoodsFlow.pickSku(open(120L, 4, "立即抢购"), "立即抢购", "12号");
        ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.declineExtras());
        HostSupport.until(() -> HostSupport.text(confirm.getWindow().getDecorView()).contains("应付金额：￥799.00"));
    }

    @Test
    public void newRedPackGroupOpenedFromTheDetail() throws Exception {
        GoodsDetailKtxActivity detail = open(110L, 10, "我要开团");
        assertNotNull(HostSupport.find(detail.getWindow().getDecorView(), "¥1999.00")); // the group's price, as it is charged
        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "我要开团"));
        ConfirmOrderActivity confirm = HostSupport.open(GoodsFlow.declineExtras());
        View root = confirm.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, "王小珍") != null);
        assertTrue(HostSupport.click(root, "立即支付"));
        // The screen started by 立即支付 carries the order number in its flag_order extra, which looks
        // the order up in the store.
        JsonObject order = backend.store().order(GoodsFlow.started().getStringExtra("flag_order"));
        // The stored order keeps activity type 10, the type the detail was opened with.
        assertEquals(10, order.get("activityType").getAsInt());
        assertTrue(order.get("groupNo").isJsonNull()); // a new group, not one of the open ones
        assertEquals("1999.00", order.get("goodsAmount").getAsString()); // at the group price
    }
}
