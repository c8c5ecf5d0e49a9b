/*
 * Logs in, switches the bottom bar to the news tab, and finds the WebView inside the fragment
 * tagged JewelryBoxFragment. The URL that view last loaded must point at the stub backend's host
 * and the news page path, and must carry the user's token as a query value. The test then calls
 * the bridge object registered as web_app directly, as the page's script would, and expects the
 * search screen to start.
 */
package vip.jpark.app.mall;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.StubBackend;
import vip.jpark.app.R;
import vip.jpark.app.baseui.ui.webview.JSInterface;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vip.jpark.app.host.HostSupport.*;

/** The news H5 tab: the page opens with the user's token and its bridge drives the app. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @After
    public void tearDown() throws Exception {
        reset();
    }

    @Test
    public void newsTabLoadsThePageWithTheTokenAndItsBridgeOpensSearch() throws Exception {
        StubBackend backend = startBackend();
        try {
            MainActivity main = startApp();
            // The returned token is kept to check it appears in the page URL.
            String token = logIn(backend, "13800000001");
            assertTrue(click(main.findViewById(R.id.container_bottom), "头条"));
            // Lets the tab switch finish before the fragment's view is searched.
            idle(0);
            WebView web = webIn(main.getSupportFragmentManager().findFragmentByTag("JewelryBoxFragment").getView());
            ShadowWebView page = shadowOf(web);
            String url = page.getLastLoadedUrl();
            assertTrue(url, url.startsWith(backend.baseUrl()) && url.contains("jpark-uniapp/#/pages/jpark/news/index?"));
            // The & on both sides makes the whole token a parameter value, not a prefix of a
            // longer one.
            assertTrue(url, url.contains("&token=" + token + "&"));

            ((JSInterface) page.getJavascriptInterface("web_app")).goSearchPage();
            assertEquals(SearchActivity.class.getName(), Lists.started().getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when there is
     * none. A null view also returns null, because both instanceof checks fail.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
