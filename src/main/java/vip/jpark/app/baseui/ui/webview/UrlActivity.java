/*
 * Shows a web page in an AgentWeb view under a custom title bar and lets the page supply its own
 * share details. initView binds the views, then initData reads the "flag_url" and "flag_title"
 * extras and builds the AgentWeb; initData uses titleBar, so it relies on initView having run
 * first. The title bar's share button runs a page script and hands its result to shareFromJson, or
 * uses fixed content, and both paths end in showShareDialog. onResume, onDestroy and the back key
 * forward to AgentWeb and check agentWeb for null, because initData can return before building it.
 */
package vip.jpark.app.baseui.ui.webview;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;

import vip.jpark.app.baseui.widget.ShareBottomDialog;
import vip.jpark.app.common.base.BaseActivity;
import vip.jpark.app.common.dialog.MainMenuDialog;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.LogUtils;
import vip.jpark.app.common.uitls.ScreenUtils;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.colors.ColorResourceIds;
import vip.jpark.app.colors.LayoutRes;
import vip.jpark.app.colors.ViewIds;

@Route ( path = "/baseui/url_activity" )
public class UrlActivity extends BaseActivity {

    // Page address from the "flag_url" extra; it is also the share link when the page gives none.
    private String url;

    private AgentWeb agentWeb;
    private EasyTitleBar titleBar;
    private LinearLayout rootLayout;

    // Called from initView; the views found here are used by initData and initEvent.
    private void bindViews() {
        titleBar = findViewById (ViewIds.titleBar);
        rootLayout = findViewById (ViewIds.ll_root);
        // Pushes the title bar's content down by the status-bar height so it is not drawn under
        // the status bar.
        titleBar.setPadding (0, ScreenUtils.getStatusBarHeight (this), 0, 0);
    }

    // Builds the AgentWeb inside rootLayout and starts loading url, so url must already be read
    // from the extras; initData calls this last.
    private void initAgentWeb() {
        agentWeb = AgentWeb.with (this)//传入Activity or Fragment
                .setAgentWebParent (rootLayout, new ConstraintLayout.LayoutParams (ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator (getResources ().getColor (ColorResourceIds.primary))// 使用默认进度条
                .setAgentWebWebSettings (AbsAgentWebSettings.getInstance ())
                .setWebChromeClient (new WebChromeClient () {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged (view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle (view, title);
                        // A blank page title leaves the title taken from the extras in place.
                        if (StringUtils.isNotBlank (title)) {
                            titleBar.setTitle (title);
                        }
                    }
                })
                .createAgentWeb ()
                .ready ()
                .go (url);
        // Replaces the whole user-agent string with "android" rather than appending to the
        // default.
        agentWeb.getAgentWebSettings ().getWebSettings ().setUserAgentString ("android");
        // Page scripts reach the JSInterface under the name web_app.
        agentWeb.getJsInterfaceHolder ().addJavaObject ("web_app", new JSInterface (this, agentWeb));
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_url;
    }

    @Override
    public void initData() {
        // Returning here skips initAgentWeb, leaving agentWeb null for the lifecycle methods
        // below.
        if (getIntent () == null) {
            return;
        }
        if (getIntent ().getExtras () == null) {
            return;
        }
        url = getIntent ().getExtras ().getString ("flag_url");
        String title = getIntent ().getExtras ().getString ("flag_title");
        LogUtils.info ("WebView加载Url:"+url);
        // With no title the status bar is made transparent and the bar hidden, so the page takes
        // the whole screen.
        if (StringUtils.isNotBlank (title)) {
            titleBar.setVisibility (View.VISIBLE);
            titleBar.setTitle (title);
        } else {
            transparentStatusBar ();
            titleBar.setVisibility (View.GONE);
        }
        initAgentWeb ();
    }

    @Override
    public void initEvent() {
        titleBar.setRightImageClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                MainMenuDialog.showDialog (mContext);
            }
        });
        titleBar.setRightTwoImageClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // The script's result comes back as a JSON-encoded string, and as the literal text
                // "null" when the script yields nothing, which is why the check below compares
                // against "null".
                agentWeb.getWebCreator ().getWebView ().evaluateJavascript ("$windowObj.goShare()", new ValueCallback<String> () {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.e ("tag---",value);
                        if (StringUtils.isNotBlank (value) && !"null".equals (value)) {
                            shareFromJson (value);
                        }
                        else{
                            // Same order as shareFromJson builds: title, link, description.
                            String[] contents = {"《春光正好 集美行动》", url, "《春光正好 集美行动》"};
                            String imageUrl = "http://images.example/activity_share.jpg";
                            String path = "packageActivity/mayDay/mayDay";
                            showShareDialog (contents, imageUrl,path);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void initView() {
        bindViews ();
    }

    // The script result is a quoted JSON string; after unescaping, the first and last characters
    // (the quotes) are cut off and the rest is parsed as a JSON object. Each missing key gets a
    // default: for a result with only "title":"A", contents become {"A", url, ""} with the default
    // thumb and page path. A result that is not a JSON object makes the parser throw.
    public void shareFromJson(String json) {
        // the script result arrives as an escaped, quoted string
        String unescaped = org.apache.commons.lang3.StringEscapeUtils.unescapeJava (json);
        String substring = unescaped.substring (1, unescaped.length () - 1);
        JsonObject asJsonObject = new JsonParser ().parse (substring).getAsJsonObject ();
        String pagePath;
        if (asJsonObject.has ("pagePath")) {
            pagePath = asJsonObject.get ("pagePath").getAsString ();
        } else {
            pagePath = "pages/index/index";
        }
        String id;
        if (asJsonObject.has ("id")) {
            id = asJsonObject.get ("id").getAsString ();
        }
        String shareUrl;
        if (asJsonObject.has ("url")) {
            shareUrl = asJsonObject.get ("url").getAsString ();
        } else {
            shareUrl = url;
        }
        String description;
        if (asJsonObject.has ("description")) {
            description = asJsonObject.get ("description").getAsString ();
        } else {
            description = "";
        }
        String thumb;
        if (asJsonObject.has ("thumb")) {
            thumb = asJsonObject.get ("thumb").getAsString ();
        } else {
            thumb = "http://images.example/ic_launcher.png";
        }
        String title;
        if (asJsonObject.has ("title")) {
            title = asJsonObject.get ("title").getAsString ();
        } else {
            title = "示例商城";
        }
        // showShareDialog expects title, link, description in this order.
        String[] contents = {title, shareUrl, description};
        showShareDialog (contents, thumb, pagePath);
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is torn down before super.onDestroy, while the activity is still valid.
        if (agentWeb != null) {
            agentWeb.clearWebCache ();
            agentWeb.getWebLifeCycle ().onDestroy ();
        }
        super.onDestroy ();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//monitor phone return key
            // back() returns true when it stepped back in page history, which consumes the key;
            // otherwise the activity handles it.
            if (agentWeb != null && agentWeb.back ()) {
                return true;
            }
            return super.onKeyDown (keyCode, event);
        }
        return super.onKeyDown (keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume ();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle ().onResume ();
        }
    }

    // The listener is set after show(); each choice makes a new ShareHelper, with onPageShare
    // sharing a mini-program page from imageUrl and path, and onTypeShare sharing contents and
    // imageUrl with type 2.
    public void showShareDialog(String[] contents, String imageUrl,String path) {
        ShareBottomDialog shareBottomDialog = new ShareBottomDialog (mContext);
        shareBottomDialog.show ();
        shareBottomDialog.setShareItemListener (new ShareBottomDialog.ShareItemListener () {
            @Override
            public void onPageShare() {
                new ShareHelper (mContext).shareMiniProgramPage (imageUrl, path, contents);
            }

            @Override
            public void onTypeShare() {
                new ShareHelper (mContext).shareByTypeAndUrl (2,contents,imageUrl);
            }
        });
    }

}
