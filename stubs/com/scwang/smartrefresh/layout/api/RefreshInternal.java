// Stand-in for SmartRefreshLayout v1 (scwang90) api.RefreshInternal: what a refresh layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    @NonNull
    View getView();

    void setPrimaryColors(@ColorInt int... colors);

    /** percent is offset / height; offset is the distance pulled, in pixels. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Returns how long (ms) the finished state stays on screen before the layout springs back. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
