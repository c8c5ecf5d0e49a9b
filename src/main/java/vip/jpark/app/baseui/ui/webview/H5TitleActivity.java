/*
 * initView fetches the title bar and page container and pads the bar by the status bar height;
 * initData builds the AgentWeb view into the container, loads flag_url and then adds the web_app
 * bridge; initEvent makes the title bar's left button go back in the page before closing. agentWeb
 * stays null when the intent has no extras.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;

import vip.jpark.app.colors.ColorResourceIds;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;

/**
 * H5 page under the app's own title bar (the web mall pages): the title is flag_title when given,
 * else the page's own title; the page reaches the app through the web_app bridge.
 */
@Route(path = "/baseui/url_h5_activity")
public class H5TitleActivity extends AgentWebPageActivity {

    private String url;
    private EasyTitleBar titleBar;
    private LinearLayout rootLayout;

    /**
     * Passes only flag_url, so pages started this way take their title from the page.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5TitleActivity.class);
        intent.putExtra("flag_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_url;
    }

    @Override
    public void initView() {
        titleBar = findViewById(ViewIds.titleBar);
        rootLayout = findViewById(ViewIds.ll_root);
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void initData() {
        // Without extras nothing is loaded and agentWeb stays null; the back handling here and in
        // the base class checks for that.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        url = getIntent().getExtras().getString("flag_url");
        String title = getIntent().getExtras().getString("flag_title");
        LogUtils.info("WebView加载Url:" + url);
        if (StringUtils.isNotBlank(title)) {
            titleBar.setTitle(title);
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(ColorResourceIds.primary))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String pageTitle) {
                        super.onReceivedTitle(view, pageTitle);
                        // title is the captured flag_title, so a given title is never replaced by
                        // page titles.
                        if (StringUtils.isBlank(title) && StringUtils.isNotBlank(pageTitle)) {
                            titleBar.setTitle(pageTitle);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // Replaces the whole user agent string with "android".
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        // Pages call the app through the name web_app, handled by a JSInterface holding this
        // activity and the same agentWeb.
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
    }

    @Override
    public void initEvent() {
        titleBar.setLeftLayoutClickListener(v -> {
            // Closes the screen only when there is no web view or no page history left to go back
            // through.
            if (agentWeb == null || !agentWeb.back()) {
                finish();
            }
        });
    }
}
