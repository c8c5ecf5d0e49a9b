// Stand-in for SmartRefreshLayout v1 (scwang90) api.DefaultRefreshFooterCreator: builds the footer of every layout without one.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
