/*
 * Draws a divider strip above every RecyclerView item except the one at adapter position 0, inset
 * on both sides. The constructor reads the height, inset and color from resources once.
 * getItemOffsets reserves dividerHeight pixels above each item, and onDraw paints a rectangle into
 * exactly that gap. Both methods must skip the same items.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.user.ColorResources;
import vip.jpark.app.user.DimenRes;

public final class DividerOffsetDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int horizontalInset;
    private int dividerHeight;

    public DividerOffsetDecoration(Context context) {
        super();
        // The cast truncates the resolved pixel size to an int, so a dimension of 2.75px becomes
        // 2.
        dividerHeight = (int) context.getResources().getDimension(DimenRes.app_dp_1);
        horizontalInset = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, ColorResources.divider_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no offset, so no line appears above the first item; a view whose
        // position is NO_POSITION (-1) still gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = dividerHeight;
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
            // The rectangle runs from dividerHeight above the item's top down to its top, filling
            // the gap reserved in getItemOffsets. It is shortened by horizontalInset from the
            // item's own left and right edges.
            c.drawRect(itemView.getLeft() + horizontalInset, itemView.getTop() - dividerHeight, itemView.getRight() - horizontalInset, itemView.getTop(), dividerPaint);
        }
    }
}
