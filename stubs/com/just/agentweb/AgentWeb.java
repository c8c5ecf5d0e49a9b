// Stand-in for AgentWeb (Justson) AgentWeb: builds a platform WebView into a parent view, with a thin progress bar over
// its top edge, and gives access to its settings, URL loading, JavaScript bridge objects, lifecycle and back navigation.
// AgentWeb.with(activity or fragment).setAgentWebParent(..).useDefaultIndicator(color)...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IUrlLoader {
        void reload();
    }

    public interface WebLifeCycle {
        void onResume();

        void onDestroy();
    }

    public interface JsInterfaceHolder {
        JsInterfaceHolder addJavaObject(String name, Object object);
    }

    public interface IEventHandler {
        /** Goes one page back; false when there is no earlier page. */
        boolean back();
    }

    private final WebView mWebView;
    private final FrameLayout mContainer;
    private final IAgentWebSettings mSettings;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        mWebView = new WebView(activity);
        mWebView.setWebViewClient(new WebViewClient());
        mContainer = new FrameLayout(activity);
        mContainer.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            if (bar.getProgressDrawable() != null) {
                bar.getProgressDrawable().setColorFilter(builder.indicatorColor, PorterDuff.Mode.SRC_IN);
            }
            bar.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getResources().getDisplayMetrics());
            mContainer.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            final WebChromeClient given = builder.chromeClient != null ? builder.chromeClient : new WebChromeClient();
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    given.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    given.onReceivedTitle(view, title);
                }
            });
        } else if (builder.chromeClient != null) {
            mWebView.setWebChromeClient(builder.chromeClient);
        }
        mSettings = builder.settings != null ? builder.settings : AbsAgentWebSettings.getInstance();
        mSettings.toSetting(mWebView);
        if (builder.parent != null) {
            if (builder.layoutParams != null) {
                builder.parent.addView(mContainer, builder.index, builder.layoutParams);
            } else {
                builder.parent.addView(mContainer, builder.index);
            }
        }
        if (mSettings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) mSettings).bindAgentWebSupport(this);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public IAgentWebSettings getAgentWebSettings() {
        return mSettings;
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void reload() {
                mWebView.reload();
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // The object is added as given. The library first checks that the object has
                // methods annotated for JavaScript, and throws when it has none.
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onDestroy() {
                destroy();
            }
        };
    }

    public IEventHandler getIEventHandler() {
        return new IEventHandler() {
            @Override
            public boolean back() {
                // Only page history is tried. The library's handler first closes a full-screen
                // video view if one is showing, and counts that as handled.
                return AgentWeb.this.back();
            }
        };
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        // Clears only the WebView's cache. The library's version also clears history and form
        // data.
        mWebView.clearCache(true);
    }

    public void destroy() {
        if (mContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        mWebView.stopLoading();
        mWebView.destroy();
    }

    public static final class AgentBuilder {
        private final Activity activity;

        private AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setAgentWebParent(parent, -1, layoutParams);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.index = index;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        private IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.useIndicator = true;
            builder.indicatorColor = color;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private int indicatorColor;
        private IAgentWebSettings settings;
        private WebChromeClient chromeClient;

        private CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** The page's own chrome client; the progress indicator still follows the page. */
        public CommonBuilder setWebChromeClient(WebChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        /** Loads the url (nothing for an empty one) and hands out the AgentWeb. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.mWebView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
