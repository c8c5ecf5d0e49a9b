/*
 * Drives the home tab's search under Robolectric against a stub backend. The search icon opens the
 * search screen with its hot words; a keyword typed and sent with Enter opens the result list; a
 * second keyword starts another list. A reopened search screen then shows both keywords as
 * history, offers a match while typing, and clears the history after a confirmed dialog. The test
 * takes each started screen from the recorded intents and opens it itself, so the nextStarted
 * calls must follow the order in which the app starts screens.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.ui.SearchListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** Search from the home tab: hot words, a typed keyword, and the local history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After
    public void tearDown() throws Exception {
        // JUnit runs this even when an assertion above fails.
        reset();
    }

    @Test
    public void searchShowsHotWordsFindsGoodsByKeywordAndKeepsTheHistory() throws Exception {
        // Started before the app so its first requests reach a server, and stopped in the finally
        // below even on failure.
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            assertTrue(tap(main.findViewById(MallViewIds.searchIv))); // the search icon
            Intent searchIntent = nextStarted();
            SearchActivity search = open(searchIntent);
            View root = search.getWindow().getDecorView();
            until(() -> find(root, "珍珠项链") != null); // hot words
            // The hot word is shown, but the bare keyword is not yet on the screen before it has
            // been searched.
            assertNull(find(root, "珍珠"));

            EditText edit = editIn(search.findViewById(R.id.searchTv));
            edit.setText("珍珠");
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            Intent listIntent = nextStarted();
            assertEquals(SearchListActivity.class.getName(), listIntent.getComponent().getClassName());
            SearchListActivity list = open(listIntent);
            View found = list.getWindow().getDecorView();
            until(() -> find(found, "淡水珍珠项链") != null);
            writeScreen("mall-search-list", list);
            assertNotNull(find(found, "流苏珍珠耳环"));
            assertNull(find(found, "古法黄金手链"));

            // The first search screen is still live, so a second keyword is searched from it
            // without reopening it.
            assertTrue(click(root, "黄金"));
            assertEquals(SearchListActivity.class.getName(), nextStarted().getComponent().getClassName());

            SearchActivity again = open(searchIntent);
            View history = again.findViewById(R.id.flow_layout);
            // Newest first, one keyword per line: the later search for 黄金 comes before 珍珠.
            assertEquals("黄金\n珍珠\n", text(history));
            View box = again.findViewById(R.id.searchTv);
            editIn(box).setText("黄"); // typing offers the history that holds the word, under the box
            until(() -> row(box, "黄金") != null);
            assertTrue(tap(again.findViewById(R.id.delete))); // the bin icon clears the history
            assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            assertNull(find(again.getWindow().getDecorView(), "搜索历史"));
        } finally {
            backend.stop();
        }
    }

    /**
     * Depth-first: returns the view itself if it is an EditText, else the first EditText among its
     * descendants in child order, or null when there is none, so a box that wraps its field still
     * yields the field.
     */
    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
