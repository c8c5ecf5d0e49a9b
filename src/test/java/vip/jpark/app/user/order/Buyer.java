package vip.jpark.app.user.order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.content.Intent;
import android.view.View;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ui.order.OrderEntranceActivity;

/** Places orders as a buyer's phone would, straight to the backend with the user's token. */
public final class Buyer {
    private Buyer() {
    }

    /** Calls an API route with query parameters; returns the envelope's data. */
    public static JsonElement call(StubBackend backend, String token, String route) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + route).openConnection();
        c.setRequestProperty("Authorization", token);
        JsonObject env = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"success".equals(env.get("status").getAsString())) throw new AssertionError(env.get("msg").getAsString());
        return env.get("data");
    }

    /** Waits for the app to start the given screen, passing over others it started before. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** Buys one of a goods now to the user's address 3001; returns the order id. */
    public static String buy(StubBackend backend, String token, int goodsId) throws Exception {
        return call(backend, token, "order/buynow?num=1&addressId=3001&actId=" + goodsId).getAsJsonObject().get("orderId").getAsString();
    }

    /** The merchant is paid and ships the order; opens the order list once it shows the order. Returns its window. */
    public static View openShippedOrder(StubBackend backend, String id) throws Exception {
        backend.store().markPaid(id);
        backend.store().ship(id);
        return openOrderList(backend.store().order(id).get("orderNo").getAsString()).getWindow().getDecorView();
    }

    /** Opens the order list by its route and waits until it shows the text (an order's number or goods). */
    public static OrderEntranceActivity openOrderList(String shown) throws Exception {
        Navigator.navigate("/module_user/order_entrance");
        OrderEntranceActivity list = HostSupport.open(started(OrderEntranceActivity.class));
        HostSupport.until(() -> HostSupport.text(list.getWindow().getDecorView()).contains(shown));
        return list;
    }
}
