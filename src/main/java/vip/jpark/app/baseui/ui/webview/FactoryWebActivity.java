/*
 * Shows a URL from the flag_url extra in a plain WebView with a progress bar and a close button,
 * and exposes no JavaScript bridge. initView finds the views, applies the settings and installs
 * the two clients, and initData then loads the url. The chrome client turns progress updates into
 * the bar's value and visibility. onDestroy stops loading, detaches and destroys the WebView, and
 * clears the field.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.StringUtils;

public class FactoryWebActivity extends BaseActivity {

    WebView webView;

    TextView closeView;

    ProgressBar progressBar;

    /**
     * The key must match the one initData reads. A null or blank url opens an empty page, because
     * initData skips loading.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, FactoryWebActivity.class);
        starter.putExtra("flag_url", url);
        context.startActivity(starter);
    }

    private void findViews() {
        webView = findViewById(ViewIds.webView);
        progressBar = findViewById(ViewIds.pb_progress);
        closeView = findViewById(ViewIds.black);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_factory_webview;
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;
        String url = getIntent().getStringExtra("flag_url");
        if (StringUtils.isNotBlank(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initView() {
        findViews();
        // 配置WebSettings
        configureWebSettings(webView);
        // The String overload returns false, so link navigation stays inside this WebView and is
        // not handed to another app. The request overload defers to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // If the bar is missing, progress updates are ignored.
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar hides. Any other value shows the bar at that value, so 40 shows
                // it at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearCache(true);
            webView.stopLoading();
            // The parent is checked because it may be null or may not be a ViewGroup. When it is a
            // ViewGroup, the view is detached before destroy.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // Clearing the field makes a repeated onDestroy skip this block.
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * 配置webView的设置
     */
    private void configureWebSettings(WebView webView) {
        // Replaces the whole user agent string with android instead of appending to it.
        webView.getSettings().setUserAgentString("android");
        // JavaScript is turned on even though no JavaScript interface is added here.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDomStorageEnabled(true);
    }
}
