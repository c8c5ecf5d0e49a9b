/*
 * Maps WebView load progress onto an optional progress indicator. Each progress callback resets,
 * shows, updates or finishes the indicator depending on the value. Every call does nothing while
 * no indicator has been set.
 */
package vip.jpark.app.common.webview.agentwebx5;

import com.tencent.smtt.sdk.WebView;

public class ProgressController implements ProgressListener, ProgressLifecycle {
    ShowableProgressIndicator indicator;

    public static ProgressController create() {
        return new ProgressController();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Example: 0 resets, 5 shows, 50 only updates, and 95 or 100 updates and then hides.
        // Negative values also fall to the last branch. Values above 10 never call show, so the
        // indicator becomes visible only through an earlier callback in 1 to 10.
        if (newProgress == 0) {
            reset();
        } else if (newProgress > 0 && newProgress <= 10) {
            show();
        } else if (newProgress > 10 && newProgress < 95) {
            setProgress(newProgress);
        } else {
            setProgress(newProgress);
            hide();
        }
    }
    public void reset() {
        // The field is copied to a local so that the null check and the call use the same
        // reference.
        ProgressIndicator indicator_ = indicator;
        if (indicator_ != null) {
            indicator_.reset();
        }
    }

    public void show() {
        if (indicator != null) {
            indicator.show();
        }
    }

    @Override
    public ShowableProgressIndicator offerIndicator() {
        return indicator;
    }


    public void hide() {
        if (indicator != null) {
            indicator.hide();
        }
    }

    public void setProgress(int newProgress) {
        ProgressIndicator indicator_ = indicator;
        if (indicator_ != null) {
            indicator_.setProgress(newProgress);
        }
    }
    /**
     * Returns this so that creation and setup can be chained.
     */
    public ProgressController setIndicator(ShowableProgressIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

}
