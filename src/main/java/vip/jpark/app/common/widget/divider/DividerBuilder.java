/*
 * Turns two builder settings into a RecyclerView decoration for a vertical list. The decoration
 * reserves space under every row except the last and paints a strip of the set colour in that
 * space. The height and colour are fixed when build is called.
 */
package vip.jpark.app.common.widget.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a vertical-list decoration: a line of the given height (pixels, 1 by default) and colour
 * between consecutive rows.
 */
public class DividerBuilder {

    private int height = 1;
    private int color = Color.parseColor("#EEEEEE");

    public DividerBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public DividerBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        // Height and Paint are captured at build time, so setHeight or setColor after build does
        // not change decorations already made.
        final int lineHeight = height;
        final Paint paint = new Paint();
        paint.setColor(color);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Only rows before the last get space: with 5 items, positions 0 to 3 get
                // lineHeight below them and position 4 gets none.
                if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
                    outRect.bottom = lineHeight;
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int left = parent.getPaddingLeft();
                // The strip spans the list's width inside its horizontal padding.
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                        continue;
                    }
                    // The strip starts at the child's bottom edge and fills the gap getItemOffsets
                    // reserved; onDraw paints under the rows, not over them.
                    int top = child.getBottom();
                    c.drawRect(left, top, right, top + lineHeight, paint);
                }
            }
        };
    }
}
