package vip.jpark.app.user;

import android.app.Activity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourites from the hub: listed, then one removed in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends UserHub {
    @Test
    public void favouriteListedAndRemoved() throws Exception {
        api("collection/addCollection?actId=101");
        api("collection/addCollection?actId=103");
        Activity favs = press(main, "我的收藏");
        HostSupport.until(() -> text(favs).contains("心形钻石项链"));
        HostSupport.settle(); // the list's loads are answered: a later one would drop the selection
        assertTrue(HostSupport.click(root(favs), "管理"));
        assertTrue(HostSupport.click(root(favs), "心形钻石项链"));
        assertTrue(HostSupport.click(root(favs), "取消收藏"));
        HostSupport.until(() -> !text(favs).contains("心形钻石项链"));
        assertEquals(1, ((JsonArray) api("collection/queryMyCollection")).size());
    }
}
