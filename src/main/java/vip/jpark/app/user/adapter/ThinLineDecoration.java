/*
 * Draws a 1-pixel line in a fixed color above every item except position 0, inset on both sides.
 * getItemOffsets reserves exactly one pixel row above each such item, and onDraw fills that row.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.user.DimenRes;

/**
 * 1px线
 */
public final class ThinLineDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int inset;

    public ThinLineDecoration(Context c) {
        super();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color comes from a hex string and is the same on every theme.
        paint.setColor(Color.parseColor("#e6e6e6"));
        inset = (int) c.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != 0) {
            // The offset is one raw pixel, not a dp value, so the line stays 1px thick at every
            // screen density.
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View itemView = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(itemView) == 0) {
                continue;
            }
            // The left end is inset from the RecyclerView's left edge, not the item's. The right
            // end is inset from the item's right edge, and the line covers the single pixel row
            // just above the item's top.
            c.drawRect(inset, itemView.getTop() - 1, itemView.getRight() - inset, itemView.getTop(), paint);
        }
    }
}
