/*
 * Opens the second user's seeded custom orders by route with an order_id bundle, the way a web
 * link would, on a 400 by 2400 dp screen. For deposit order 8101, the pay screen gets the order id
 * and 500.00. Paying the balance of 8102 costs 2500.00 and writes the default address onto the
 * order. Once the buyer's only address is deleted, the balance payment is refused with a toast.
 * The gem adapter is also rendered on its own with the first gem of 8104. Other tests reuse
 * openDetail because it starts the app and logs in.
 */
package vip.jpark.app.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import backend.StubBackend;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.pay.PayActivity;
import vip.jpark.app.user.adapter.order.CustomGemAdapter;
import vip.jpark.app.user.ui.order.custom.CustomDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A custom order's detail, opened by its route as a web page's order link does: paying the deposit, then the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CustomDetailTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    /** Opens the seeded custom order of 13800000002 and waits for the given text. */
    static CustomDetailActivity openDetail(StubBackend backend, String orderId, String shown) throws Exception {
        // The app starts first and the login follows, so the detail screen opens for a logged-in
        // user.
        HostSupport.startApp();
        HostSupport.logIn(backend, "13800000002");
        Bundle order = new Bundle();
        order.putString("order_id", orderId);
        Navigator.navigate("/module_user/custom_order_detail", order);
        // Buyer.started skips screens started earlier and returns the detail's intent, which
        // HostSupport.open turns into a running activity.
        CustomDetailActivity detail = HostSupport.open(Buyer.started(CustomDetailActivity.class));
        // The method returns only after the given text shows, so callers can click straight away.
        HostSupport.until(() -> HostSupport.text(detail.getWindow().getDecorView()).contains(shown));
        return detail;
    }

    @Test
    public void depositIsPaidOnThePayScreen() throws Exception {
        backend = HostSupport.startBackend();
        CustomDetailActivity detail = openDetail(backend, "8101", "支付定金");
        // Saves the look of the loaded detail under the name custom-detail.
        HostSupport.writeScreen("custom-detail", detail);
        assertTrue(HostSupport.text(detail.getWindow().getDecorView()).contains("待付定金"));

        assertTrue(HostSupport.click(detail.getWindow().getDecorView(), "支付定金"));
        Intent pay = Buyer.started(PayActivity.class);
        assertEquals("8101", pay.getStringExtra("flag_order"));
        // The amount travels in the intent as a string with two decimals.
        assertEquals("500.00", pay.getStringExtra("flag_total_price"));
        assertTrue(HostSupport.text(HostSupport.open(pay).getWindow().getDecorView()).contains("¥500.00"));
    }

    @Test
    public void balanceIsPaidAfterTheDefaultAddressIsSet() throws Exception {
        backend = HostSupport.startBackend();
        // Waiting for the street line means the default address has loaded before paying.
        CustomDetailActivity detail = openDetail(backend, "8102", "建国路88号");
        View root = detail.getWindow().getDecorView();
        assertTrue(HostSupport.text(root).contains("待付尾款"));

        assertTrue(HostSupport.click(root, "立即支付"));
        Intent pay = Buyer.started(PayActivity.class);
        assertEquals("2500.00", pay.getStringExtra("flag_total_price"));
        // The consignee of the default address is now stored on the order, so paying the balance
        // has saved the address to the backend.
        assertEquals("李小宝", backend.store().order("8102").getAsJsonObject("address").get("consignee").getAsString());
    }

    @Test
    public void balanceAsksForAnAddressWhenTheBuyerHasNone() throws Exception {
        backend = HostSupport.startBackend();
        // Opening 8101 here only serves to start the app and log in; the token is then read from
        // UserCache.
        openDetail(backend, "8101", "支付定金");
        Buyer.call(backend, UserCache.getInstance().getToken(), "user/deleteUserShippingAddressById?id=3002"); // the buyer's only address
        Bundle order = new Bundle();
        order.putString("order_id", "8102");
        // The detail of 8102 now loads with no address on file.
        Navigator.navigate("/module_user/custom_order_detail", order);
        CustomDetailActivity detail = HostSupport.open(Buyer.started(CustomDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.text(root).contains("立即支付"));
        // Lets the screen's other loads finish, so the address lookup has returned before the tap.
        HostSupport.settle();

        assertTrue(HostSupport.click(root, "立即支付"));
        assertEquals("请添加收货地址", HostSupport.toast());
    }

    @Test
    public void gemRowShowsTheGemsNameAndPrice() throws Exception {
        backend = HostSupport.startBackend();
        CustomDetailActivity detail = openDetail(backend, "8104", "寄送宝石");
        JsonElement gem = backend.store().order("8104").getAsJsonObject("customizeDto").getAsJsonObject("customizeStyleDto")
                .getAsJsonArray("customizeGemDtos").get(0);
        CustomGemAdapter gems = new CustomGemAdapter() { }; // its constructor is protected
        // Gson parses the first gem of 8104, as the store holds it, into the bean the adapter
        // takes.
        gems.setNewData(Collections.singletonList(new Gson().fromJson(gem, CustomizeGemDtos.class)));
        RecyclerView list = new RecyclerView(detail);
        list.setLayoutManager(new LinearLayoutManager(detail));
        list.setAdapter(gems);
        // Exact 1000 by 1000 px bounds and a layout pass make the RecyclerView bind its row, so
        // its text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // One row: the gem's name line and its price line, each ending in a newline.
        assertEquals("自带宝石\n￥0.00\n", HostSupport.text(list));
    }
}
