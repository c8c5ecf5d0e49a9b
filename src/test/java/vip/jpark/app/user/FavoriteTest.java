package vip.jpark.app.user;

import android.app.Activity;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;

/** Favourites from the hub: listed, then one removed in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends UserHub {
    @Test
    public void favouriteListedAndRemoved() throws Exception {
        api("collection/addCollection?actId=101");
        api("collection/addCollection?actId=103");
        Activity favs = tap(R.id.myFavoriteTv);
        HostSupport.until(() -> text(favs).contains("心形钻石项链"));
        favs.findViewById(R.id.actionTv).performClick();
        clickRow(root(favs), "心形钻石项链");
        favs.findViewById(R.id.deleteTv).performClick();
        HostSupport.until(() -> !text(favs).contains("心形钻石项链"));
        assertEquals(1, ((JsonArray) api("collection/queryMyCollection")).size());
    }
}
