package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import vip.jpark.app.host.HostSupport;

/** Finds the row of a list that shows a text, as a finger finds it on screen. */
final class Lists {
    private Lists() {
    }

    /** Waits for the next screen the app starts (after network work) and returns its intent. */
    static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        HostSupport.until(() -> (next[0] = HostSupport.nextStarted()) != null);
        return next[0];
    }

    /** The row (direct child of a list) that shows the text, or null. */
    static View rowOf(View root, String text) {
        View view = HostSupport.find(root, text);
        while (view != null && view.getParent() instanceof View
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        return view != null && view.getParent() instanceof ViewGroup ? view : null;
    }

    /** Clicks the view with the id in the row that shows the text. */
    static boolean clickIn(View root, String text, int id) {
        View row = rowOf(root, text);
        return row != null && row.findViewById(id).performClick();
    }
}
