/*
 * A Robolectric test of the floating player. The helper enters a room, waits for its stream to
 * play, backs out, and returns the service intent carrying DATA_KEY that the room started. The
 * first case starts LiveFloatService with it and expects an attached, playing window, whose tap
 * detaches it and restarts AudienceActivity. The second swaps Robolectric's window session for a
 * proxy that denies every addToDisplay call, expects BadTokenException with nothing attached,
 * restores the session, and then expects a new start to attach the window.
 */
package vip.jpark.app.live;

import android.content.Intent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import backend.StubBackend;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveFloatService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The floating mini-player: leaving a playing room keeps its stream in a floating window, whose tap reopens the room. */
@RunWith(RobolectricTestRunner.class)
public class FloatPlayerTest {
    @After
    public void tearDown() throws Exception {
        LiveHost.reset();
    }

    @Test
    public void leavingRoomFloatsPlayerAndTapReturns() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            Intent start = leavePlayingRoom(backend);
            FloatWindowManager floating = FloatWindowManager.getInstance();
            // The service is built directly, because Robolectric records started services but does
            // not run them. Flags are 0 and the start id is 1.
            Robolectric.buildService(LiveFloatService.class, start).create().startCommand(0, 1);
            assertTrue(floating.isAttached());
            assertTrue(floating.getLiveView().isPlaying());

            assertTrue(HostSupport.tap(floating.getLiveView()));
            assertFalse(floating.isAttached());
            // The tap itself starts the room screen again, and its class is checked by name from
            // the started intent.
            assertEquals(AudienceActivity.class.getName(), LiveHost.awaitStarted().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void deniedOverlayLeavesWindowForALaterShow() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            Intent start = leavePlayingRoom(backend);
            FloatWindowManager floating = FloatWindowManager.getInstance();
            // windowSession is a static field of the shadow, so get and set take null as the
            // target.
            Field session = ShadowWindowManagerGlobal.class.getDeclaredField("windowSession");
            session.setAccessible(true);
            // The real session is kept both to delegate every other call to it and to restore it
            // afterwards.
            Object granted = WindowManagerGlobal.getWindowSession();
            // the window service refuses the overlay, as a device does without the overlay permission
            session.set(null, Proxy.newProxyInstance(granted.getClass().getClassLoader(), granted.getClass().getInterfaces(),
                    (proxy, method, args) -> method.getName().startsWith("addToDisplay")
                            ? WindowManagerGlobal.ADD_PERMISSION_DENIED : invoke(method, granted, args)));
            try {
                Robolectric.buildService(LiveFloatService.class, start).create().startCommand(0, 1);
                fail("the window was added without the permission");
            } catch (WindowManager.BadTokenException denied) {
                assertFalse(floating.isAttached());
            } finally {
                // The restore sits in finally, so the later start and any following test talk to
                // the real session again.
                session.set(null, granted);
            }

            // A second service with start id 2 reuses the same FloatWindowManager singleton, which
            // proves the failed add left it able to attach.
            Robolectric.buildService(LiveFloatService.class, start).create().startCommand(0, 2);
            assertTrue(floating.isAttached());
            assertTrue(floating.getLiveView().isAttachedToWindow());
        } finally {
            backend.stop();
        }
    }

    /** Leaves a room whose stream plays: gives the floating player's service start that the room asks for. */
    private static Intent leavePlayingRoom(StubBackend backend) throws Exception {
        // The room is the one named on the default category page used by enterRoom.
        AudienceActivity room = LiveHost.enterRoom(LiveHost.startApp(backend), "钻石选购直播");
        FloatWindowManager floating = FloatWindowManager.getInstance();
        HostSupport.until(() -> floating.getLiveView().isPlaying());

        room.onBackPressed();
        // A one-slot array lets the lambda store the intent it finds. Services started without
        // DATA_KEY are consumed and skipped until the room's start appears.
        Intent[] start = new Intent[1];
        HostSupport.until(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && start[0].hasExtra("DATA_KEY"));
        assertTrue(room.isFinishing());
        return start[0];
    }

    /**
     * Unwrapping InvocationTargetException makes the proxy throw the session's own exception.
     * Otherwise a checked exception would reach the caller wrapped as
     * UndeclaredThrowableException.
     */
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
