/*
 * Sizes an image view to its drawable's aspect ratio. The width comes from the parent's measure
 * spec and the height is scaled from it. With no drawable, normal image view measuring applies.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 由内容决定大小.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times intrinsic height over intrinsic width, rounded up. For
            // example, a width of 1080 with a 400x300 drawable gives 810. The height spec is not
            // consulted.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d
                .getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
