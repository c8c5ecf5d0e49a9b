/*
 * Runs the category flow against a stub backend, from the home screen's series picture to a
 * sub-category's goods narrowed by a minimum price. Each tap is followed by a check that the
 * started intent names the expected activity, and the test then opens that intent itself. Every
 * step waits for text the backend serves before asserting, because lists fill in after network
 * work. The backend is stopped in finally, and host state is reset after each test.
 */
package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.mall.ui.category.CategoryActivity;
import vip.jpark.app.mall.ui.category.CategoryListActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static vip.jpark.app.host.HostSupport.*;

/** Categories: the menu of top categories, their sub-categories, and a sub-category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, so the next test starts from cleared host state.
        reset();
    }

    @Test
    public void categoryMenuShowsSubCategoriesAndOpensTheirGoods() throws Exception {
        // Started before startApp, so the home screen's first requests have a server to answer
        // them.
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            View home = main.getWindow().getDecorView();
            // The home content arrives asynchronously, so scrolling before this text shows could
            // find nothing below to reach.
            until(() -> find(home, "简约素圈黄金戒指") != null);
            assertTrue(Lists.scrollTo(home, main.findViewById(MallViewIds.iv_goodsSeries))); // the series picture below the first sections
            assertTrue(tap(main.findViewById(MallViewIds.iv_goodsSeries)));
            Intent intent = nextStarted();
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            CategoryActivity categories = open(intent);
            View root = categories.getWindow().getDecorView();
            // Lists.await prints the view tree if the wait times out, which shows what the screen
            // held instead.
            Lists.await(root, () -> find(root, "钻石戒指") != null);
            writeScreen("mall-category0", categories);
            // Before any switch, only the first top category's sub-categories are listed, so the
            // necklace entry must be absent.
            assertNull(find(root, "珍珠项链"));

            assertTrue(click(root, "项链"));
            idle(0);
            assertNotNull(find(root, "珍珠项链"));
            // The ring entry vanishing shows the sub-category list was replaced, not appended to.
            assertNull(find(root, "钻石戒指"));
            writeScreen("mall-category", categories);

            assertTrue(click(root, "珍珠项链"));
            Intent listIntent = nextStarted();
            assertEquals(CategoryListActivity.class.getName(), listIntent.getComponent().getClassName());
            View list = open(listIntent).getWindow().getDecorView();
            until(() -> find(list, "淡水珍珠项链") != null);
            // The goods list holds only the tapped sub-category's goods.
            assertNull(find(list, "心形钻石项链"));

            assertTrue(click(list, "筛选")); // a price from 1000 leaves out the 899 necklace
            ((EditText) list.findViewById(MallViewIds.minPriceEt)).setText("1000");
            // The filtered list comes back from the backend, so the test waits for the 899 item to
            // vanish rather than asserting at once.
            assertTrue(click(list, "确定"));
            until(() -> find(list, "淡水珍珠项链") == null);
        } finally {
            // In finally, so a failed assertion does not leave the server running into the next
            // test.
            backend.stop();
        }
    }
}
