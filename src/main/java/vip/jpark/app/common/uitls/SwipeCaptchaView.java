package vip.jpark.app.common.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Slider puzzle of the SMS captcha: shows the background picture with the puzzle piece drawn at
 * the current swipe offset (moved by the seek bar below it) and at the height the server gave.
 * verify hands the offset to the listener, which sends it to the server to check.
 */
public class SwipeCaptchaView extends ImageView {

    public interface OnSwipeListener {
        /**
         * x: the piece's left edge in this view's pixels.
         */
        void onSwipe(int x);
    }

    private Bitmap background;
    private Bitmap piece;
    private int pieceY;
    private int swipeValue;
    private OnSwipeListener onSwipeListener;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_START);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /**
     * Starts a new puzzle with the piece back at the left edge.
     */
    public void setBitmaps(Bitmap background, Bitmap piece, int y) {
        this.background = background;
        this.piece = piece;
        this.pieceY = y;
        this.swipeValue = 0;
        invalidate();
    }

    /**
     * The largest offset: the piece's right edge at the right edge of the picture.
     */
    public int getMaxSwipeValue() {
        if (background == null || piece == null) {
            return 0;
        }
        return Math.max(0, background.getWidth() - piece.getWidth());
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    public void verify() {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipe(swipeValue);
        }
    }

    public void reset() {
        swipeValue = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (piece != null) {
            canvas.drawBitmap(piece, getPaddingLeft() + swipeValue, getPaddingTop() + pieceY, null);
        }
    }
}
