/*
 * Shows a URL passed in the launching intent in a plain WebView, and lets page script call back
 * into the app through an object exposed as web_app. start puts the url and an optional token into
 * extras. initView finds the views, applies the settings and installs an
 * ImageChooserWebChromeClient bound to the progress bar, and initData then loads the url. On
 * resume, for the new-user page with no token, the cached login token is appended to the url and
 * the page is loaded again. Activity results are passed to the chrome client, and onDestroy
 * detaches and destroys the WebView.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.network.goods.Navigator;

/**
 * desc : 本地H5 + h5交互方式
 */

public class APPH5Activity extends BaseActivity {

    /**
     * Assigned in findViews; every later use assumes initView has already run.
     */
    WebView webView;

    ProgressBar progressBar;

    FrameLayout fragmentContainer;

    /**
     * Created in setupWebChrome with the progress bar; onActivityResult passes every result to it.
     */
    private ImageChooserWebChromeClient webChromeClient;

    /**
     * Read from the flag_url and flag_token extras in initData; onResume may rewrite both when the
     * token is blank.
     */
    public String url;
    public String token;


    /**
     * These extra keys must match the ones read in initData. A null token is allowed; for the
     * new-user page it makes onResume fetch the cached token.
     */
    public static void start(Context context, String url, String token) {
        Intent starter = new Intent(context, APPH5Activity.class);
        starter.putExtra("flag_url", url);
        starter.putExtra("flag_token", token);
        context.startActivity(starter);
    }

    private void findViews() {
        webView = findViewById(ViewIds.webView);
        progressBar = findViewById(ViewIds.pb_progress);
        fragmentContainer = findViewById(ViewIds.fragment);
    }


    private void setupWebChrome() {
        webChromeClient = new ImageChooserWebChromeClient(this, progressBar);
        webView.setWebChromeClient(webChromeClient);
        // Top padding equal to the status bar height keeps the page content below the status bar.
        fragmentContainer.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_webview_app;
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;

        url = getIntent().getStringExtra("flag_url");
        token = getIntent().getStringExtra("flag_token");

        // A null or blank url leaves the WebView empty instead of loading it.
        if (StringUtils.isNotBlank(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initEvent() {
        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        findViews();
        configureWebSettings(webView);
        setupWebChrome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chrome client sees each result before the base class does.
        webChromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, because a WebView should be
        // detached from the view system before it is destroyed.
        if (webView != null) {
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs only when no token was passed and the url contains the new-user page path. The
        // cached token is joined straight onto the end of the url, so "…newuser" plus token "abc"
        // becomes "…newuserabc". Once token is non-blank this is skipped on later resumes. If the
        // cached token is also blank, the check passes again on the next resume.
        if (StringUtils.isBlank(token) && url.contains("jpark-webapp/#/newuser")) {
            token = UserCache.getInstance().getToken();
            url = url + token;
            // The cache is cleared before the changed url is loaded, and a reload then follows the
            // load.
            webView.clearCache(true);
            webView.loadUrl(url);
            webView.reload();
        }
    }

    /**
     * 配置WebView的设置
     *
     * @param webView WebView
     */
    private void configureWebSettings(WebView webView) {
        // add android flag for webapps to detect
        webView.getSettings().setUserAgentString("android");
        // JavaScript must be on for page script to reach the web_app object added on the next
        // line.
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script sees WebAppInterface as window.web_app, and only its methods annotated with
        // JavascriptInterface can be called.
        webView.addJavascriptInterface(new WebAppInterface(), "web_app");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The third-party cookie and mixed-content settings exist only from Lollipop onward, so
        // they are applied behind this version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the main thread.
     */
    public class WebAppInterface {
        @JavascriptInterface
        public void goLogin() {
            Navigator.openLogin();
        }

        @JavascriptInterface
        public void onFinish() {
            // Lets page script close this activity.
            finish();
        }

        @JavascriptInterface
        public void goDetail(String id) {
            // The id from the page is passed unchanged to the goods detail navigation.
            Navigator.openGoodsDetail(id);
        }
    }
}
