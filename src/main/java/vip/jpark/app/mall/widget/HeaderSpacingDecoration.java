/*
 * Spaces items in a RecyclerView by 15dp: every item gets that gap below it, and the first three
 * adapter positions also get it above.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.mall.DimenRes;

public final class HeaderSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public HeaderSpacingDecoration(Context context) {
        spacing = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = spacing;
        // Positions 0 to 2 get a top gap. A view with no adapter position (-1) also passes this
        // test.
        if (position <= 2) {
            outRect.top = spacing;
        }
    }
}
