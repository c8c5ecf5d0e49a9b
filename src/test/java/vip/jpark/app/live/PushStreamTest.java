/*
 * Follows the anchor from My live rooms into CaptureActivity for room 802, 黄金保值讲堂, and drives the
 * push from start to resume. It builds the capture screen from the started Intent with
 * Robolectric, so its lifecycle can be stepped by hand. It fires the preview surface's creation,
 * taps 开始推流 and drags the zoom bar to its top. It then checks the camera zoom through private
 * fields, reads the room from the backend, and confirms the pusher is pushing again after a
 * pause–resume cycle. Two private helpers read fields by reflection and find the first SurfaceView
 * in the window.
 */
package vip.jpark.app.live;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.CaptureActivity;
import vip.jpark.app.live.utils.LivePusher;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushing a stream: the anchor opens an approved room from My live rooms and starts the live. */
@RunWith(RobolectricTestRunner.class)
public class PushStreamTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void anchorStartsApprovedRoom() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            MainActivity main = LiveHost.startApp(backend);
            String token = LiveHost.logIn(backend, "13900002001");
            LiveHost.navigator().openMyLiveList(main, null, 0);
            Activity mine = HostSupport.open(HostSupport.nextStarted());
            View list = mine.getWindow().getDecorView();
            HostSupport.reveal(list, "黄金保值讲堂");
            LiveHost.tapRow(list, "黄金保值讲堂");
            // awaitStarted gives the Intent that the row tap started; its component must name the
            // capture screen.
            Intent started = LiveHost.awaitStarted();
            assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
            // setup runs the activity through create, start and resume; the controller kept in
            // screen drives the lifecycle again at the end.
            ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class, started).setup();
            Activity capture = screen.get();

            SurfaceView preview = find(capture.getWindow().getDecorView());
            // Robolectric never makes a real surface, so each callback registered on the fake
            // holder is told by hand that the surface exists.
            for (SurfaceHolder.Callback created : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                created.surfaceCreated(preview.getHolder()); // the system made the preview's surface
            }
            View start = HostSupport.find(capture.getWindow().getDecorView(), "开始推流");
            assertEquals(View.VISIBLE, start.getVisibility());
            assertTrue(HostSupport.tap(start));
            // The button hides some time after the tap, so the test waits for that instead of
            // asserting at once.
            HostSupport.until(() -> start.getVisibility() != View.VISIBLE); // the pusher reported the push started
            HostSupport.writeScreen("live_push", capture);
            View zoom = capture.findViewById(R.id.scaleSeekBar); // a finger pushes the zoom bar's thumb to its top
            // All three events share one timestamp, so they read as a single gesture.
            long t = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                // DOWN lands at height − 1, the bar's bottom edge, while MOVE and UP land at y 0,
                // its top; x stays centred. For a bar 100 px tall, that is DOWN at y 99, then MOVE
                // and UP at y 0.
                zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, action, zoom.getWidth() / 2f, action == MotionEvent.ACTION_DOWN ? zoom.getHeight() - 1 : 0, 0));
            }
            // Walks capture.pusher, then that object's pusher, then its zoom, by reflection; 10 is
            // the value expected with the thumb at the top.
            assertEquals(10, field(field(field(capture, "pusher"), "pusher"), "zoom")); // the camera zoomed all the way in
            // Read with the anchor's token after the push has started; the room's liveStatus on
            // the backend must still be 0.
            assertEquals(0, ((JsonObject) LiveHost.get(backend, "liveroom/getRoomByid?roomId=802", token)).get("liveStatus").getAsInt());
            // Each controller step runs the matching lifecycle callback in order, so isPushing is
            // checked only after the final resume.
            screen.pause().stop().restart().start().resume(); // the anchor leaves the app for a while: the push stops, then goes on
            assertTrue(((LivePusher) field(capture, "pusher")).isPushing());
        } finally {
            backend.stop();
        }
    }

    /**
     * Looks only at fields declared on the owner's runtime class, not inherited ones, and lifts
     * access checks first; a missing name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Depth-first search in child order: a SurfaceView root returns itself, the first match in the
     * tree wins, and a tree with none gives null.
     */
    private static SurfaceView find(View view) {
        if (view instanceof SurfaceView) return (SurfaceView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
