/*
 * Has viewer 13800000002 add goods to the cart from two places, checking each add through the cart
 * that the backend returns for the viewer's token. In a live room, the goods dialog must show 全部商品
 * 3 and add 心形钻石项链, which appears in the cart as goodsId 103. Entering 黄金保值讲堂 under 黄金 opens
 * LiveGoodsListActivity instead of a viewer screen, and adding 古法黄金手链 there must put goodsId 107
 * in the cart.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shopping in a room: the room's goods dialog lists its goods and adds one to the viewer's cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopInRoomTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void roomGoodsDialogAddsToCart() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13800000002");
            AudienceActivity room = LiveHost.enterRoom(main, "钻石选购直播");
            View root = room.getWindow().getDecorView();
            // Waits for the like count 1280, so the goods button is tapped on a loaded room.
            HostSupport.until(() -> HostSupport.find(root, "1280") != null);

            assertTrue(HostSupport.tap(room.findViewById(R.id.ivMoreGoods)));
            // The dialog appears only after the tap has been handled, so the wait requires both
            // that a dialog exists and that it is showing.
            HostSupport.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog goods = ShadowDialog.getLatestDialog();
            View list = goods.getWindow().getDecorView();
            HostSupport.reveal(list, "心形钻石项链");
            HostSupport.writeScreen("live_room_goods", goods);
            assertTrue(HostSupport.find(list, "全部商品 3") != null);

            // row scopes the click to the necklace's own row, so it presses that row's 加入购物车 and
            // not one in another row.
            assertTrue(HostSupport.click(HostSupport.row(list, "心形钻石项链"), "加入购物车"));
            // Reads the cart with the viewer's token; 103 is the id the test expects for the
            // necklace.
            HostSupport.until(() -> LiveHost.get(backend, "shopping/cart/list", token).toString().contains("\"goodsId\":103"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void waitingRoomGoodsListAddsToCart() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13800000002");
            // This room, not yet live, opens a goods list screen, as the assertion below checks.
            Activity goods = LiveHost.enterRoom(main, "黄金", "黄金保值讲堂");
            assertEquals(LiveGoodsListActivity.class, goods.getClass());
            View list = goods.getWindow().getDecorView();
            HostSupport.until(() -> HostSupport.find(list, "古法黄金手链") != null);

            assertTrue(HostSupport.click(HostSupport.row(list, "古法黄金手链"), "加入购物车"));
            // Likewise, 107 is the id expected for the bracelet.
            HostSupport.until(() -> LiveHost.get(backend, "shopping/cart/list", token).toString().contains("\"goodsId\":107"));
        } finally {
            backend.stop();
        }
    }
}
