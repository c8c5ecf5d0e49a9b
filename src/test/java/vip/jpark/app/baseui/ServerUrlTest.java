/*
 * Drives the server setting screen, opened by its route after the app has started. The test reads
 * the environment in use, adds a new one from the API and web fields, and selects it. Adding with
 * only the API field filled must be refused with a toast. Selecting the new entry must change what
 * ApiUrls returns.
 */
package vip.jpark.app.baseui;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StubBackend;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.host.HostSupport;
import vip.jpark.app.network.goods.Navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The server setting screen (its ARouter route; no screen of the app links to it). */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlTest {
    private StubBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.stop();
        HostSupport.reset();
    }

    @Test
    public void anAddedEnvironmentOnceChosenGivesTheApiAndWebUrls() throws Exception {
        backend = HostSupport.startBackend();
        HostSupport.startApp();
        while (HostSupport.nextStarted() != null) ;
        Navigator.navigate("/baseui/server_url_configure");
        Activity screen = HostSupport.open(HostSupport.nextStarted());
        View root = screen.getWindow().getDecorView();
        // An entry's label is its API URL directly followed by its web URL. Here both are the
        // backend's base URL.
        assertNotNull(HostSupport.find(root, backend.baseUrl() + backend.baseUrl())); // the environment in use

        ((EditText) screen.findViewById(ViewIds.et_env)).setText("http://api.test.example/");
        assertTrue(HostSupport.click(root, "添加环境"));
        // Only the API field is filled at this point, so adding has to fail.
        assertEquals("请输入正确的环境", HostSupport.toast());
        ((EditText) screen.findViewById(ViewIds.et_env_net)).setText("http://web.test.example/");
        assertTrue(HostSupport.click(root, "添加环境"));
        assertEquals("成功添加环境！", HostSupport.toast());
        HostSupport.idle(0);
        assertTrue(HostSupport.click(root, "http://api.test.example/http://web.test.example/"));
        // The API URL gets "api/" added after the chosen base, while the web URL is used as
        // entered.
        assertEquals("http://api.test.example/api/", ApiUrls.getApiUrl());
        assertEquals("http://web.test.example/", ApiUrls.getWebUrl());
    }
}
