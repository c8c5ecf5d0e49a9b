/*
 * A RecyclerView whose measured height is capped by a maxHeight attribute. Without a positive
 * value it measures normally.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import vip.jpark.app.anim.ResIds2;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds2.MaxHeightRecyclerView);
        // getLayoutDimension returns the attribute in pixels, or the current value of 0 when the
        // attribute is absent. match_parent and wrap_content come back negative and so leave the
        // cap off.
        maxHeight = typedArray.getLayoutDimension(ResIds2.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets the content be shorter than the cap. The parent's own height spec is
        // replaced, so a cap of 800 px still applies inside a 500 px parent.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);
    }

}
