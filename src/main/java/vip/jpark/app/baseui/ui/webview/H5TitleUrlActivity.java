/*
 * Same flow as the titled H5 screen without a title bar: initView fetches the page container and
 * the againLoad view, initData makes the status bar transparent, loads flag_url into an AgentWeb
 * view, adds the web_app bridge and wires the reload view. With no extras nothing is loaded and
 * agentWeb stays null.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;

import vip.jpark.app.colors.ColorResourceIds;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.uitls.LogUtils;

/**
 * H5 page that draws its own title (urls with hasTitle=false): full screen under a transparent
 * status bar, the page reaching the app through the web_app bridge.
 */
@Route(path = "/baseui/title_url_activity")
public class H5TitleUrlActivity extends AgentWebPageActivity {

    private String url;
    private LinearLayout rootLayout;
    private LinearLayout reloadLayout;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_agent_url;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(ViewIds.ll_root);
        reloadLayout = findViewById(ViewIds.againLoad);
    }

    @Override
    public void initData() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        url = getIntent().getExtras().getString("flag_url");
        transparentStatusBar();
        LogUtils.info("WebView加载Url:" + url);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(ColorResourceIds.primary))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .createAgentWeb()
                .ready()
                .go(url);
        // Replaces the whole user agent string with "android", as the titled H5 screen does.
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
        // A tap reloads the current page and hides the reload view; the listener is set only once
        // a page is loading, so agentWeb is not null inside it.
        reloadLayout.setOnClickListener(v -> {
            agentWeb.getUrlLoader().reload();
            reloadLayout.setVisibility(View.GONE);
        });
    }
}
