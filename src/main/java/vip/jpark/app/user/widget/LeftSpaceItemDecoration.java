/*
 * Adds a left gap before every item except the one at adapter position 0, giving spacing between
 * items in a row without an indent at the start.
 */
package vip.jpark.app.user.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.user.DimenRes;

/**
 * 左侧间距
 */
public final class LeftSpaceItemDecoration
        extends RecyclerView.ItemDecoration {
    private int leftOffset;

    public LeftSpaceItemDecoration(Context context) {
        leftOffset = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);


        // The adapter position is used, not the child index, so after scrolling only the real
        // first item gets no gap; views with no position (-1) still get leftOffset.
        if (parent.getChildAdapterPosition(view) == 0) {
            rect.left = 0;
        } else {
            rect.left = leftOffset;
        }

    }
}
