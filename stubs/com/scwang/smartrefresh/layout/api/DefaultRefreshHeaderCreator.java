// Stand-in for SmartRefreshLayout v1 (scwang90) api.DefaultRefreshHeaderCreator: builds the header of every layout without one.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
