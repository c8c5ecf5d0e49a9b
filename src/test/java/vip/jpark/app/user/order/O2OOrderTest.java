/*
 * Works with the second user's seeded service order 8105. The first test checks that the order
 * list shows custom order DZ8104 but not FW8105, then opens 8105 by route. A review with no stars
 * is refused; the test then taps the fifth star by its coordinates, picks a label and submits. The
 * store then holds a score-5 review for worker w1. The second test fetches the same order through
 * the API and renders it in the service-order adapter on its own.
 */
package vip.jpark.app.user.order;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.Collections;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.user.adapter.O2OOrderListAdapter;
import vip.jpark.app.user.bean.order.O2OOrderItem;
import vip.jpark.app.user.ui.zhuxiaoge.O2OOrderCommentsActivity;
import vip.jpark.app.user.ui.zhuxiaoge.O2OOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A finished jewellery-service order: not in the order list, opened by its route as the order notice does, and the worker rated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class O2OOrderTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void finishedServiceIsRated() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000002");
        // DZ8104 appearing proves the list has loaded, so the missing FW8105 is a real result.
        View list = Buyer.openOrderList("DZ8104").getWindow().getDecorView(); // the order list holds the mall and custom orders only
        assertFalse(HostSupport.text(list).contains("FW8105"));
        Bundle order = new Bundle();
        order.putString("order_id", "8105");
        Navigator.navigate("/module_user/o2o_order_detail", order);
        O2OOrderDetailActivity detail = HostSupport.open(Buyer.started(O2OOrderDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("待评价"));
        HostSupport.writeScreen("o2o-order-detail", detail);
        assertTrue(HostSupport.text(root).contains("李师傅"));
        assertTrue(HostSupport.text(root).contains("FW8105"));

        assertTrue(HostSupport.click(root, "评价"));
        O2OOrderCommentsActivity rate = HostSupport.open(Buyer.started(O2OOrderCommentsActivity.class));
        assertTrue(HostSupport.click(rate.getWindow().getDecorView(), "提交"));
        // Submitting with no star score is refused with this toast.
        assertEquals("请选择评分等级", HostSupport.toast());
        View stars = rate.findViewById(R.id.ratingBar);
        int[] at = new int[2];
        stars.getLocationInWindow(at); // a finger on the fifth star
        // The sum takes each star as 24 dp with 8 dp between stars, so four steps plus 12 dp lands
        // in the middle of the fifth star; at density 2 that is 2 × 140 = 280 px right of the
        // bar's left edge.
        float fifthStar = at[0] + stars.getResources().getDisplayMetrics().density * (4 * (24 + 8) + 12);
        long now = SystemClock.uptimeMillis();
        View window = rate.getWindow().getDecorView();
        // Down and up go to the window's root at the same point, one pixel below the bar's top,
        // and make a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fifthStar, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, fifthStar, at[1] + 1, 0));
        // Waits until the label shows, which means the star tap has taken effect.
        HostSupport.until(() -> HostSupport.find(rate.getWindow().getDecorView(), "准时") != null);
        assertTrue(HostSupport.click(rate.getWindow().getDecorView(), "准时"));
        assertTrue(HostSupport.click(rate.getWindow().getDecorView(), "提交"));
        HostSupport.until(rate::isFinishing);

        JsonObject review = backend.store().listOf("13800000002", "serviceReviews").get(0).getAsJsonObject();
        assertEquals("5", review.get("score").getAsString());
        assertEquals("准时", review.getAsJsonArray("labelList").get(0).getAsString());
        // The review is stored against worker w1.
        assertEquals("w1", review.get("userId").getAsString());
        assertEquals(7, backend.store().order("8105").get("serviceType").getAsInt());
    }

    @Test
    public void serviceOrderRowShowsItsNumberAndStatus() throws Exception {
        backend = HostSupport.startBackend();
        MainActivity main = HostSupport.startApp();
        String token = HostSupport.logIn(backend, "13800000002");
        HostSupport.settle(); // the main screen's loads
        // The order is fetched through the API with the login token and parsed into the adapter's
        // item type.
        O2OOrderItem order = new Gson().fromJson(Buyer.call(backend, token, "order/detail?headId=8105"), O2OOrderItem.class);
        Constructor<O2OOrderListAdapter> make = O2OOrderListAdapter.class.getDeclaredConstructor(); // it is protected
        // Needed because the adapter is in another package, so its protected constructor cannot be
        // reached from here.
        make.setAccessible(true);
        O2OOrderListAdapter orders = make.newInstance();
        orders.setNewData(Collections.singletonList(order));
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(orders);
        // Exact bounds and a layout pass make the list bind its one row before its text is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        String row = HostSupport.text(list);
        assertTrue(row.contains("订单号：FW8105"));
        assertTrue(row.contains("待评价"));
    }
}
