package vip.jpark.app.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import backend.StubBackend;
import vip.jpark.app.AppInitializer;
import vip.jpark.app.R;
import vip.jpark.app.cache.DataCache;
import vip.jpark.app.im.TabFragmentFactory;
import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.PreferencesManager;
import vip.jpark.app.login.LoginActivity;
import vip.jpark.app.ui.LauncherActivity;
import vip.jpark.app.ui.MainActivity;
import vip.jpark.app.common.uitls.UserCache;

import static org.robolectric.Shadows.shadowOf;

/** What the host does for the app under Robolectric: the backend, the server setting, following started screens. */
public final class HostSupport {
    private HostSupport() {
    }

    /** The app's tasks handed to Rx's io threads (its network calls) and not yet ended. */
    private static final AtomicInteger IO_TASKS = new AtomicInteger();

    static { // Rx's io work runs on a pool of the host's own, which counts it for settle()
        Executor pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "host-io");
            thread.setDaemon(true);
            return thread;
        });
        Scheduler io = Schedulers.from(task -> {
            IO_TASKS.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    IO_TASKS.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    /** Starts the stand-in backend and points the app's server setting at it. */
    public static StubBackend startBackend() throws Exception {
        StubBackend backend = StubBackend.start(0);
        String url = backend.baseUrl();
        AppPrefs.getInstance().putString("SERVER_URL_KEY", new Gson().toJson(ServerUrlBean.getInstance(true, url, url))).commit();
        QiniuZone.use(url);
        return backend;
    }

    /** Starts the app as a user who agreed before and saw the guide: the launcher leads to the main screen. */
    public static MainActivity startApp() throws Exception {
        PreferencesManager.peekInstance().editPersistent().putBoolean("app_is_show_v2", true).commit();
        new AppInitializer().start(); // as MainApp.onCreate does once the consent is stored
        AppPrefs.getInstance().putBoolean("3.3.29_isFirstLaunchApp", false).commit();
        // This Application was created before the consent was stored: start what it starts with one stored.
        if (DataCache.getInstance().get(TabFragmentFactory.class) == null) new AppInitializer().start();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(3000);
        return open(nextStarted());
    }

    /** Logs in through the app's login screen with the SMS code the backend issued; returns the stored token. */
    public static String logIn(StubBackend backend, String phone) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        String token = logIn(controller.get(), backend, phone);
        controller.pause().stop().destroy(); // as the system does with a finished screen
        return token;
    }

    /** Logs in on a login screen the app opened. */
    public static String logIn(LoginActivity login, StubBackend backend, String phone) throws Exception {
        View window = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        if (!click(window, "获取验证码")) throw new AssertionError("获取验证码 not reached");
        until(() -> backend.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_verifyCode)).setText(backend.lastSmsCode(phone));
        if (!((CheckBox) login.findViewById(R.id.checkbox)).isChecked() && !click(window, "同意")) {
            throw new AssertionError("同意 not reached");
        }
        Thread.sleep(1000); // the app's debounced clicks read the real clock
        if (!click(window, "登录")) throw new AssertionError("登录 not reached");
        until(login::isFinishing);
        return UserCache.getInstance().getString("token");
    }

    /** Runs the main looper, while the app's network threads work, until the condition holds (20 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 20 s");
            Thread.sleep(20);
            idle(20);
        }
    }

    /** Runs the main looper until the app's network calls have been answered and their answers shown. */
    public static void settle() throws InterruptedException {
        until(() -> IO_TASKS.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits, without running the main looper, until the app's network calls are answered: their answers wait on it. */
    public static void answered() throws InterruptedException {
        while (IO_TASKS.get() > 0) Thread.sleep(20);
    }

    /** Runs the main looper's tasks due within the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller.get();
    }

    /** Shows each page of a pager in turn and taps the last one, as a finger would. */
    public static void tapLastPage(ViewGroup root) {
        ViewPager pager = findPager(root);
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last, false);
        idle(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first visible view whose text is the given text, as a finger does (see {@link #tap(View)}). */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        return view != null && tap(view);
    }

    /** A finger pulls the page down from its middle and lets go. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + 75 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /**
     * A finger's tap: brings the view on screen, then touches its window at the middle of the part that shows.
     * The touch goes to whatever the window has there, so a control with no size, or one hidden behind
     * another, is not reached. True when the window took the touch.
     */
    public static boolean tap(View view) {
        Rect shown = new Rect(); // seen() waits while the window is still being laid out (a dialog that just opened)
        if (!seen(view) || !view.getGlobalVisibleRect(shown)) return false;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        boolean taken = window.dispatchTouchEvent(down) & window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(0);
        return taken;
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text as a finger looks for it: scrolls the screen's lists down a step while it is not shown. */
    public static View reveal(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        until(() -> {
            found[0] = find(root, text);
            if (found[0] == null) scrollDown(root);
            return found[0] != null;
        });
        return found[0];
    }

    private static void scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) return;
        if (view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() / 2);
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
    }

    /** Whether a finger can bring the view on screen: scrolls it into view, then asks whether any of it shows. */
    public static boolean seen(View view) {
        long end = System.currentTimeMillis() + 20000; // pictures still loading may move it after the next layout
        while (true) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.getGlobalVisibleRect(new Rect())) return true;
            if (System.currentTimeMillis() > end) return false;
            idle(20);
        }
    }

    /** The row of a list (a child of a RecyclerView or AdapterView) that shows the text, or null. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view != null && view.getParent() instanceof ViewGroup ? view : null;
    }

    /** A small PNG of that name in the screen's cache folder, as a picture on the device. */
    public static File picture(Activity screen, String name) throws IOException {
        File png = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The device's picker answers the screen's latest request for a picture with a small PNG of that name. */
    public static File pickPicture(Activity screen, String name) throws IOException {
        File png = picture(screen, name);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return png;
    }

    /** The text of the latest toast (the app's toasts carry their own view), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView()).trim();
    }

    /** The visible text of a window, one view a line. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Writes what a screen shows under target/screens: its text and a PNG of its window. */
    public static void writeScreen(String name, View root) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        Files.write(new File(dir, name + ".txt").toPath(), text(root).getBytes(StandardCharsets.UTF_8));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
    }

    public static void writeScreen(String name, Activity activity) throws IOException {
        writeScreen(name, activity.getWindow().getDecorView());
    }

    public static void writeScreen(String name, Dialog dialog) throws IOException {
        writeScreen(name, dialog.getWindow().getDecorView());
    }

    /**
     * Robolectric keeps loaded classes from one test to the next: clears what the app's start
     * leaves in static state (ARouter's init flags and tables, the module registry, the loading dialog) so the next
     * Application starts as on a fresh device.
     */
    public static void reset() throws Exception {
        settle(); // the test's calls still out answer into this test, not into the next one
        // This test's windows leave the window manager: a late answer of another thread that touches their views
        // then schedules no frame into the next test's start (where no Application exists yet).
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) windows.removeView(windows.getRootView(name), true);
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic("vip.jpark.app.cache.DataCache", "instance", null);
        setStatic("vip.jpark.app.common.widget.LoadDialog", "instance", null);
        // The floating player's window manager adds to this test's window registry, which the next test replaces
        // (a view the old one refuses stays listed there, as its removal goes to the new one): the next builds its own.
        setStatic("vip.jpark.app.live.utils.FloatWindowManager", "instance", null);
        // Holds the first Application's preference files (the stored consent): the next Application makes its own.
        setStatic("vip.jpark.app.common.uitls.PreferencesManager", "instance", null);
        UserCache.getInstance().clear(); // these singletons keep the first test's preferences
        AppPrefs.getInstance().clearAll();
        // Screens of earlier tests stay subscribed to the app-wide buses: start each test with fresh ones.
        setStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        setStatic("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance", null);
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
