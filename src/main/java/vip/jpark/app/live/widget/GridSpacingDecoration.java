/*
 * Adds a bottom gap of spacing pixels under every grid item, and a left gap of the same size to
 * every item except those in the first column, found as layout positions divisible by spanCount;
 * spanCount must not be zero.
 */
package vip.jpark.app.live.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing;
        if (parent.getChildLayoutPosition(view) % spanCount == 0)
            outRect.left = 0;
        else
            outRect.left = spacing;
    }
}
