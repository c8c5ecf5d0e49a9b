/*
 * Gives every item in a RecyclerView the same bottom gap, read once from a dimension resource when
 * constructed, so the first and last items are padded alike.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.user.DimenRes;

/**
 * 底部间距
 */
public final class BottomSpaceItemDecoration
        extends RecyclerView.ItemDecoration {
    private int bottomOffset;

    public BottomSpaceItemDecoration(Context context) {
        // getDimension returns a float in pixels; the cast drops the fraction, so a value such as
        // 10.5px becomes 10.
        bottomOffset = (int) context.getResources().getDimension(DimenRes.app_dp_10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        // Only the bottom edge is set; left, top and right keep whatever the base call left in
        // outRect.
        outRect.bottom = bottomOffset;
    }
}
