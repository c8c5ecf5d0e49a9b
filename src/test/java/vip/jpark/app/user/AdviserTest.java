/*
 * Opens my adviser from the hub once the adviser card is visible, goes to the history list and
 * switches to an adviser from a store's row. It then checks the adviser name on the backend and
 * waits for the home tab to show the new name.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.ui.home.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My adviser from the hub: the adviser, the history list, and a switch to another adviser. */
@RunWith(RobolectricTestRunner.class)
public class AdviserTest extends UserHub {
    @Test
    public void adviserShownAndSwitched() throws Exception {
        // The hub's adviser entry is only pressed after its card becomes visible, since press
        // finds the entry by its text.
        HostSupport.until(() -> main.findViewById(R.id.adviserCly).getVisibility() == View.VISIBLE);
        Activity adviser = press(main, "顾问");
        Activity history = press(adviser, "历史顾问");
        HostSupport.until(() -> text(history).contains("示例珠宝·天河店"));
        // The row is found from its store name and widened up the parent chain until it holds the
        // switch button, so that row's switch is the one clicked.
        View row = HostSupport.find(root(history), "示例珠宝·天河店");
        while (row.findViewById(R.id.switchAdviser) == null) row = (View) row.getParent();
        assertTrue(HostSupport.click(row, "切换顾问"));
        HostSupport.until(() -> "切换顾问成功~".equals(toast()));
        assertEquals("吴顾问", api("myAdviser/myAdviser").getAsJsonObject().get("adviserName").getAsString());
        // The home tab is found among main's fragments by type. get() fails the test if no such
        // fragment is added.
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        TextView homeAdviser = home.requireView().findViewById(MallViewIds.tv1); // the home tab, which does not reload on return
        HostSupport.until(() -> "吴顾问".contentEquals(homeAdviser.getText()));
    }
}
