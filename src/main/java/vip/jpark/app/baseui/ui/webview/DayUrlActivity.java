/*
 * Hosts a web page in an AgentWeb view with the HTTP cache turned off, and links that page to app
 * events delivered through EventBus on the main thread. initData reads flag_url, makes the status
 * bar transparent, builds the view inside rootLayout and sets up a reload panel. Subscribed
 * handlers push tokens and changed data into the page by calling $appobj functions. Other handlers
 * reload the page on request, or post withdrawal and red-packet claims to the backend and then
 * reload. Back steps through web history first. When the activity handles back itself, it also
 * posts a BooleanWrapper(false) event.
 */
package vip.jpark.app.baseui.ui.webview;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.tencent.smtt.sdk.ValueCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import okhttp3.RequestBody;
import vip.jpark.app.colors.ColorResourceIds;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.http.refactor.bean.JsonParams;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.bean.BooleanWrapper;
import vip.jpark.app.core.event.ClearNotificationsEvent;
import vip.jpark.app.bean.FlagHolder;
import vip.jpark.app.core.event.JCoinReceiveEvent;
import vip.jpark.app.bean.JsonObjectHolder;
import vip.jpark.app.core.event.LoginSuccessEvent;
import vip.jpark.app.bean.StringPairHolder;
import vip.jpark.app.net.CallbackDispatcher;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;

@Route(path = "/baseui/day_url_activity")
public class DayUrlActivity extends BaseActivity {
    private LinearLayout rootLayout;
    private String url;

    /**
     * Built in initAgentWeb. Handlers that run before it exists must check it for null.
     */
    private AgentWeb agentWeb;
    /**
     * Reload panel. Clicking it reloads the page and hides the panel.
     */
    private LinearLayout reloadLayout;


    private void findViews() {
        rootLayout = findViewById(ViewIds.ll_root);
        reloadLayout = findViewById(ViewIds.againLoad);
    }

    private void initAgentWeb() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, -1, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(ColorResourceIds.primary))
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    // Starts from the default settings and then sets LOAD_NO_CACHE, so every load
                    // fetches the page from the network and not from the HTTP cache.
                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings settings = super.toSetting(webView);
                        settings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        return settings;
                    }

                    // Left empty, so these settings bind nothing to the AgentWeb instance.
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        // add android flag for webapps to detect
        agentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("android");
        // Logs the user agent string that results from the replacement above.
        LogUtils.info(agentWeb.getAgentWebSettings().getWebSettings().getUserAgentString());
        // The object is added after go has started the first load, so the page sees web_app only
        // after a later load. A reload from the panel or from an event counts as such a load.
        agentWeb.getJsInterfaceHolder().addJavaObject("web_app", new JSInterface(this, agentWeb));
    }

    /**
     * 清空h5中的token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearAllNotificationsEvent(ClearNotificationsEvent event) {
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

        if (getIntent().getExtras() == null) return;

        url = getIntent().getExtras().getString("flag_url");

        // The status bar is made transparent before the web view is built.
        transparentStatusBar();

        LogUtils.info("WebView加载Url:" + url);

        initAgentWeb();

        // One click reloads the page and hides the panel again.
        reloadLayout.setOnClickListener(v -> {
            agentWeb.getUrlLoader().reload();
            reloadLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void initView() {
        findViews();
    }

    /**
     * 注入token
     */
    public void injectToken(String token) {
        if (agentWeb != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                // JSONObject quotes and escapes the token, so the page receives for example
                // {"token":"abc"}. The callback ignores the return value.
                agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setToken(" + jsonObject.toString() + ")", new ValueCallback<String>() {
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
        Log.d("Sdad11sadsa111", "登录成功");
        injectToken(UserCache.getInstance().getToken());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super, so subscribers receive false after the activity has begun handling
        // back, which by default finishes it.
        EventBusUtils.post(new BooleanWrapper(false));
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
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
    protected int getKeyBoardMode() {
        // Keeps the soft keyboard hidden when this window opens.
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the web view consumes back by moving back in its history, the activity does not
            // finish and onBackPressed is not reached.
            if (agentWeb.back()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJCoinReceiveEvent(JCoinReceiveEvent event) {
        // The event fields become a JSON body of the form
        // {"jcurrencyWithdraw":…,"redEnvelopeAmount":…,"code":…}.
        JsonObject parameters = new JsonObject();
        parameters.addProperty("jcurrencyWithdraw", event.withdrawAmount);
        parameters.addProperty("redEnvelopeAmount", event.redEnvelopeAmount);
        parameters.addProperty("code", event.code);
        // A logged-out user gets no request and no feedback.
        if (UserCache.getInstance().isLoggedIn()) {
            RequestBuilder2 requestBuilder2 = RequestBuilder2.post("/jf-jpark-app-web-api/userJCurrency/JcurrencyWithdraw");
            requestBuilder2.setContext(mContext);
            requestBuilder2.setBody(RequestBody.create(JsonParams.JSON_MEDIA_TYPE, parameters.toString()));
            // Success and error both reload the page, so the page fetches its state again whatever
            // the outcome.
            requestBuilder2.execute(new ContextCallback<String>(mContext) {
                @Override
                public void onSuccess(String url) {
                    ToastUtil.showText("提现成功");
                    if (agentWeb != null) {
                        agentWeb.getUrlLoader().reload();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Error reporting goes to the shared dispatcher before the reload.
                    CallbackDispatcher.dispatchError(this, t);
                    if (agentWeb != null) {
                        agentWeb.getUrlLoader().reload();
                    }
                }
            });
        }
    }

    /**
     * 使用code领取红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redPackReceiveEvent(StringPairHolder event) {
        if (UserCache.getInstance().isLoggedIn()) {
            // The pair maps to query parameters: second becomes groupNo and first becomes code.
            RequestBuilder2 requestBuilder2 = RequestBuilder2.get("jf-jpark-app-web-api/GroupRedPacketsBuy/receiveHongbaoByCode");
            requestBuilder2.setContext(mContext);
            requestBuilder2.addParam("groupNo", event.second);
            requestBuilder2.addParam("code", event.first);
            requestBuilder2.execute(new ContextCallback<String>(mContext) {
                @Override
                public void onSuccess(String url) {
                    // Only success is handled here. No onError override is given, so a failure
                    // does not reload the page.
                    ToastUtil.showText("领取成功");
                    agentWeb.getUrlLoader().reload();
                }
            });
        }
    }

    /**
     * 注入变更数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setChangeData(JsonObjectHolder event) {
        Log.d("Sdad11sadsa111", "刷新");
        if (agentWeb != null) {
            JsonObject jsonObject = new JsonObject();
            try {
                // event.json is wrapped under a data key, so the page receives {"data":…} through
                // $appobj.setChangeData.
                jsonObject.add("data", event.json);
                agentWeb.getWebCreator().getWebView().evaluateJavascript("$appobj.setChangeData(" + jsonObject.toString() + ")", new ValueCallback<String>() {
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
     * 重新刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReload(FlagHolder event) {
        Log.d("Sdad11sadsa", "重新刷新");
        // A FlagHolder whose enabled is false is ignored.
        if (event.enabled) {
            if (agentWeb != null) {
                agentWeb.getUrlLoader().reload();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is passed to the web view's lifecycle only once the web view exists.
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
    }
}
