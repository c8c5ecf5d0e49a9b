package vip.jpark.app.mall.cart;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.detail.GoodsFlow;
import vip.jpark.app.mall.ui.CartActivity;
import vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart, reached from the goods detail's cart shortcut after adding two SKUs there. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private static final String PHONE = "13800000001";
    private StubBackend backend;
    private CartActivity cart;

    @Before
    public void setUp() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, PHONE);
        GoodsDetailKtxActivity detail = GoodsFlow.openDetail();
        GoodsFlow.pickSku(detail, "加入购物车"); // waits on the stored cart: a late detail reload can set the badge back
        // Each add is awaited in the store before the next one, so the second add cannot be
        // counted as the first.
        HostSupport.until(() -> lines().size() == 1);
        GoodsFlow.pickSku(detail, "加入购物车", "18K白金", "10号");
        HostSupport.until(() -> lines().size() == 2);
        assertTrue(HostSupport.tap(detail.findViewById(R.id.imageView5))); // the cart icon
        cart = HostSupport.open(GoodsFlow.started());
        // A holder at position 1 means both rows are bound.
        HostSupport.until(() -> row(1) != null);
        assertTrue(HostSupport.text(row(0)).contains("经典六爪钻石戒指 30分"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /** The cart row at a position (newest first: 0 is 18K白金 10号, 1 is 18K玫瑰金 12号), scrolled into view. */
    private View row(int position) {
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        // Scrolling first and idling once lets the list lay the row out. A row that was never laid
        // out has no holder and yields null, which the waits in the tests poll on.
        list.scrollToPosition(position);
        HostSupport.idle(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private JsonArray lines() {
        return backend.store().listOf(PHONE, "cart");
    }

    private void confirm(String message) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's whole text is the failure message, so a wrong dialog shows what it said.
        assertTrue(HostSupport.text(dialog), HostSupport.find(dialog, message) != null);
        assertTrue(HostSupport.click(dialog, "确定"));
    }

    @Test
    public void listAndChangeQuantity() throws Exception {
        assertTrue(HostSupport.click(row(0), "+"));
        HostSupport.until(() -> lines().get(1).getAsJsonObject().get("addnum").getAsInt() == 2);
        assertEquals(1, lines().get(0).getAsJsonObject().get("addnum").getAsInt());
    }

    @Test
    public void deleteOne() throws Exception {
        View swipe = row(0).findViewById(R.id.swipeLayout), delete = swipe.findViewById(R.id.delete);
        assertFalse(delete.getGlobalVisibleRect(new Rect())); // the row's menu waits right of the screen
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() * 0.8f, y = swipe.getHeight() / 2f;
        // Six events 10 ms apart: down at 80% of the width, four moves of 15% each, and up at 80%
        // − 75% = 5% of the width.
        for (int i = 0; i <= 5; i++) { // a finger swipes the row left
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, x - swipe.getWidth() * 0.15f * i, y, 0));
        }
        HostSupport.idle(500);
        assertTrue(delete.getGlobalVisibleRect(new Rect()));
        assertTrue(HostSupport.click(swipe, "删除"));
        confirm("确认要删除该商品吗？");
        HostSupport.until(() -> lines().size() == 1 && row(1) == null);
        // Row 0, the newest line, was deleted, so the remaining stored line is the first SKU
        // added.
        assertEquals(10105, lines().get(0).getAsJsonObject().get("skuId").getAsInt());
    }

    @Test
    public void deleteSeveral() throws Exception {
        View bar = cart.findViewById(R.id.order_info);
        assertTrue(HostSupport.click(bar, "全选"));
        // Select-all comes first; manage mode then gives the bar a delete for everything selected.
        assertTrue(HostSupport.click(cart.findViewById(R.id.status), "管理"));
        assertTrue(HostSupport.click(bar, "删除"));
        confirm("确认要删除选中的商品吗？");
        HostSupport.until(() -> lines().size() == 0);
    }

    @Test
    public void moveToFavourites() throws Exception {
        assertTrue(HostSupport.tap(row(1).findViewById(R.id.single_checkBox))); // picks the row: the bar moves what is picked
        assertTrue(HostSupport.click(cart.findViewById(R.id.status), "管理"));
        assertTrue(HostSupport.click(cart.findViewById(R.id.order_info), "移入收藏夹"));
        HostSupport.until(() -> lines().size() == 1);
        // Only the picked line leaves the cart, and the favourites list gains an entry for its
        // goods.
        assertEquals("101", backend.store().listOf(PHONE, "favourites").get(0).getAsJsonObject().get("actId").getAsString());
    }
}
