package vip.jpark.app.mall;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import vip.jpark.app.host.HostSupport;

/** Finds what a list shows, as a finger finds it on screen. */
final class Lists {
    private Lists() {
    }

    /** Waits for the next screen the app starts (after network work) and returns its intent. */
    static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        return next[0];
    }

    /** Waits as HostSupport.until does; on a timeout prints the view tree, to see what the screen shows instead. */
    static void await(View root, java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            HostSupport.until(condition);
        } catch (AssertionError e) {
            dump(root, "");
            throw e;
        }
    }

    private static void dump(View view, String indent) {
        String id = "";
        try {
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // a framework id
        }
        System.out.println("TREE " + indent + view.getClass().getSimpleName() + " " + id + " v=" + view.getVisibility()
                + " " + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight()
                + (view instanceof android.widget.TextView ? " '" + ((android.widget.TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    /** A finger drags the view by (dx, dy) from its middle and lets go. */
    static void drag(View view, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /**
     * A finger drags the screen up a step at a time, holding still before it lets go (no fling), until the view shows
     * whole in the upper half of the screen, or the screen moves no more. It drags low on the screen, below a top
     * banner (a banner keeps a drag that starts on it to itself). True when the view shows whole.
     */
    static boolean scrollTo(View root, View view) {
        float x = root.getWidth() / 2f, y = root.getHeight() * 3 / 4f;
        int[] at = new int[2];
        for (int i = 0; i < 60; i++) {
            int before = at[1];
            view.getLocationInWindow(at);
            if (i > 0 && at[1] == before || shown(view) && at[1] < root.getHeight() / 2) break;
            long t = android.os.SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 5; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, x, y - 20 * step, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, y - 100, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, y - 100, 0));
            HostSupport.idle(100);
        }
        return shown(view);
    }

    private static boolean shown(View view) {
        android.graphics.Rect part = new android.graphics.Rect();
        return view.getGlobalVisibleRect(part) && part.height() == view.getHeight();
    }

    /** Taps, as a finger does, the view with the id in the row that shows the text. */
    static boolean clickIn(View root, String text, int id) {
        View row = HostSupport.row(root, text);
        return row != null && HostSupport.tap(row.findViewById(id));
    }
}
