/*
 * Wraps one inflated page layout in a FrameLayout and layers a spinner and an error view on top of
 * it. Both overlays are built on first need and then reused: from the host's initLoadingView or
 * initErrorView when a host exists and returns a view, otherwise from built-in defaults.
 * startLoading shows the spinner. setViewStatus hides the spinner, then shows either the content
 * or the error view. A tap on the error view restarts loading and runs the retry action, so that
 * load has to end with another setViewStatus call to hide the spinner again.
 */
package vip.jpark.app.common.base.status;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import vip.jpark.app.common.base.page.LoadingCircleRing;
import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * Wraps a page layout with a loading spinner and an error view. Status 0 shows the content and 1
 * the error view; tapping the error view starts loading again and runs the retry action (the
 * activity's reTry when the context is an IStatusView, or the action a fragment passes).
 */
public class StatusView extends FrameLayout {

    /**
     * Null when the context is not an IStatusView or when the Runnable constructor is used; both
     * overlays then fall back to the defaults.
     */
    private final IStatusView host;
    private final Runnable retry;
    private final View contentView;
    private View loadingView;
    private View errorView;

    public StatusView(Context context, int layoutId) {
        // Both arguments come from the same instanceof check, so this constructor sets host and
        // retry together or leaves both null.
        this(context, layoutId, context instanceof IStatusView ? (IStatusView) context : null,
                context instanceof IStatusView ? ((IStatusView) context)::reTry : null);
    }

    public StatusView(Context context, int layoutId, Runnable retry) {
        this(context, layoutId, null, retry);
    }

    private StatusView(Context context, int layoutId, IStatusView host, Runnable retry) {
        super(context);
        this.host = host;
        this.retry = retry;
        // Passing this as parent gives the content FrameLayout params without attaching it;
        // addView then makes it the first, lowest child.
        contentView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows the spinner over the content until the next setViewStatus.
     */
    public void startLoading() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        // Added after the content, so it draws on top of it. A host view that is not a
        // LoadingCircleRing is only made visible, never animated.
        if (loadingView == null) {
            loadingView = host == null ? null : host.initLoadingView();
            if (loadingView == null) {
                loadingView = new LoadingCircleRing(getContext());
            }
            int size = ScreenUtils3.dp2px(30f);
            LayoutParams params = new LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            addView(loadingView, params);
        }
        loadingView.setVisibility(VISIBLE);
        if (loadingView instanceof LoadingCircleRing) {
            ((LoadingCircleRing) loadingView).startAnim();
        }
    }

    private void stopLoading() {
        // Nothing to stop before the first startLoading.
        if (loadingView == null) {
            return;
        }
        if (loadingView instanceof LoadingCircleRing) {
            ((LoadingCircleRing) loadingView).stopAnim();
        }
        loadingView.setVisibility(GONE);
    }

    public void setViewStatus(int status) {
        stopLoading();
        // Any status other than 1, not only 0, takes the content branch.
        if (status == 1) {
            showError();
        } else {
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            contentView.setVisibility(VISIBLE);
        }
    }

    public View getErrorView() {
        return errorView;
    }

    private void showError() {
        if (errorView == null) {
            errorView = host == null ? null : host.initErrorView();
            if (errorView == null) {
                TextView text = new TextView(getContext());
                text.setText("加载失败，点击重试");
                text.setTextColor(Color.GRAY);
                text.setGravity(Gravity.CENTER);
                text.setBackgroundColor(Color.WHITE);
                errorView = text;
            }
            // The click listener is set once, when the view is built, whether the host supplied
            // the view or the default was used.
            errorView.setOnClickListener(v -> {
                startLoading();
                if (retry != null) {
                    retry.run();
                }
            });
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
