/*
 * Adds the same top gap to every RecyclerView item, converting 10dp to pixels once in the
 * constructor.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * 顶部间距
 */
public final class TopSpaceItemDecoration
        extends RecyclerView.ItemDecoration {
    private int topOffset;

    public TopSpaceItemDecoration(Context context) {
        // dp2px depends on the screen density, so the pixel gap differs between devices.
        topOffset = ScreenUtils3.dp2px(context, 10.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        // The first item also gets the gap, so the list starts 10dp below its top edge.
        outRect.top = topOffset;

    }
}
