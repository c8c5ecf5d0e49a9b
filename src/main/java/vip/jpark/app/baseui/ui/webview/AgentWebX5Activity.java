/*
 * Hosts a web page in an AgentWebX5 view built inside rootLayout, with an optional title bar, and
 * keeps the page's login token in step with app events. ARouter opens it by its route path.
 * initData reads flag_url and flag_title, shows or hides the title bar and then builds the web
 * view. Login-success and clear-notification events arrive on the main thread and push either the
 * cached token or an empty token into the page through $appobj.setToken. Back steps through web
 * history first, and resume and destroy are passed on to the web view's lifecycle.
 */
package vip.jpark.app.baseui.ui.webview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.ValueCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.webview.agentwebx5.AgentWebX5;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.core.event.ClearNotificationsEvent;
import vip.jpark.app.core.event.LoginSuccessEvent;
/**
 * desc : h5 + 本地h5交互方式
 */
@Route(path = "/baseui/url_agentweb_activity")
public class AgentWebX5Activity extends BaseActivity {
    private EasyTitleBar titleBar;
    private LinearLayout rootLayout;
    private String url;

    /**
     * Stays null until initAgentWeb runs; injectToken, onResume and onDestroy check for null
     * before using it.
     */
    protected AgentWebX5 agentWeb;

    private void findViews() {
        titleBar = findViewById(ViewIds.titleBar);
        rootLayout = findViewById(ViewIds.ll_root);
        // Padding the title bar by the status bar height keeps it below the status bar.
        titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    private void initAgentWeb() {
        // 以rootLayout为父控件创建AgentWebX5，设置严格安全模式后加载url
        AgentWebX5.CommonAgentBuilder configurator = AgentWebX5.with(this)
                .setAgentWebParent(rootLayout, new ConstraintLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor();
        // The strict security type is set on the builder before createAgentWeb, so the created
        // view is built with it.
        configurator.setSecurityType(AgentWebX5.SecurityType.strict);
        AgentWebX5.PreAgentWeb creator = configurator.createAgentWeb();
        creator.ready();
        // go starts loading url before the user agent and the web_app object are set below.
        agentWeb = creator.go(url);
        // add android flag for webapps to detect
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        // The JSInterface receives both this activity and the AgentWebX5 instance.
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
        // The same url is loaded a second time so that the page loads after the new user agent and
        // the web_app object are in place. A JavaScript object becomes visible to the page only
        // after the page loads again.
        agentWeb.getUrlLoader().loadUrl(url);
    }

    /**
     * 清空h5中的token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(ClearNotificationsEvent event) {
        // Injects an empty token, so the page receives {"token":""}.
        injectToken("");
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_agent_url;
    }

    @Override
    public void initData() {
        if (getIntent() == null)
            return;

        // If there are no extras, nothing loads and agentWeb stays null.
        if (getIntent().getExtras() == null) return;

        url = getIntent().getExtras().getString("flag_url");
        String title = getIntent().getExtras().getString("flag_title");

        LogUtils.info("WebView加载Url:" + url);

        // titleBar comes from findViews in initView, so initView must run before this.
        if (StringUtils.isNotBlank(title)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // The web view is built only after url has been read, because initAgentWeb passes url to
        // both go and loadUrl.
        initAgentWeb();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        findViews();
    }

    /**
     * 注入token
     */
    public void injectToken(String token) {
        // Tokens sent before the web view exists are dropped.
        if (agentWeb != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // JSONObject quotes and escapes the token, so a token abc produces the script
                // $appobj.setToken({"token":"abc"}).
                jsonObject.put("token", token);
                agentWeb.getWebCreator().get().evaluateJavascript("$appobj.setToken(" + jsonObject.toString() + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录成功加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LoginSuccessEvent event) {
        injectToken(UserCache.getInstance().getToken());
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // The web cache is cleared before the lifecycle destroy runs.
            agentWeb.clearWebCache();
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isUseEvent() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back() returns true when the web view consumed the key, for example by going back in
            // its history. Only when it returns false does the activity handle back itself.
            if (agentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is passed to the web view's lifecycle only once the web view exists.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

}
