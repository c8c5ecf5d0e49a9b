/*
 * Adds a 1dp gap above every list item except the first.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.ScreenUtils3;

public final class TopSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public TopSpaceDecoration(Context c) {
        spacing = ScreenUtils3.dp2px(c, 1.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, so the list starts flush; a view with no adapter position (-1)
        // still gets the gap.
        if (pos != 0) {
            outRect.top = spacing;
        }
    }
}
