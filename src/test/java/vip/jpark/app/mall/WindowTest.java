/*
 * Opens the recommended-goods swipe deck with an explicit intent, as the home screen would, and
 * swipes its top card away with synthetic touch events. It then checks that one card fewer is left
 * and that a different goods is on top. Last, it checks that the new top card's buy button starts
 * the goods detail with that goods' id.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.mall.ui.secret.WindowActivity;
import vip.jpark.app.mall.ui.secret.swipe.SwipeFlingAdapterView;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** The swipe deck of recommended goods: a swiped card leaves, the next one can be bought. */
@RunWith(RobolectricTestRunner.class)
public class WindowTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void swipingACardShowsTheNextGoodsWhichOpensItsDetail() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            WindowActivity window = open(new Intent(main, WindowActivity.class)); // as the home screen starts it
            SwipeFlingAdapterView deck = window.findViewById(R.id.swipe_view);
            until(() -> deck.getSelectedView() != null);
            writeScreen("mall-window", window);
            String first = nameOn(deck.getSelectedView());
            // Counted before the swipe so that a drop of exactly one card can be checked.
            int cards = deck.getAdapter().getCount();

            // Half the deck's width to the right: the finger goes from the centre to three
            // quarters across.
            swipe(deck, deck.getWidth() / 2f);
            idle(1000);
            assertEquals(cards - 1, deck.getAdapter().getCount());
            String second = nameOn(deck.getSelectedView());
            assertNotEquals(first, second);

            assertTrue(click(deck.getSelectedView(), "去购买"));
            Intent detail = Lists.started();
            assertEquals("vip.jpark.app.mall.ui.detail.GoodsDetailKtxActivity", detail.getComponent().getClassName());
            // After the swipe, the new top card is the adapter's item 0, so its shopId is the id
            // the detail must receive.
            assertEquals(((WindowActivity.GoodsAdapter) deck.getAdapter()).getItem(0).shopId.longValue(), detail.getLongExtra("goods_id", 0));
        } finally {
            backend.stop();
        }
    }

    private static String nameOn(View card) {
        return ((TextView) card.findViewById(R.id.goodsName)).getText().toString();
    }

    /** A finger drags the top card sideways by dx and lets go. */
    private static void swipe(View deck, float dx) {
        // All four events share the down time t and are 10 ms apart. The finger pauses halfway, at
        // dx / 2, then reaches dx and lifts at the same point.
        long t = SystemClock.uptimeMillis();
        float x = deck.getWidth() / 2f, y = deck.getHeight() / 2f;
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
    }
}
