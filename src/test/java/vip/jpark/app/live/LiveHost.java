package vip.jpark.app.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.im.RoomNavigator;
import vip.jpark.app.ui.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the live tests share: the web-URL setting on the room websocket, granted permissions, the app's live singletons. */
final class LiveHost {
    private LiveHost() {
    }

    /** Starts the app against the backend, its web-URL setting on the backend's room websocket, the room permissions granted. */
    static MainActivity startApp(StubBackend backend) throws Exception {
        UserCache.getInstance().clear(); // the login stores outlive a test's Application: start logged out, as a fresh install
        AppPrefs.getInstance().putString("MALL_TOKEN", "");
        AppPrefs.getInstance().putString("SERVER_URL_KEY",
                new Gson().toJson(ServerUrlBean.getInstance(true, backend.baseUrl(), backend.webUrl()))).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        return HostSupport.startApp();
    }

    /** Logs in and waits for the mall token the login fetches after the login screen closes. */
    static String logIn(StubBackend backend, String phone) throws Exception {
        String token = HostSupport.logIn(backend, phone);
        HostSupport.until(() -> !AppPrefs.getInstance().getString("MALL_TOKEN", "").isEmpty());
        return token;
    }

    static RoomNavigator navigator() {
        return DataCache.getInstance().get(RoomNavigator.class);
    }

    /** Opens the live list the way the home screen does and taps the room's row; returns the room screen. */
    static <A extends Activity> A enterRoom(MainActivity main, String roomName) throws Exception {
        return enterRoom(main, "珠宝", roomName);
    }

    /** The same for a room on another category's page. */
    static <A extends Activity> A enterRoom(MainActivity main, String category, String roomName) throws Exception {
        navigator().openLiveList(main, null, 0);
        Activity list = HostSupport.open(HostSupport.nextStarted());
        View root = list.getWindow().getDecorView();
        HostSupport.until(() -> HostSupport.find(root, category) != null);
        if (!HostSupport.click(root, category)) throw new AssertionError("no finger reaches " + category);
        drawFrames(root); // the pager slides to the category's page
        HostSupport.until(() -> HostSupport.find(root, roomName) != null);
        tapRow(root, roomName);
        return HostSupport.open(awaitStarted());
    }

    /** Waits for the next screen the app starts. */
    static Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        HostSupport.until(() -> (started[0] = HostSupport.nextStarted()) != null);
        return started[0];
    }

    /** Taps the list row that shows the text, as a finger does on its word. */
    static void tapRow(View root, String text) {
        if (!HostSupport.click(root, text)) throw new AssertionError("no finger reaches " + text);
    }

    /** Draws the window's frames for a while, as the screen does: a pager's slide to a page moves on each frame drawn. */
    static void drawFrames(View root) {
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            root.draw(new Canvas(frame));
            HostSupport.idle(16);
        }
    }

    /** What the backend answers a GET of an app route with the user's token: the envelope's data. */
    static JsonElement get(StubBackend backend, String route, String token) {
        return call(backend, route, token, null);
    }

    /** The same with a JSON body posted, as another device's app would send it. */
    static JsonElement call(StubBackend backend, String route, String token, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "jf-jpark-app-web-api/" + route).openConnection();
            if (token != null) http.setRequestProperty("Authorization", token);
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject().get("data");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live singletons outlive one test's Application: drops them as a fresh process would. */
    static void reset() throws Exception {
        for (String type : new String[]{"utils.LiveSocketManager", "utils.AppDataCache"}) {
            Field field = Class.forName("vip.jpark.app.live." + type).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        HostSupport.reset();
    }
}
