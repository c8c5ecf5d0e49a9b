/*
 * Covers coupons and red packets from the hub. Coupon pages are CouponListFragment instances told
 * apart by their index argument, and tab and page read them out of the activity's fragments. The
 * redeem test checks the empty-code toast, then redeems a code whose success clears the field and
 * raises the unused count. A third test stops the backend and checks that a pull-to-refresh still
 * closes.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.user.ui.redmoney.CouponListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons and red packets from the hub: lists by state, and a redeemed code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends UserHub {
    @Test
    public void couponsListedByStateAndACodeRedeemed() throws Exception {
        FragmentActivity coupons = press(main, "优惠券");
        // Each coupon shows only on its own state's page: the threshold coupon under unused (0)
        // and the newcomer coupon under used (1).
        HostSupport.until(() -> tab(coupons, 0).contains("满1000减100") && tab(coupons, 1).contains("新人无门槛20元"));
        assertFalse(tab(coupons, 0).contains("新人无门槛20元"));
        assertFalse(tab(coupons, 0).contains("暂无优惠券~")); // the empty prompt is for an empty list only
        HostSupport.writeScreen("user-coupons", coupons);

        assertTrue(HostSupport.click(coupons.getWindow().getDecorView(), "兑换"));
        assertEquals("请输入兑换码~", toast());
        ((EditText) coupons.findViewById(R.id.exchangeCode)).setText("JPARK2024");
        assertTrue(HostSupport.click(coupons.getWindow().getDecorView(), "兑换"));
        HostSupport.until(() -> ((EditText) coupons.findViewById(R.id.exchangeCode)).length() == 0); // cleared once redeemed
        // The backend's unused count, 3, includes the coupon just redeemed.
        assertEquals(3, ((JsonObject) api("coupon/countCouponUseNumber")).get("countNotUse").getAsInt());
    }

    @Test
    public void redPacketsListed() throws Exception {
        Activity red = press(main, "红包");
        HostSupport.until(() -> text(red).contains("购物红包"));
    }

    @Test
    public void refreshEndsWhenTheNetworkFails() throws Exception {
        FragmentActivity coupons = press(main, "优惠券");
        HostSupport.until(() -> tab(coupons, 0).contains("满1000减100"));
        View refresh = page(coupons, 0).findViewById(R.id.refreshLayout);
        // Stopping the backend after the first load makes the refresh request fail. The test
        // checks that the header still goes back to its idle text.
        backend.stop(); // the network is gone
        HostSupport.pullDown(refresh);
        // Read right after the pull with no idling, so the failure has not been handled yet.
        assertTrue(HostSupport.text(refresh).contains("正在刷新..."));
        HostSupport.until(() -> HostSupport.find(refresh, "下拉可以刷新") != null); // the header closes
    }

    /** The text of the list page for a state (0 unused, 1 used, 2 expired). */
    private static String tab(FragmentActivity a, int index) {
        // A page without its view yet reads as empty text, so until() checks can run before the
        // fragment is made.
        View page = page(a, index);
        return page == null ? "" : HostSupport.text(page);
    }

    /** The list page for a state, once its view is made. */
    private static View page(FragmentActivity a, int index) {
        // Scans every added fragment and keeps the last CouponListFragment with this index that
        // has a view. Returns null when none has one yet.
        View page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponListFragment && f.getArguments().getInt("index") == index && f.getView() != null) {
                page = f.getView();
            }
        }
        return page;
    }
}
