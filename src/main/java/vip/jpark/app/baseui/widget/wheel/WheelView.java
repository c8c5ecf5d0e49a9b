/*
 * Draws a vertical picker of text rows, five rows tall, with the centre row in larger text than
 * the rows around it. Row height comes from the font's line spacing at the selected size plus
 * padding. A WheelScroller owns the scroll offset, touch handling and listener. onDraw splits that
 * offset into whole rows and a remainder to choose which rows to draw, and drawItem styles each
 * row by its distance from the centre.
 */
package vip.jpark.app.baseui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.ScreenUtils3;

public class WheelView extends View {

    private Paint paint;
    private WheelScroller scroller;
    private float itemPadding;
    private int centerY;
    private int centerX;
    private float selectedTextSize;
    private float secondaryTextSize;
    private float outerTextSize;
    private int selectedTextColor = Color.parseColor("#333232");
    private int secondaryTextColor = Color.parseColor("#666464");
    private int outerTextColor = Color.parseColor("#999696");
    private int visibleTop;
    private int visibleBottom;
    final List<Object> items = new ArrayList<>();
    int itemHeight;
    private int visibleItems = 5;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPadding = ScreenUtils3.dp2px(context, 15);
        selectedTextSize = ScreenUtils3.dp2px(context, 16);
        secondaryTextSize = ScreenUtils3.dp2px(context, 14);
        outerTextSize = ScreenUtils3.dp2px(context, 12);
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(selectedTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new WheelScroller(context, this);
        // Runs setData once so itemHeight is set and the scroller offset is clamped before the
        // first measure.
        setData(null);
    }

    void updateItemHeight() {
        // Measured at the largest text size so the tallest style fits each row.
        paint.setTextSize(selectedTextSize);
        // 行高 = 字体推荐行距 + 间距
        int newHeight = Math.round(paint.getFontMetricsInt(null) + itemPadding);
        if (itemHeight != newHeight) {
            itemHeight = newHeight;
        }
    }

    @Override
    public void computeScroll() {
        scroller.animateScroll();
    }

    public int getCurrentIndex() {
        return this.scroller.getCurrentIndex();
    }

    public int getItemSize() {
        return items.size();
    }

    public OnWheelChangedListener getOnWheelChangedListener() {
        return scroller.listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int wholeOffset = scroller.getWholeItemOffset();
        int remainderOffset = scroller.getRemainderOffset();
        // With five visible rows, half is 3. A zero remainder draws six rows from wholeOffset-3; a
        // positive one adds a row below and a negative one adds a row above. For itemHeight 50 and
        // offset 130, wholeOffset is 2 and the remainder is 30, so indices -1 to 5 are tried and
        // drawItem skips those outside the list.
        int half = (visibleItems + 1) / 2;
        int start, end;
        if (remainderOffset < 0) {
            start = wholeOffset - half - 1;
            end = wholeOffset + half;
        } else if (remainderOffset > 0) {
            start = wholeOffset - half;
            end = wholeOffset + half + 1;
        } else {
            start = wholeOffset - half;
            end = wholeOffset + half;
        }

        for (int i = start; i < end; i++) {
            drawItem(canvas, i, remainderOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored: the view is itemHeight times visibleItems tall, and the
        // selected band is one row centred on it. For example, itemHeight 90 gives 450 px and a
        // band from 180 to 270.
        int height = itemHeight * visibleItems;
        setMeasuredDimension(width, height);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        visibleTop = centerY - itemHeight / 2;
        visibleBottom = centerY + itemHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scroller.handleTouch(event);
    }

    /**
     * 设置选中的位置
     *
     * @param index
     */
    public void setCurrentIndex(int index) {
        scrollToIndex(index, false);
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(List<?> data) {
        // Old items are removed before stopAndClamp so the offset is clamped to the new size. A
        // null list leaves the wheel empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }

        scroller.stopAndClamp();
        updateItemHeight();
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.listener = listener;
    }

    protected void drawItem(Canvas canvas, int index, int remainderOffset) {
        String text;
        if (index >= 0 && index < items.size()) {
            text = items.get(index).toString();
        } else {
            text = null;
        }

        if (text == null) {
            return;
        }

        // Distance of this row's baseline from the centre, since drawText treats y as the
        // baseline. In the example above, index 3 gets 50-30 = 20 and index 5 gets 150-30 = 120.
        int offsetY = (index - scroller.getWholeItemOffset()) * itemHeight - remainderOffset;

        if (Math.abs(offsetY) <= 0) {
            paint.setColor(selectedTextColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, visibleTop, getWidth(), visibleBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();
        } else if (offsetY > 0 && offsetY < itemHeight) {
            paint.setColor(selectedTextColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, visibleTop, getWidth(), visibleBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();

            paint.setColor(secondaryTextColor);
            paint.setTextSize(secondaryTextSize);
            canvas.save();
            canvas.clipRect(0, visibleBottom, getWidth(), getHeight());
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();
        } else if (offsetY < 0 && offsetY > -itemHeight) {

            paint.setColor(selectedTextColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, visibleTop, getWidth(), visibleBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();

            paint.setColor(secondaryTextColor);
            paint.setTextSize(secondaryTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), visibleTop);
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();
        } else if (Math.abs(offsetY) > itemHeight * 3 / 2) {
            paint.setColor(outerTextColor);
            paint.setTextSize(outerTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();
        } else {
            paint.setColor(secondaryTextColor);
            paint.setTextSize(secondaryTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.drawText(text, 0, text.length(), centerX, centerY + offsetY, paint);
            canvas.restore();
        }
    }

    public void scrollToIndex(int index, boolean animated) {
        scroller.scrollToIndex(index, animated);
    }
}
