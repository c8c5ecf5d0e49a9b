// Stand-in for SmartRefreshLayout v1 (scwang90) internal.InternalClassics: the shared body of the classic header and
// footer, a progress spinner beside a title that follows the refresh state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {

    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;
    /**
     * Fixed here; the library's classic views also default to 500 ms but let setFinishDuration
     * change it.
     */
    protected static final int FINISH_DURATION = 500;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        int size = dp(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(20);
        addView(mProgressView, progressParams);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Size in dp of the progress drawable beside the title. */
    public T setDrawableSize(float dp) {
        // Resizes only the spinner; the library's setDrawableSize resizes both the arrow and the
        // progress images.
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return self();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    protected void showProgress(boolean show) {
        mProgressView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        showProgress(false);
        return FINISH_DURATION;
    }
}
