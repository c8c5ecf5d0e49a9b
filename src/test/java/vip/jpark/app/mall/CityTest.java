package vip.jpark.app.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.mall.location.CityListActivity;
import vip.jpark.app.mall.location.CitySearchActivity;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.jpark.app.host.HostSupport.*;

/** The city picker: the city list by letter, a search by pinyin, and the chosen city going back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows the whole list
public class CityTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void cityListShowsCitiesAndASearchedCityIsReturned() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            Navigator.navigate(main, "/module_mall/location", 212); // as the home screen opens the picker
            Intent intent = nextStarted();
            assertEquals(CityListActivity.class.getName(), intent.getComponent().getClassName());
            CityListActivity cities = open(intent);
            View root = cities.getWindow().getDecorView();
            Lists.await(root, () -> find(root, "杭州") != null);
            writeScreen("mall-city-list", cities);
            // AMap finds no position on this host (no location service or network): the header says so
            Lists.await(root, () -> cities.findViewById(MallViewIds.locationFailedTv).getVisibility() == View.VISIBLE);
            assertTrue(!cities.isFinishing());

            assertTrue(click(root, "搜索"));
            Intent searchIntent = nextStarted();
            assertEquals(CitySearchActivity.class.getName(), searchIntent.getComponent().getClassName());
            CitySearchActivity search = open(searchIntent);
            ((EditText) search.findViewById(MallViewIds.searchEt)).setText("shenz");
            View results = search.getWindow().getDecorView();
            // The result row's highlighted text comes from strings the first commit left empty: tap the one row.
            RecyclerView found = search.findViewById(MallViewIds.recyclerView);
            Lists.await(results, () -> found.getChildCount() == 1 && found.getChildAt(0).hasOnClickListeners());
            assertTrue(tap(found.getChildAt(0)));
            assertTrue(search.isFinishing());
            Intent picked = shadowOf(search).getResultIntent();
            assertEquals("深圳", picked.<CityItem>getParcelableExtra("selectedCity").getName());

            shadowOf(cities).receiveResult(searchIntent, Activity.RESULT_OK, picked);
            assertTrue(cities.isFinishing());
            shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
            assertEquals("深圳", AppPrefs.getInstance().getString("latestSelectCity", ""));
        } finally {
            backend.stop();
        }
    }
}
