/*
 * Checks that the merchant recruitment route opens PlatformChinaMerchantsActivity with its picture
 * loaded, saves a screenshot of it, and that tapping 返回 finishes it. Through UserHub, the seed
 * user is already logged in on the My tab before the test, and the backend is stopped after it.
 */
package vip.jpark.app.user;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vip.jpark.app.R;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;
import vip.jpark.app.user.ui.helpcenter.PlatformChinaMerchantsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The merchant recruitment page, by the route the visual pages' "key_0030" link opens. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends UserHub {
    @Test
    public void recruitmentPageOpensAndCloses() throws Exception {
        // The route string is the same one the link uses; the screen it starts is taken from the
        // queue of started intents and opened by HostSupport.
        Navigator.navigate("/module_user/platformchinamerchants");
        Activity page = HostSupport.open(HostSupport.nextStarted());
        assertEquals(PlatformChinaMerchantsActivity.class, page.getClass());
        assertNotNull(page.<ImageView>findViewById(R.id.picIv).getDrawable()); // the page is its picture
        HostSupport.writeScreen("user-merchant-recruitment", page);
        assertTrue(HostSupport.click(page.getWindow().getDecorView(), "返回"));
        // The click must find and press 返回, and the page must then be finishing, so the back
        // control closes it.
        assertTrue(page.isFinishing());
    }
}
