/*
 * Hosts a plain WebView whose header style, title and right-hand button come from Intent extras,
 * which the static start helpers build. initView binds the views, applies the web settings,
 * installs an image-chooser chrome client and a same-host link filter, and registers a
 * payment-result broadcast receiver. initData then reads the extras, lays out the header, loads
 * the URL and picks the right-hand button by matching substrings of url; the same substrings later
 * choose what the clicks open. onStart and onStop pause and reload some pages, and onDestroy
 * undoes the setup: keyboard helper, saved system UI flags, receiver and the WebView itself.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.baseui.ui.model.ShareModel;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.share.ShareManager;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.KeyboardResizeHelper;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.config.ApiUrls;
import vip.jpark.app.core.event.VipHomeExitEvent;
import vip.jpark.app.net.ContextCallback;
import vip.jpark.app.net.RequestBuilder2;
import vip.jpark.app.colors.ColorResourceIds;
import vip.jpark.app.colors.DrawableRes;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;

public class WebAPPActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    ProgressBar progressBar;
    EasyTitleBar titleBar;
    ConstraintLayout titleLayout;
    ImageView titleImage;
    TextView titleText;
    ImageView titleRight;
    private ImageChooserWebChromeClient chromeClient;
    /**
     * Page first loaded; the url.contains checks throughout compare against this value, not the
     * page currently shown.
     */
    private String url = "";
    /**
     * -11 marks that no system UI flags were saved; only the branch without a header background
     * saves them, and onDestroy restores them only when they differ from -11.
     */
    private int systemUiVisibility = -11;
    private void bindViews() {
        webView = findViewById (ViewIds.webView);
        progressBar = findViewById (ViewIds.pb_progress);
        titleBar = findViewById (ViewIds.titleBar);
        titleLayout = findViewById (ViewIds.titleCl);
        titleImage = findViewById (ViewIds.titleImage);
        titleText = findViewById (ViewIds.titleTv);
        titleRight = findViewById (ViewIds.titleRight);
    }

    private void initWebView() {
        // The chrome client drives progressBar and also needs the activity results forwarded in
        // onActivityResult.
        chromeClient = new ImageChooserWebChromeClient (this, progressBar);
        webView.setWebChromeClient (chromeClient);
        webView.setWebViewClient (new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only the opened page's own site loads here, as its scripts reach the web_app bridge
                if (TextUtils.equals (Uri.parse (url).getHost (), Uri.parse (WebAPPActivity.this.url).getHost ())) {
                    webView.loadUrl (url);
                }
                // True is returned in every case, so a link to another host does nothing at all,
                // while a link on the first page's host is loaded into this same WebView.
                return true;
            }
        });
        registerWxPayReceiver ();
    }


    /**
     * Listens for broadcasts with the action "lawuuser.wxcallback"; the receiver must be
     * unregistered in onDestroy, which unregisterWxPayReceiver does.
     */
    private void registerWxPayReceiver() {
        wxPayReceiver = new WxPayReceiver ();
        IntentFilter intentFilter = new IntentFilter ("lawuuser.wxcallback");
        mContext.registerReceiver (wxPayReceiver, intentFilter);
    }


    private void unregisterWxPayReceiver() {
        // The null check covers a destroy that happens before initWebView registered the receiver.
        if (wxPayReceiver != null) {
            mContext.unregisterReceiver (wxPayReceiver);
        }

    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_webview;
    }

    /**
     * Header rules run in order, so a later step can undo an earlier one: flag_imm hides both
     * headers, but a non-blank flag_title then shows titleBar again. A non-zero flag_int_bg shows
     * the custom header layout, with an image title when flag_int_title is non-zero and a text
     * title otherwise.
     */
    @Override
    public void initData() {
        if (getIntent () == null) {
            return;
        }
        url = getIntent ().getStringExtra ("flag_url");
        String title = getIntent ().getStringExtra ("flag_title");
        String stringTitle = getIntent ().getStringExtra ("flag_string_title");
        int intTitle = getIntent ().getIntExtra ("flag_int_title", 0);
        int intBg = getIntent ().getIntExtra ("flag_int_bg", 0);
        int flagRigh = getIntent ().getIntExtra ("flag_right", 0);
        boolean flagImm = getIntent ().getBooleanExtra ("flag_imm", false);

        boolean flag_is_gary = getIntent ().getBooleanExtra ("flag_is_gary", false);
        if (flag_is_gary) {
            titleLayout.setBackgroundColor (getContext ().getResources ().getColor (ColorResourceIds.app_bg));
            titleBar.setBackgroundColor (getContext ().getResources ().getColor (ColorResourceIds.app_bg));
        }
        // Immersive mode: no header, and the status bar is made fully transparent.
        if (flagImm) {
            titleLayout.setVisibility (View.GONE);
            titleBar.setVisibility (View.GONE);
            compatStatusBar (false, "#00ffffff");
        }
        if (StringUtils.isNotBlank (title)) {
            titleBar.setVisibility (View.VISIBLE);
            titleBar.setTitle (title);
        } else {
            titleBar.setVisibility (View.GONE);
        }
        if (intBg != 0) {
            compatStatusBar (false, "#00ffffff");
            titleLayout.setPadding (0, ScreenUtils.getStatusBarHeight (this), 0, 0);
            titleLayout.setBackgroundResource (intBg);
            titleLayout.setVisibility (View.VISIBLE);
            if (intTitle != 0) {
                titleImage.setImageResource (intTitle);
            } else {
                titleText.setVisibility (View.VISIBLE);
                titleText.setText (stringTitle);
            }
        } else {
            // Without a custom header, the current system UI flags are saved so onDestroy can
            // restore them, and the keyboard resize helper is attached; onDestroy releases it.
            titleLayout.setVisibility (View.GONE);
            systemUiVisibility = this.getWindow ().getDecorView ().getSystemUiVisibility ();
            KeyboardResizeHelper.attach (this).bind ();
        }
        if (StringUtils.isNotBlank (url)) {
            webView.loadUrl (url);
        }
        // The first matching substring wins, and flag_right is only used when none of the known
        // pages match.
        if (url.contains ("jpark-webapp/#/viphome")) {
            titleRight.setBackgroundResource (DrawableRes.member_vipname);
            titleRight.setVisibility (View.VISIBLE);
        } else if (url.contains ("jpark-webapp/#/goldDetail") || url.contains ("jpark-webapp/#/task") || url.contains ("jpark-webapp/#/interests")) {
            titleBar.setRightLayoutVisibility (View.VISIBLE);
            titleBar.setRightImageResource (DrawableRes.member_example);
        } else if (url.contains ("jpark-webapp/#/headlineHome")) {
            titleRight.setBackgroundResource (DrawableRes.headline_search);
            titleRight.setVisibility (View.VISIBLE);
        } else if (flagRigh != 0) {
            titleRight.setBackgroundResource (flagRigh);
            titleRight.setVisibility (View.VISIBLE);
        }
        titleBar.setRightImageClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                MainMenuDialog.showDialog (mContext);
            }
        });
        // Each explanation page is built from ApiUrls.getDefaultUrl(), a hash route and the user's
        // token, and opens in a new WebAPPActivity.
        titleBar.setRightLayoutClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (url.contains ("jpark-webapp/#/goldDetail?type=2")) {
                    startWithTitle (mContext, "J币说明", ApiUrls.getDefaultUrl () + "jpark-webapp/#/explain?name=findJParkCurrencyDes&token=" + UserCache.getInstance ().getToken ());
                } else if (url.contains ("jpark-webapp/#/goldDetail?type=1")) {
                    startWithTitle (mContext, "J币喜值说明", ApiUrls.getDefaultUrl () + "jpark-webapp/#/explain?name=findJParkValueDes&token=" + UserCache.getInstance ().getToken ());
                } else if (url.contains ("jpark-webapp/#/interests")) {
                    startWithTitle (mContext, "权益说明", ApiUrls.getDefaultUrl () + "jpark-webapp/#/explain?name=vipName&token=" + UserCache.getInstance ().getToken ());
                } else if (url.contains ("jpark-webapp/#/task")) {
                    startWithTitle (mContext, "任务说明", ApiUrls.getDefaultUrl () + "jpark-webapp/#/explain?name=findJVluesTaskDes&token=" + UserCache.getInstance ().getToken ());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Both views route to onClick, which tells them apart by id.
        findViewById (ViewIds.backIv).setOnClickListener (this);
        findViewById (ViewIds.titleRight).setOnClickListener (this);
    }

    @Override
    public void initView() {
        bindViews ();
        setupWebSettings (webView);
        initWebView ();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets a file picked in another activity reach the page's file chooser through the chrome
        // client.
        chromeClient.onActivityResult (requestCode, resultCode, data);
        super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId ();
        if (id == ViewIds.backIv) {
            // Back steps through page history first and closes the activity only when there is
            // none.
            if (webView.canGoBack ()) {
                webView.goBack ();
            } else {
                finish ();
            }
        } else if (id == ViewIds.titleRight) {
            if (url.contains ("jpark-webapp/#/viphome")) {
                startWithTitle (mContext, "权益说明", ApiUrls.getDefaultUrl () + "jpark-webapp/#/explain?name=vipName&token=" + UserCache.getInstance ().getToken ());
            } else if (url.contains ("jpark-webapp/#/headlineHome")) {
                startWithTitle (mContext, "示例头条搜索", ApiUrls.getDefaultUrl () + "jpark-webapp/#/headlineSearch?token=" + UserCache.getInstance ().getToken ());
            } else {
                // Share path: the shared link is the original flag_url, with "spikeApp" turned
                // into "spike" for the shop page, for example ".../jpark-h5-shop/#/spikeApp"
                // becomes ".../jpark-h5-shop/#/spike".
                final String contentUrl = getIntent ().getStringExtra ("flag_url");
                final String url;
                if (contentUrl.contains ("jpark-h5-shop/#/spikeApp")) {
                     url = contentUrl.replace ("spikeApp", "spike");
                } else {
                    url = contentUrl;
                }
                // The share-info request sends the fixed seckill page address as its url
                // parameter; the image and title come from the reply, or from fixed values when
                // the model is null.
                RequestBuilder2 builder = RequestBuilder2.get ("jf-jpark-app-web-api/share/getShareInfoByUrl");
                builder.setContext (getContext ());
                builder.addParam ("url", ApiUrls.getDefaultUrl () +  "jpark-uniapp/#/pages/groupBuy/seckill");
                builder.execute (new ContextCallback<ShareModel> (getContext ()) {
                    @Override
                    public void onSuccess(ShareModel model) {
                        if (model != null) {
                            ShareManager.share (mContext, model.shareUrl, model.shareTitle, url);
                        } else {
                            ShareManager.share (mContext, "https://media.example/app/20200516161631.png", "牛货集结，限时秒杀，全民疯抢秒杀中", url);
                        }
                    }
                });
            }
        }
    }

    WxPayReceiver wxPayReceiver;
    /**
     * Reads the "WXPAY" extra: 0 shows success and closes the page, -1 failure, -2 cancelled; the
     * default -10 or any other value does nothing.
     */
    private class WxPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int pay_state = intent.getIntExtra ("WXPAY", -10);
            if (pay_state == 0) {
                ToastUtil.show ("支付成功");
                finish ();
            } else if (pay_state == -1) {
                ToastUtil.show ("支付失败，请重试");
            } else if (pay_state == -2) {
                ToastUtil.show ("您已经取消支付");
            }

        }
    }

    @Override
    protected void onDestroy() {
        KeyboardResizeHelper.release ();
        // Listeners learn that the vip home page has closed.
        if (!TextUtils.isEmpty (url) && url.contains ("jpark-webapp/#/viphome")) {
            EventBusUtils.post(new VipHomeExitEvent ());
        }
        if (systemUiVisibility != -11) {
            ScreenUtils3.setSystemUiFlags (mContext, systemUiVisibility);
        }
        if (webView != null) {
            // clearCache(true) also removes cached files on disk.
            webView.clearCache (true);
        }
        unregisterWxPayReceiver ();
        // The WebView is stopped, its scripting turned off and cleared before destroy(), and all
        // of this happens before super.onDestroy.
        webView.stopLoading ();
        webView.getSettings ().setJavaScriptEnabled (false);
        webView.clearHistory ();
        webView.clearView ();
        webView.removeAllViews ();
        webView.destroy ();
        super.onDestroy ();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监听手机返回键
            // Same history rule as the back icon in onClick.
            if (webView != null && webView.canGoBack ()) {
                webView.goBack ();//返回上一页面
                return true;
            }
            return super.onKeyDown (keyCode, event);
        }
        return super.onKeyDown (keyCode, event);
    }
    @Override
    protected void onStart() {
        super.onStart ();
        // Spike and coupon-list pages resume their timers and reload each time the activity
        // becomes visible, so returning shows fresh content.
        if (webView != null && url.contains ("spikeApp") || url.contains ("jpark-webapp/#/couponList")) {
            webView.onResume ();
            webView.resumeTimers ();
            webView.reload ();
        }
    }

    @Override
    protected void onStop() {
        super.onStop ();
        if (webView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process; onStart
            // resumes them for these pages.
            if (url.contains ("spikeApp")) {
                webView.onPause ();
                webView.pauseTimers ();
            }
        }
    }
    /**
     * Shows the plain title bar with the given title.
     */
    public static void startWithTitle(Context context, String title, String url) {
        Intent intent = new Intent (context, WebAPPActivity.class);
        intent.putExtra ("flag_title", title);
        intent.putExtra ("flag_url", url);
        context.startActivity (intent);
    }

    /**
     * As startWithTitle, but flag_is_gary gives both headers the app background colour.
     */
    public static void startGray(Context context, Boolean flag_is_gary, String title, String url) {
        Intent intent = new Intent (context, WebAPPActivity.class);
        intent.putExtra ("flag_title", title);
        intent.putExtra ("flag_url", url);
        intent.putExtra ("flag_is_gary", flag_is_gary);
        context.startActivity (intent);
    }

    /**
     * Header drawn from the intBg drawable with an image title; no flag_title is passed, so
     * titleBar stays hidden, and flag_right sets the right icon when the URL matches no known
     * page.
     */
    public static void startWithIntTitle(Context context, int intBg, int intTitle, int flag_right, String url) {
        Intent intent = new Intent (context, WebAPPActivity.class);
        intent.putExtra ("flag_int_title", intTitle);
        intent.putExtra ("flag_right", flag_right);
        intent.putExtra ("flag_int_bg", intBg);
        intent.putExtra ("flag_url", url);
        context.startActivity (intent);
    }

    /**
     * Same header as startWithIntTitle but with a text title; intBg must be non-zero, or the text
     * is never shown.
     */
    public static void startWithStringTitle(Context context, int intBg, String stringTitle, String url) {
        Intent intent = new Intent (context, WebAPPActivity.class);
        intent.putExtra ("flag_string_title", stringTitle);
        intent.putExtra ("flag_int_bg", intBg);
        intent.putExtra ("flag_url", url);
        context.startActivity (intent);
    }

    /**
     * JavaScript, DOM storage and the web_app bridge let the page call into the app; the user
     * agent is replaced with "android". Pinch zoom works without on-screen buttons. On Lollipop
     * and later, third-party cookies are accepted and mixed content loads in compatibility mode.
     */
    private void setupWebSettings(WebView webView) {
        webView.getSettings ().setJavaScriptEnabled (true);
        webView.getSettings ().setUserAgentString ("android");
        webView.addJavascriptInterface (new JSInterface (mContext, webView), "web_app");
        webView.getSettings ().setSupportZoom (true);
        webView.getSettings ().setBuiltInZoomControls (true);
        webView.getSettings ().setDisplayZoomControls (false);
        webView.getSettings ().setUseWideViewPort (false);
        webView.getSettings ().setAppCacheEnabled (true);
        webView.getSettings ().setLayoutAlgorithm (WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings ().setAllowFileAccessFromFileURLs (true);
        webView.getSettings ().setDomStorageEnabled (true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance ().setAcceptThirdPartyCookies (webView, true);
            webView.getSettings ().setMixedContentMode (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
