/*
 * Draws short vertical dividers between the items of a RecyclerView that runs left to right.
 * getItemOffsets opens a gap one spacing wide to the left of every item except adapter position 0.
 * onDraw fills that same gap with a #E6E6E6 rectangle. Both methods rely on the same spacing value
 * and position test.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.mall.DimenRes;

public final class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Divider width and left gap in whole pixels, taken from app_dp_1 and truncated by the cast.
     */
    private int spacing;
    /**
     * Distance below the child's top at which the divider ends, taken from app_dp_14.
     */
    private int lineBottom;


    public DividerDecoration(Context context) {
        spacing = (int) context.getResources().getDimension(DimenRes.app_dp_1);
        lineBottom = (int) context.getResources().getDimension(DimenRes.app_dp_14);
        dividerPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only adapter position 0 is left without a gap, so no divider sits before the first item.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(view) != 0) {
                // Both the top and the bottom are offsets from the child's top.
                // With spacing 3, a child at top 0 gets a line from y 9 down to lineBottom.
                c.drawRect(
                        view.getLeft() - spacing,
                        view.getTop() + spacing * 3,
                        view.getLeft(),
                        view.getTop() + lineBottom,
                        dividerPaint
                );
            }
        }
    }
}
