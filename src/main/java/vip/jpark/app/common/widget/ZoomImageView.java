/*
 * Shows an image through a matrix so it can be pinch-zoomed and dragged. When a drawable is set,
 * and after the first layout following attachment, the matrix is reset and the image is centred
 * and shrunk to fit. That fit also sets the lower zoom limit minScale; the upper limit is 3.0
 * times intrinsic size. onTouch feeds every event to a scale detector and a gesture detector, then
 * drags the image by the motion of the average finger position. The scale listener zooms around
 * the pinch focus and then re-centres the image or pins its edges; all steps share and mutate the
 * one imageMatrix.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的ImageView
 */
public final class ZoomImageView extends AppCompatImageView
    implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    // 存储Matrix的值得数组
    private float[] matrixValues = new float[9];
    // 设置图片时需要初始化的Matrix
    private Matrix imageMatrix;
    // 最小缩放值
    private float minScale;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private int pointerCount;
    private float lastFocusX;
    private float lastFocusY;
    // 是否可以水平移动
    private boolean horizontallyMovable;
    // 是否可以垂直移动
    private boolean verticallyMovable;
    private boolean gesturesEnabled = true;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置MATRIX模式
        setScaleType(ImageView.ScaleType.MATRIX);
        // 初始化Matrix
        if (imageMatrix == null) {
            imageMatrix = new Matrix();
        }
        // 设置触摸监听器
        setOnTouchListener(this);
        // 声明ScaleGestureDetector、GestureDetector
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * 让图片保持在控件的范围内
     */
    private void keepInBounds() {

        RectF r = getMatrixRectF();
        // An axis is corrected only when the last move marked it movable, meaning the image is at
        // least as large as the view on that axis. A gap at either edge is closed by shifting
        // toward it, and the right or bottom check runs last, so it wins. For example, in a
        // 1000-wide view an image spanning 50..1200 gets deltaX -50.
        float deltaX = 0;
        float deltaY = 0;

        // 以下操作让图片的边不离开控件的边界
        if (r.left > 0 && horizontallyMovable) {
            deltaX = -r.left;
        }

        if (r.top > 0 && verticallyMovable) {
            deltaY = -r.top;
        }

        if (r.right < getWidth() && horizontallyMovable) {
            deltaX = getWidth() - r.right;
        }

        if (r.bottom < getHeight() && verticallyMovable) {
            deltaY = getHeight() - r.bottom;
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 获取Matirx的缩放值
     *
     * @return float
     */
    private float getCurrScale() {
        imageMatrix.getValues(matrixValues);
        // Index 0 is Matrix.MSCALE_X. Because this view applies only uniform scales and
        // translations, it equals the current zoom, where 1 means intrinsic size.
        return matrixValues[0];
    }

    /**
     * 获取Matrix
     *
     * @return Rect
     */
    private RectF getMatrixRectF() {
        Matrix matrix = imageMatrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            // Maps the drawable's intrinsic bounds through the matrix into view coordinates.
            // Without a drawable, the rectangle stays empty at 0,0.
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach. onGlobalLayout removes it after the first layout, once the
        // view's width and height are known.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // 布局加载完毕后适应图片到View，移除该监听器
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Reset first because fitImageToView applies its translate and scale on top of the current
        // matrix.
        imageMatrix.reset();
        fitImageToView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // 处理缩放的手势事件
        if (gesturesEnabled)
            scaleDetector.onTouchEvent(event);
        // 处理双击事件
        gestureDetector.onTouchEvent(event);
        // 手指计数器
        int pointerCount = event.getPointerCount();
        // 坐标累加器
        float x = 0;
        float y = 0;
        // 计算多个手指的位置
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // 计算多个手指的中心点
        float focusX = x / pointerCount;
        float focusY = y / pointerCount;

        // 设置当前触摸点
        if (this.pointerCount != pointerCount) {
            // The focus point is reset whenever the finger count changes. For example, one finger
            // at (100,100) joined by another at (300,100) moves the focus to (200,100), and
            // without the reset that would count as a 100-pixel drag.
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
        // 设置当前触摸点数
        this.pointerCount = pointerCount;
        // 得到Matrix的RectF
        RectF r = getMatrixRectF();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 如果图片大小已不适应View
                // 不让父View拦截事件
                if (r.width() > getWidth() || r.height() > getHeight()) {
                    // The parent is blocked only while the image overflows the view, so a fitted
                    // image leaves the parent free to scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:

                // 当前坐标和最近存储的坐标的距离（即位移）
                float deltaX = focusX - lastFocusX;
                // r was measured before this move. The edge test below compares exactly with 0 and
                // the view width, which are the values keepInBounds and fixTranslation set when
                // they pin an edge.
                float deltaY = focusY - lastFocusY;

                // 如果图片移动到了边界,让父View拦截事件
                if ((deltaX > 0 && r.left == 0) || (deltaX < 0 && r.right == getWidth())) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // 初始化水平和垂直方向可移动的标记
                verticallyMovable = true;
                horizontallyMovable = true;

                // 如果宽度小于控件宽度，则禁止水平移动
                if (r.width() < getWidth()) {
                    // Zeroing the delta keeps an image narrower than the view where fixTranslation
                    // centred it.
                    deltaX = 0;
                    horizontallyMovable = false;
                }

                // 如果高度小于控件高度，则禁止垂直移动
                if (r.height() < getHeight()) {
                    deltaY = 0;
                    verticallyMovable = false;
                }
                // 移动图片
                imageMatrix.postTranslate(deltaX, deltaY);
                // 让图片保持在控件的范围内
                keepInBounds();
                // 设置图片的Matrix
                setImageMatrix(imageMatrix);
                // 记录当前的坐标
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
            // Cancel and up end the gesture alike. Clearing pointerCount makes the next
            // ACTION_DOWN reset the focus point even when the finger count matches.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 让父View恢复事件拦截权，即可以左右滑动切换图片
                getParent().requestDisallowInterceptTouchEvent(false);
                // 重置手指数量
                this.pointerCount = 0;
                break;
        }
        // Returning true consumes every event, so View's own click and long-click handling never
        // runs. GestureListener forwards long presses instead.
        return true;
    }

    // 处理缩放的Listener
    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Returning false tells the detector the event was not handled, so it keeps
            // accumulating the scale factor until one is. The same happens for a NaN or infinite
            // result.
            if (getDrawable() == null) {
                return false;
            }

            // 把缩放因子相对1的变化量放大两倍，使缩放更灵敏
            float scale = 1 + (detector.getScaleFactor() - 1) * 2;

            // For example, a detector factor of 1.05 becomes 1.1, and 0.95 becomes 0.9.
            if (Float.isNaN(scale) || Float.isInfinite(scale)) {
                return false;
            }

            // 获取当前的缩放值
            float currentScale = getCurrScale();

            // 如果图片当前的缩放值大于最小缩放值且放大的值小于1
            // 或 图片当前的缩放值小于最大缩放值且放大的值大于1
            if ((currentScale > minScale && scale < 1) || (currentScale < 3.0f && scale > 1)) {

                // 如果缩放后的值 < 最小值,则scale要进行调整
                if (currentScale * scale < minScale) {
                    // For example, with minScale 0.5, current 0.6 and scale 0.8, the product 0.48
                    // is below the limit. Scale becomes 0.5/0.6, about 0.833, which lands exactly
                    // on 0.5.
                    scale = minScale / currentScale;
                }

                // 如果缩放后的值 > 最大值,则scale要进行调整
                if (currentScale * scale > 3.0f) {
                    // For example, current 2.8 and scale 1.2 would reach 3.36, so scale becomes
                    // 3/2.8, about 1.071, which lands on 3.0.
                    scale = 3.0f / currentScale;
                }

                // 进行缩放
                imageMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus can open a gap at an edge or move a small image off
                // centre, so the position is corrected before the matrix is applied.
                fixTranslation();
                setImageMatrix(imageMatrix);
            }

            // Returning true even at a limit marks the event handled. The detector then restarts
            // from this span, so pinching past a limit does not build up.
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }

    }

    // 处理双击和长按的Listener
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap is only logged; the zoom does not change.
            Log.d("devUser", "双击");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Lets a registered OnLongClickListener fire even though onTouch consumes the events.
            performLongClick();
        }

    }

    /**
     * 适应图片到View的大小
     */
    private void fitImageToView() {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // 获取图片尺寸
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();

        // 如果图片尺寸和控件尺寸合法
        if (imageWidth > 0 && imageHeight > 0 && getWidth() > 0 && getHeight() > 0) {

            // 如果图片尺寸大于控件尺寸，缩放比例设置为控件尺寸：图片尺寸的较小值
            // 即图片缩放到刚好完整放入控件
            if ((imageWidth > getWidth()) || (imageHeight > getHeight())) {
                // For example, a 2000x1000 image in a 1000x800 view gives min(0.5, 0.8) = 0.5.
                // Translating first centres it at -500..1500 by -100..900. Scaling by 0.5 about
                // the view centre then yields 0..1000 by 150..650, so the whole image fits.
                minScale = Math
                    .min((float) getWidth() * 1.0f / imageWidth,
                        (float) getHeight() * 1.0f / imageHeight);
            } else {
                // 不进行超标量缩放
                minScale = 1.0f;
            }

            // 平移到View中心，即居中显示
            imageMatrix.postTranslate((getWidth() - imageWidth) / 2.0f, (getHeight() - imageHeight) / 2.0f);

            // 在控件中心等比例缩放
            imageMatrix.postScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);

            // 设置图片的Matrix
            setImageMatrix(imageMatrix);

        }
    }

    /**
     * 修复平移
     */
    private void fixTranslation() {
        // Runs after each pinch step. On an axis where the image is at least as large as the view,
        // any gap at an edge is closed. On an axis where it is smaller, the image is centred.
        RectF r = getMatrixRectF();
        float deltaX = 0, deltaY = 0;

        // 如果图片的宽度大于控件的宽度
        if (r.width() >= getWidth()) {
            // 如果不是居中显示，调整图片位置，让图片的左上角顶到控件的左上角
            if (r.left > 0) {
                deltaX = -(r.left);
            }

            // 如果不是居中显示，调整图片位置，让图片的右下角顶到控件的右下角
            if (r.right < getWidth()) {
                deltaX = getWidth() - r.right;
            }
        }

        // 如果图片的高度高于控件的高度
        if (r.height() >= getHeight()) {
            // 如果不是居中显示，调整图片位置，让图片的左上角顶到控件的左上角
            if (r.top > 0) {
                deltaY = -(r.top);
            }

            // 如果不是居中显示，调整图片位置，让图片的右下角顶到控件的右下角
            if (r.bottom < getHeight()) {
                deltaY = getHeight() - r.bottom;
            }
        }

        // 图片不够宽，进行居中
        // 图片的右侧 - 控件的一半 + 图片宽度的一半 = 需要平移的距离
        if (r.width() < getWidth()) {
            // Moves the image centre, r.right minus half the width, to the view centre. For
            // example, view width 1000 and an image at 100..700 gives 500 - 700 + 300 = 100, which
            // places it at 200..800.
            deltaX = getWidth() * 0.5f - r.right + 0.5f * r.width();
        }

        // 图片不够高，进行居中
        // 图片的底部 - 控件的一半 + 图片高度的一半 = 需要平移的距离
        if (r.height() < getHeight()) {
            deltaY = getHeight() * 0.5f - r.bottom + 0.5f * r.height();
        }

        // 移动图片
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 重写该方法，要不然每次设置图片，都是以左上角实现，达不到居中的效果
     *
     * @param drawable Drawable
     */
    @Override public void setImageDrawable(Drawable drawable) {
        // Also runs from ImageView's constructor for android:src, before this class's constructor
        // body runs, which is why the matrix may need creating here.
        super.setImageDrawable(drawable);
        // 初始化Matrix
        if (imageMatrix == null) {
            imageMatrix = new Matrix();
        }
        // minScale is cleared and the matrix reset so the new image is fitted from scratch. Before
        // the view has a size the fit does nothing, and the first global layout after attach fits
        // it instead.
        minScale = 0; // 最小缩放比例
        imageMatrix.reset(); // 重置Matrix
        fitImageToView(); // 适应质控件大小
    }

    public void setGes(boolean isGes) {
        // Only controls whether events reach the scale detector. Dragging and long presses keep
        // working either way.
        gesturesEnabled = isGes;
    }

}
