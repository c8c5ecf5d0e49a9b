/*
 * Gives every RecyclerView item equal left and right gaps, a triple-width gap before the first
 * item and a triple-width gap after the last item, with no top or bottom offset.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.mall.DimenRes;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;

    public SpacingItemDecoration(Context context) {
        Resources resources = context.getResources();
        spacing = (int) resources.getDimension(DimenRes.app_dp_5);
        // If app_dp_5 resolves to 15 px, inner sides get 15 px and the outer ends 45 px.
        edgeSpacing = spacing * 3;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.left = outRect.right = spacing;
        if (position == 0)
            outRect.left = edgeSpacing;
        // A single item is both first and last, so it gets the wide gap on both sides.
        if (position == parent.getAdapter().getItemCount() - 1)
            outRect.right = edgeSpacing;
    }

}
