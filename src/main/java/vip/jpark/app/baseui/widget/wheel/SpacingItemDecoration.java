/*
 * Gives each RecyclerView item a right-hand gap from the app_dp_10 dimension. The first and last
 * items get the wider app_dp_15 dimension on their outer side instead.
 */
package vip.jpark.app.baseui.widget.wheel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.colors.DimenRes;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    // recycle view 分割线 策略
    private int spacing;

    private int edgeSpacing;

    public SpacingItemDecoration(Context context) {
        spacing = (int) context.getResources().getDimension(DimenRes.app_dp_10);
        edgeSpacing = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 第一个 和 最后一个item
        int position = parent.getChildAdapterPosition(view);
        outRect.right = spacing;
        if (position == 0) {
            outRect.left = edgeSpacing;
        }
        // Checked after the left edge, so a single item gets the wide gap on both sides. For the
        // last item this replaces the normal right gap set above.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = edgeSpacing;
        }
    }
}
