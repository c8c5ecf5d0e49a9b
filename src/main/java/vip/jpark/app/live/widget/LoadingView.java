/*
 * A loading overlay built from an inflated layout with a single text line, shown either as a
 * spinner with the text hidden or with a percentage text. setProgress makes only the text visible,
 * so callers must also show the view itself, as LiveView does.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.res.LayoutRes;
import vip.jpark.app.res.ResourceIds2;

public class LoadingView extends ConstraintLayout {

    private TextView loadingText;

    public LoadingView(Context context) {
        super(context);
        initView();
    }
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        getContext().getResources();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View v = layoutInflater.inflate(LayoutRes.live_loading_item, this, true);
        loadingText = v.findViewById(ResourceIds2.net_speed);
        loadingText.setText("加载中...");
    }

    /**
     * Hiding also resets the text to the 0% form, ready for the next load.
     */
    public void hide() {
        this.setVisibility(GONE);
        loadingText.setText("加载中... 0%");
    }

    public void setProgress(int progress) {
        loadingText.setVisibility(VISIBLE);
        loadingText.setText("加载中..." + progress + "%");
    }

    /**
     * Shows the view but hides the text, so only the spinner is visible.
     */
    public void showSpinner() {
        this.setVisibility(VISIBLE);
        loadingText.setVisibility(GONE);
    }
}
