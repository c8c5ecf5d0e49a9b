/*
 * Wraps LinearLayoutManager so that any exception thrown while laying out children is caught and
 * logged, not propagated to the RecyclerView.
 */
package vip.jpark.app.user.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.LogUtils;

public class FixedOutIndexLayout extends LinearLayoutManager {
    public FixedOutIndexLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtils.info("因某个更新,没有及时或同步");
        }
    }
}
