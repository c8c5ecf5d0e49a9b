package vip.jpark.app.mall;

import android.content.Intent;
import android.view.View;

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
        reset();
    }

    @Test
    public void categoryMenuShowsSubCategoriesAndOpensTheirGoods() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            main.findViewById(MallViewIds.iv_goodsSeries).performClick();
            Intent intent = nextStarted();
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            CategoryActivity categories = open(intent);
            View root = categories.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "钻石戒指") != null);
            writeScreen("mall-category0", categories);
            assertNull(find(root, "珍珠项链"));

            assertTrue(click(root, "项链"));
            idle(0);
            assertNotNull(find(root, "珍珠项链"));
            assertNull(find(root, "钻石戒指"));
            writeScreen("mall-category", categories);

            assertTrue(row(root, "珍珠项链").performClick());
            Intent listIntent = nextStarted();
            assertEquals(CategoryListActivity.class.getName(), listIntent.getComponent().getClassName());
            View list = open(listIntent).getWindow().getDecorView();
            until(() -> find(list, "淡水珍珠项链") != null);
            assertNull(find(list, "心形钻石项链"));
        } finally {
            backend.stop();
        }
    }
}
