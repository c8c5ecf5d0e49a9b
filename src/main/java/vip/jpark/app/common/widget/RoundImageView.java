/*
 * Draws an image clipped to a circle, or to a rectangle with any chosen corners rounded, then
 * strokes a border along the same outline. initAttributes reads the shape, radius and border
 * settings once from XML and sets up a stroke paint. onDraw rebuilds the outline from the current
 * size on every draw, clips the canvas to it, lets the image view draw inside, and strokes the
 * path. setBorderColor changes only the colour and asks for a redraw.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import vip.jpark.app.anim.ResIds2;

public final class RoundImageView extends AppCompatImageView {

    // 圆角：
    private float roundedCornerRadius;
    // 是否要画圆圈
    private boolean roundAsCircle;
    // 四个角是否要圆角
    private boolean roundLeftTop;
    private boolean roundLeftBottom;
    private boolean roundRightTop;
    private boolean roundRightBottom;
    // 外边框颜色，float 边框宽度
    private float borderWidth; //根据具体需要去设置边框宽度
    private int borderColor = Color.TRANSPARENT; //根据具体需要去设置边框颜色

    /**
     * The path, rectangle and paint are reused across draws instead of being allocated in onDraw.
     */
    private Path path = new Path();
    private RectF rect = new RectF();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Returning here skips the attribute reads below, so only the stroke style is set first.
        // Such a view has no rounded corners, and onDraw reapplies the colour.
        if (attrs == null) {
            paint.setStyle(Paint.Style.STROKE);
            return;
        }
        // Each attribute is read only when present, so unset ones keep their field defaults: false
        // flags, zero radius and width, and a transparent colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResIds2.RoundImageView);
        if (ta != null) {

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundAsCircle)) {
                roundAsCircle = ta.getBoolean(ResIds2.RoundImageView_riv_roundAsCircle, false);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundLeftTop)) {
                roundLeftTop = ta.getBoolean(ResIds2.RoundImageView_riv_roundLeftTop, false);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundRightTop)) {
                roundRightTop = ta.getBoolean(ResIds2.RoundImageView_riv_roundRightTop, false);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundLeftBottom)) {
                roundLeftBottom = ta.getBoolean(ResIds2.RoundImageView_riv_roundLeftBottom, false);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundRightBottom)) {
                roundRightBottom = ta.getBoolean(ResIds2.RoundImageView_riv_roundRightBottom, false);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_roundedCornerRadius)) {
                roundedCornerRadius = ta.getDimension(ResIds2.RoundImageView_riv_roundedCornerRadius,
                    0);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_borderWidth)) {
                borderWidth = ta.getDimension(ResIds2.RoundImageView_riv_borderWidth, 0);
            }

            if (ta.hasValue(ResIds2.RoundImageView_riv_borderColor)) {
                borderColor = ta.getColor(ResIds2.RoundImageView_riv_borderColor, borderColor);
            }

            ta.recycle();
        }

        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        // A zero stroke width draws a hairline on Android, so the border is still stroked without
        // borderWidth, only in the transparent default colour.
        paint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The shared path still holds the previous draw's outline, so it must be cleared before
        // tracing again.
        path.reset();

        if (roundAsCircle) {
            int w = getWidth();
            int h = getHeight();
            float cx = w / 2.0F;
            float cy = h / 2.0F;
            // The radius is half the smaller side. For a 200x100 view that is 50, so the circle
            // fits inside the view.
            float radius = Math.min(cx, cy);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
        } else {
            if (roundLeftTop) {
                // The outline is traced clockwise from the left edge. With radius 20, the top-left
                // arc uses the square (0,0)-(40,40): it starts at angle 180, which is point
                // (0,20), and sweeps 90 degrees to (20,0).
                path.moveTo(0, roundedCornerRadius);
                rect.left = 0;
                rect.top = 0;
                rect.right = 2 * roundedCornerRadius;
                rect.bottom = 2 * roundedCornerRadius;
                //左上圆弧
                path.arcTo(rect, 180, 90);
            } else {
                path.moveTo(0, 0);
            }

            if (roundRightTop) {
                //右上圆弧
                path.lineTo(getWidth() - roundedCornerRadius, 0);
                rect.left = getWidth() - (2 * roundedCornerRadius);
                rect.top = 0;
                rect.right = getWidth();
                rect.bottom = 2 * roundedCornerRadius;
                path.arcTo(rect, 270, 90);
            } else {
                path.lineTo(getWidth(), 0);
            }

            if (roundRightBottom) {
                //右下圆弧
                path.lineTo(getWidth(), getHeight() - roundedCornerRadius);
                rect.left = getWidth() - (2 * roundedCornerRadius);
                rect.top = getHeight() - (2 * roundedCornerRadius);
                rect.right = getWidth();
                rect.bottom = getHeight();
                path.arcTo(rect, 0, 90);
            } else {
                path.lineTo(getWidth(), getHeight());
            }

            if (roundLeftBottom) {
                //左下圆弧
                path.lineTo(roundedCornerRadius, getHeight());
                rect.left = 0;
                rect.top = getHeight() - (2 * roundedCornerRadius);
                rect.right = 2 * roundedCornerRadius;
                rect.bottom = getHeight();
                path.arcTo(rect, 90, 90);
            } else {
                path.lineTo(0, getHeight());
            }

            path.close();
        }

        // Saving before clipping lets restoreToCount remove the clip afterwards, so drawing after
        // this view is not cut to its shape.
        int saveCount = canvas.save();

        canvas.clipPath(path);
        super.onDraw(canvas);
        // The colour is reapplied here because setBorderColor updates only the field, not the
        // paint.
        paint.setColor(borderColor);
        // The clip is still active and a stroke is centred on its path, so only the inner half of
        // borderWidth is visible.
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);
    }

    public void setBorderColor(String hex) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading #.
        setBorderColor(Color.parseColor(hex));
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }
}
