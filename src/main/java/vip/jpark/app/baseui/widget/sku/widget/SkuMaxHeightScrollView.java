/*
 * Sizes a ScrollView from its tallest child. Each child is measured with unlimited height, and the
 * tallest result is converted to dp. The view's own height is then picked from three ranges.
 */
package vip.jpark.app.baseui.widget.sku.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import vip.jpark.app.common.uitls.ScreenUtils3;

/**
 * 自定义控件：最大高度可控制的ScrollView
 */
public class SkuMaxHeightScrollView extends ScrollView {

    public SkuMaxHeightScrollView(Context context) {
        super(context);
    }

    public SkuMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED));
            if(view.getMeasuredHeight() > height) {
                height = view.getMeasuredHeight();
            }
        }
        float itemHeight = ScreenUtils3.px2dp(getContext(), height);
        // Worked example: a 500dp child gives a 220dp view, a 60dp child gives a 75dp view, and a
        // 300dp child is left to the normal ScrollView measure.
        if(itemHeight > 420) {
            setMeasuredDimension(width, ScreenUtils3.dp2px(getContext(), 220));
        }else if(itemHeight < 75) {
            setMeasuredDimension(width, ScreenUtils3.dp2px(getContext(), 75));
        }else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

}
