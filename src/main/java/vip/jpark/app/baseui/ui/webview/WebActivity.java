/*
 * A plain WebView screen. start and startWithTitle put the URL and an optional title into the
 * intent extras. initView finds the views and configures the WebView with JavaScript and a
 * JSInterface bridge named "web_app". initData then reads the extras, sets up the title bar and
 * loads the URL, so it needs the views that initView found. Back navigation, from the title bar or
 * the hardware key, walks the WebView history before closing the screen.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;

/**
 * Also reachable by this ARouter path. Such a launch must supply "flag_url" in its extras for a
 * page to load.
 */
@Route(path = "/baseui/web_activity")
public class WebActivity extends BaseActivity {

    /**
     * Set in findViews; null until initView has run.
     */
    WebView webView;

    ProgressBar progressBar;

    EasyTitleBar titleBar;

    /**
     * Launches without "flag_title", so initData decides the title bar's visibility from the bar's
     * own title.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void findViews() {
        webView = findViewById(ViewIds.webView);
        progressBar = findViewById(ViewIds.pb_progress);
        titleBar = findViewById(ViewIds.titleBar);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_normal_webview;
    }

    @Override
    public void initData() {
        // A missing intent or missing extras returns early, leaving the page empty and the
        // title-bar back button without a listener.
        if (this.getIntent() == null) {
            return;
        }
        if (this.getIntent().getExtras() == null) {
            return;
        }
        String url = this.getIntent().getExtras().getString("flag_url");
        String title = this.getIntent().getExtras().getString("flag_title");

        // 日志中不输出查询参数（可能含token）
        String logUrl = url != null && url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        LogUtils.info("WebView加载Url:" + logUrl);

        // A non-blank extra title shows the bar with that title.
        if (StringUtils.isNotBlank(title)) {
            this.titleBar.setVisibility(View.VISIBLE);
            this.titleBar.setTitle(title);
        } else {
            // Without an extra title, the bar is hidden only when it already has a title; a bar
            // with no title keeps its visibility.
            if (StringUtils.isNotBlank(this.titleBar.getTitle())) {
                this.titleBar.setVisibility(View.GONE);
            }
        }

        // A blank or missing URL loads nothing.
        if (StringUtils.isNotBlank(url)) {
            this.webView.loadUrl(url);
        }
        // The title bar's left button goes back in the web history and finishes the activity only
        // when there is no history.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        findViews();

        // 设置Web视图
        configureWebView(this.webView);

        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // Top padding equal to the status bar height pushes the title bar's content below the
        // status bar.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                //设置网页加载的进度条
                ProgressBar progressBar = WebActivity.this.progressBar;
                // Returns quietly if the progress bar was not found.
                if (progressBar == null) {
                    return;
                }

                // At 100 the bar hides; any lower value shows it at that value, so 40 shows it at
                // 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A page title replaces the bar title only when it contains "火"; other titles are
                // ignored and a hidden bar stays hidden.
                if (StringUtils.isNotBlank(title) && title.contains("火")) {
                    titleBar.setVisibility(View.VISIBLE);
                    titleBar.setTitle(title);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The cache is cleared, the view is removed from its parent and then destroyed, before the
        // activity's own teardown. The view must still have a parent here, since removeView is
        // called on it.
        if (this.webView != null) {
            this.webView.clearCache(true);//清除网页访问留下的缓存
            ((ViewGroup) this.webView.getParent()).removeView(this.webView);
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has history; otherwise the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same as start, plus "flag_title", which initData shows in the title bar.
     */
    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag_title", title);
        bundle.putString("flag_url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void configureWebView(WebView view) {
        view.getSettings().setJavaScriptEnabled(true);

        // 设置UA
        view.getSettings().setUserAgentString("android");

        // 注入js
        JSInterface jsInterface = new JSInterface(mContext, this.webView);
        view.addJavascriptInterface(jsInterface, "web_app");

        // 支持缩放、多点触控缩放
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);

        // 隐藏缩放控件
        view.getSettings().setDisplayZoomControls(false);

        // The wide viewport is turned off, so the page lays out at the view's width.
        view.getSettings().setUseWideViewPort(false);
        //缓存
        view.getSettings().setAppCacheEnabled(true);
        // 用于调整网页布局算法的可选的算法 NARROW_COLUMNS  考虑所有内容能够适合窗体的可能性不重叠出现的效果
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // Pages loaded from file URLs may not read other files or other origins, and DOM storage
        // is on for page scripts.
        view.getSettings().setAllowFileAccessFromFileURLs(false);
        view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        view.getSettings().setDomStorageEnabled(true);
    }
}
