/*
 * Opens customising, starts the gem list from the main-stone view, switches the gem class and
 * picks one gem. 完成 then closes the list, and the pick must appear in the main-stone view's own
 * gem list. The prices shown tell which class is loaded.
 */
package vip.jpark.app.custom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.custom.ui.CustomByActivity;
import vip.jpark.app.custom.ui.GemListActivity;
import vip.jpark.app.host.HostSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking gems for the main stone: the gem list by class, a pick counted, done brings it to customising. */
@RunWith(RobolectricTestRunner.class)
public class GemPickTest {

    @After
    public void tearDown() throws Exception {
        HostSupport.reset();
    }

    @Test
    public void pickedGemComesBackToCustomising() throws Exception {
        StubBackend backend = HostSupport.startBackend();
        try {
            CustomByActivity by = CustomByTest.openCustomBy(backend);
            View stone = by.findViewById(R.id.mainStoneInfoView);
            assertTrue(HostSupport.click(stone, "去挑选"));
            GemListActivity gems = HostSupport.open(HostSupport.nextStarted());
            RecyclerView list = gems.findViewById(R.id.recyclerView);
            // ￥12000 marks the first class's gems as loaded before the class is switched.
            HostSupport.until(() -> HostSupport.find(list, "￥12000") != null);
            assertTrue(HostSupport.click(gems.getWindow().getDecorView(), "红宝石"));
            // Runs main-looper tasks due within 300 ms before polling for the new class.
            HostSupport.idle(300);
            // Both checks are needed: the new price must show and the old one must be gone, so
            // rows left from the first class are not taken for the new list.
            HostSupport.until(() -> HostSupport.find(list, "￥4800") != null && HostSupport.find(list, "￥12000") == null);
            assertTrue(HostSupport.click(list, "挑选"));
            // The counter text is compared exactly, trailing space included, and counts the one
            // pick.
            assertEquals("共计： 1件商品 ", ((TextView) gems.findViewById(R.id.numTv)).getText().toString());
            assertTrue(HostSupport.click(gems.getWindow().getDecorView(), "完成"));
            HostSupport.idle(0);
            // The list screen must be finishing once 完成 is tapped.
            assertTrue(gems.isFinishing());
            RecyclerView picked = stone.findViewById(R.id.rvGemMall);
            HostSupport.idle(0);
            assertEquals(1, picked.getAdapter().getItemCount());
            // The main-stone view shows the pick's price as ￥7200.
            assertTrue(HostSupport.text(picked).contains("￥7200"));
        } finally {
            backend.stop();
        }
    }
}
