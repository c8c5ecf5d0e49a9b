/*
 * Creates an X5 WebView with JavaScript on and wraps it in a FrameLayout with an optional progress
 * bar on top. The constructor, run by CommonAgentBuilder.createAgentWeb, adds that container to
 * the parent. PreAgentWeb then runs the security check once and loads the url. After that, callers
 * reach the same WebView through small interfaces (settings, url loader, creator, back handler),
 * the lifecycle object and the bridge registry. The registry keeps added objects in a map that is
 * also handed to the security check.
 */
package vip.jpark.app.common.webview.agentwebx5;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * An X5 WebView placed in a parent view, with a progress bar over its top edge, a registry of
 * JavaScript bridge objects, and back navigation through the page history. Built with
 * with(activity)...createAgentWeb().ready().go(url).
 */
public final class AgentWebX5 {

    /**
     * Passed both to the bridge registry and to the SecurityChecker run in ready().
     */
    public enum SecurityType {
        default_check, strict
    }

    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    public interface UrlLoader {
        void loadUrl(String url);
    }

    public interface WebCreator {
        WebView get();
    }

    public interface EventHandler {
        /**
         * Goes one page back; false when the history has no earlier page.
         */
        boolean back();
    }

    /**
     * An inner class, so every call acts on this AgentWebX5's webView.
     */
    public final class WebLifeCycle {
        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            // The view is detached from its container before destroy, so the view tree no longer
            // holds a destroyed WebView.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    private final WebView webView;
    private final SecurityType securityType;
    /**
     * Bridge objects that passed the registry's checks, by name; ready() gives this map to the
     * SecurityChecker.
     */
    private final ArrayMap<String, Object> javaObjects = new ArrayMap<>();
    private final JsInterfaceRegistry jsInterfaceHolder;
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    /**
     * The steps run in order: create the WebView, stack it and the indicator in one container,
     * route progress to the controller, attach the container to the parent, then create the
     * registry.
     */
    private AgentWebX5(CommonAgentBuilder builder) {
        Activity activity = builder.activity;
        securityType = builder.securityType;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);

        FrameLayout container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressController progressController = ProgressController.create();
        // Without useDefaultIndicator, the controller gets no indicator and no bar is added.
        if (builder.useDefaultIndicator) {
            DefaultIndicator indicator = new DefaultIndicator(activity, builder.indicatorColor);
            // Added after the WebView, so the 2dp bar sits on top of the page at its top edge.
            container.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils3.dp2px(2f), Gravity.TOP));
            progressController.setIndicator(indicator);
        }
        // A WebView has one chrome client; setting another one later would stop these progress
        // updates.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressController.onProgressChanged(view, newProgress);
            }
        });
        // With no parent set, the container is not attached anywhere; the WebView is still
        // reachable through getWebCreator.
        if (builder.parent != null) {
            if (builder.layoutParams != null) {
                builder.parent.addView(container, builder.layoutParams);
            } else {
                builder.parent.addView(container);
            }
        }
        jsInterfaceHolder = new JsInterfaceHolder(securityType);
    }

    public static CommonAgentBuilder with(Activity activity) {
        return new CommonAgentBuilder(activity);
    }

    /**
     * Each call returns a new lambda that reads the WebView's current settings.
     */
    public AgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public JsInterfaceRegistry getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public UrlLoader getUrlLoader() {
        return webView::loadUrl;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public EventHandler getIEventHandler() {
        return this::back;
    }

    /**
     * Returns true when it went back a page, so a back-key handler can consume the event; false
     * leaves the back press to the caller.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        // true also clears the cache files on disk, not only the in-memory cache.
        webView.clearCache(true);
    }

    /**
     * Adds an object to the page only when the security type allows bridges and the object has a
     * JavascriptInterface method.
     */
    private final class JsInterfaceHolder extends JsBridgeGuard {

        JsInterfaceHolder(SecurityType securityType) {
            super(securityType);
        }

        @Override
        public JsInterfaceRegistry addJavaObject(String name, Object object) {
            // When the bridge is not allowed, the object is neither recorded nor added, and the
            // call still returns this for chaining.
            if (!allowsJsBridge()) {
                return this;
            }
            if (!hasJavascriptInterface(object)) {
                Log.w("AgentWebX5", name + " has no @JavascriptInterface method, not added");
                return this;
            }
            // A second object under the same name replaces the first in the map.
            javaObjects.put(name, object);
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * The thin horizontal bar drawn over the top of the page while it loads.
     */
    private static final class DefaultIndicator extends ProgressBar implements ShowableProgressIndicator {

        /**
         * setProgress inherited from ProgressBar fulfils ProgressIndicator.setProgress, and a
         * maximum of 100 matches its 0 to 100 range. The bar starts GONE and appears only when
         * show is called.
         */
        DefaultIndicator(Activity activity, int color) {
            super(activity, null, android.R.attr.progressBarStyleHorizontal);
            setMax(100);
            // SRC_IN tints the progress drawable with the given colour and keeps its shape.
            getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            setVisibility(GONE);
        }

        @Override
        public void reset() {
            setProgress(0);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }
    }

    /**
     * Defaults: no parent, no indicator, the colour below, and SecurityType.default_check.
     */
    public static final class CommonAgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useDefaultIndicator;
        private int indicatorColor = Color.parseColor("#1aad19");
        private SecurityType securityType = SecurityType.default_check;

        private CommonAgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonAgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonAgentBuilder useDefaultIndicator() {
            useDefaultIndicator = true;
            return this;
        }

        public CommonAgentBuilder defaultProgressBarColor() {
            // Puts back the same colour the field starts with.
            indicatorColor = Color.parseColor("#1aad19");
            return this;
        }

        public CommonAgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /**
         * The WebView is created and attached to the parent here, before ready or go is called.
         */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWebX5(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWebX5 agentWeb;
        /**
         * Makes the security check run once, however often ready() and go() are called.
         */
        private boolean ready;

        private PreAgentWeb(AgentWebX5 agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Applies the security checks to the WebView.
         */
        public PreAgentWeb ready() {
            if (!ready) {
                new SecurityChecker(agentWeb.webView, agentWeb.javaObjects, agentWeb.securityType)
                        .check(DefaultSecurityStrategy.create());
                ready = true;
            }
            return this;
        }

        /**
         * Loads the url (nothing for an empty one) and hands out the AgentWebX5.
         */
        public AgentWebX5 go(String url) {
            // go calls ready itself, so a caller may skip ready().
            ready();
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
