/*
 * Draws a thin divider under each RecyclerView row of view type 0, except the adapter's last item.
 * getItemOffsets reserves one pixel below each such row and onDraw paints the line into that gap.
 * Both methods test the same condition, so changing one without the other leaves a gap with no
 * line or draws a line over the next row.
 */
package vip.jpark.app.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.common.uitls.ScreenUtils3;
import vip.jpark.app.message.ColorRes;

public final class ChatListDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int leftInset;

    public ChatListDividerDecoration(Context context) {
        super();
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Lines start 18 dp from the left edge, converted to pixels once here.
        leftInset = ScreenUtils3.dp2px(context, 18.0F);
        this.dividerPaint.setColor(ContextCompat.getColor(context, ColorRes.list_divider_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemViewType(position) == 0) {
            if (position != parent.getAdapter().getItemCount() - 1) {
                // One pixel matches the line drawn in onDraw, since the paint keeps its default
                // hairline stroke.
                outRect.bottom = 1;
            }
        }
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (parent.getAdapter().getItemViewType(position) == 0) {
                if (position != parent.getAdapter().getItemCount() - 1) {
                    // The stroke runs at child.getBottom(), inside the one-pixel offset, from the
                    // inset to the child's right edge.
                    c.drawLine(leftInset, child.getBottom(), child.getRight(), child.getBottom(), dividerPaint);
                }
            }
        }
    }
}
