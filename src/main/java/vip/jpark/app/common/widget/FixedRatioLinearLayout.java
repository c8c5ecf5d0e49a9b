/*
 * A ConstraintLayout whose height is always derived from its width by a width-to-height ratio. The
 * ratio is read from the width_height_ratio attribute, with a built-in default when the attribute
 * is absent.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.anim.ResIds2;

public class FixedRatioLinearLayout extends ConstraintLayout {

    private float defaultRatio = 3.2327585f;

    private float ratio = defaultRatio;

    public FixedRatioLinearLayout(Context context) {
        this(context, null);
    }

    public FixedRatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds2.FixedRatioLinearLayout);
        // Falls back to defaultRatio when the attribute is not set. The TypedArray is recycled
        // right after the read.
        ratio = typedArray.getFloat(ResIds2.FixedRatioLinearLayout_width_height_ratio, defaultRatio);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored. Height is width divided by ratio, truncated and
        // measured EXACTLY. Example: width 750 with the default ratio gives 232. An UNSPECIFIED
        // width spec usually carries size 0, which yields height 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((float) MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
