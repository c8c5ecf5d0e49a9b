/*
 * Draws a vertical wheel of text items and lets the user drag or fling it to choose one. The view
 * holds the item list and paint metrics. A WheelScroller owns the scroll offset in pixels, handles
 * touches and animation, and reports index changes. onDraw asks the scroller for the whole-row
 * index and the pixel remainder, and places each row from those two values. Row height comes from
 * the selected font size plus spacing, and the view is measured as visibleItemCount rows tall.
 * setData must run before measuring or drawing so that itemHeight is set; the constructor does
 * this with an empty list.
 */
package vip.jpark.app.live.widget.timepicker;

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

/**
 * 直播带货滚筒组件
 */
public class LiveWheelView extends View {
	// 可见的item数量
	private int visibleItemCount = 5;
	// 每个item的高度
	int itemHeight;
	// Item间距
	private float extraSpacing;
	// 选中Item字体颜色
	private int selectedTextColor = Color.parseColor("#333232");
	// 中间未选中Item字体颜色
	private int normalTextColor = Color.parseColor("#666666");
	// 远处Item字体颜色
	private int fadedTextColor = Color.parseColor("#999999");
	// 选中、未选中和远处Item的字号
	private float textSize, smallTextSize, smallestTextSize;
	// 文本绘制
	private Paint textPaint;
	// 控件中心线
	private int centerX, centerY;
	/**
	 * Top and bottom of the centre row band. Selected-style text is clipped to this band, and the
	 * neighbouring halves are clipped outside it.
	 */
	private int topBound, bottomBound;
	// 数据列表
	final List<Object> items = new ArrayList<>();

	private WheelScroller wheelScroller;

	public LiveWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 尺寸转换为像素
		extraSpacing = ScreenUtils3.dp2px(context, 15.0F);
		textSize = ScreenUtils3.dp2px(context, 16.0F);
		smallTextSize = ScreenUtils3.dp2px(context, 14.0F);
		smallestTextSize = ScreenUtils3.dp2px(context, 12.0F);
		// 初始化绘制
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// Created before setData below, because setData calls resetScroll on it.
		wheelScroller = new WheelScroller(context, this);
		// 设置空数据
		setData(null);
	}

	/**
	 * Puts the paint back to the selected size first, because drawItem leaves it at whichever size
	 * it drew last. This way itemHeight depends only on textSize: the font's line spacing plus
	 * 15dp.
	 */
	void updateTextMetrics() {
		textPaint.setTextSize(textSize);
		// 更新item高度
		int newItemHeight = Math.round(textPaint.getFontMetricsInt(null) + extraSpacing);

		if (itemHeight != newItemHeight) {
			itemHeight = newItemHeight;
		}
	}

	@Override
	public void computeScroll() {
		wheelScroller.updateScroll();
	}

	public int getCurrentIndex() {
		return wheelScroller.getCurrentItemIndex();
	}

	public List<Object> getData() {
		return items;
	}

	public int getItemSize() {
		return items.size();
	}

	public OnWheelChangedListener getOnWheelChangedListener() {
		return wheelScroller.changedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example with itemHeight 40 and scrollOffset 100: the scroll index is 2, the remainder is
		// 20 and drawCount is 3. Indices -1 to 4 are drawn, plus index 5 because a positive
		// remainder brings one more row in at the bottom.
		int scrollOffset = wheelScroller.getScrollIndex(), scrollRemainder = wheelScroller.getScrollRemainder();
		int drawCount = (visibleItemCount + 1) / 2;
		int startIndex = scrollOffset - drawCount;
		int endIndex = scrollOffset + drawCount;

		if (scrollRemainder < 0) {
			startIndex -= 1;
		} else if (scrollRemainder > 0) {
			endIndex += 1;
		}

		for (int index = startIndex; index < endIndex; ++index) {
			drawItem(canvas, index, scrollRemainder);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height ignores heightMeasureSpec and is rows times itemHeight, so itemHeight must
		// already be set when layout runs. The width takes the spec's size as is.
		int measuredHeight = itemHeight * visibleItemCount;
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
		// 更新中间位置
		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;

		// With itemHeight 40 and a 200-pixel height, centerY is 100 and the band runs from 80 to
		// 120.
		topBound = centerY - itemHeight / 2;
		bottomBound = centerY + itemHeight / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return wheelScroller.handleTouchEvent(event);
	}

	public void setCurrentIndex(int index) {
		// Takes the immediate path, which moves the wheel at once and fires the listener.
		scrollToItem(index, false);
	}

	/**
	 * 设置选择数据
	 */
	public void setData(List<?> data) {
		items.clear();
		if(data != null) {
			items.addAll(data);
		}
		// resetScroll keeps the current offset, clamps it to the new list and fires the listener
		// with the resulting index. This is how a data change on one wheel reaches code listening
		// to it.
		wheelScroller.resetScroll();
		updateTextMetrics();
		requestLayout();
		invalidate();
	}

	public void setOnWheelChangedListener(OnWheelChangedListener listener) {
		wheelScroller.changedListener = listener;
	}

	/**
	 * Indices outside the list are skipped, so onDraw can loop past both ends.
	 */
	protected void drawItem(Canvas canvas, int index, int scrollRemainder) {
		String itemString = null;
		if (index >= 0 && index < items.size()) {
			Object item = items.get(index);
			itemString = item.toString();
		}
		if (itemString == null) {
			return;
		}
		// 计算index相对于中心item的位置
		int distanceToOffset = (index - wheelScroller.getScrollIndex()) * itemHeight;
		// distanceToOffset is the row's distance from the centre line. Continuing the onDraw
		// example, index 2 gives -20 and index 3 gives 20. Both rows straddle the band, so each is
		// drawn twice: large and dark inside the band, small outside it. The clips join the two
		// halves at the band edges.
		distanceToOffset -= scrollRemainder;
		// 根据距离设置样式
		if (Math.abs(distanceToOffset) <= 0) {
			// Draw the selected item
			textPaint.setColor(selectedTextColor);
			textPaint.setTextSize(textSize);
			canvas.save();
			canvas.clipRect(0, topBound, getWidth(), bottomBound);
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			return;
		} else if (distanceToOffset > 0 && distanceToOffset < itemHeight) {
			// Draw the below segment of the next item
			textPaint.setColor(selectedTextColor);
			textPaint.setTextSize(textSize);
			canvas.save();
			canvas.clipRect(0, topBound, getWidth(), bottomBound);
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			// Draw the below normal item
			textPaint.setColor(normalTextColor);
			textPaint.setTextSize(smallTextSize);
			canvas.save();
			canvas.clipRect(0, bottomBound, getWidth(), getHeight());
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			return;
		} else if (distanceToOffset < 0 && distanceToOffset > -itemHeight) {
			// Draw the above segment of the next item
			textPaint.setColor(selectedTextColor);
			textPaint.setTextSize(textSize);
			canvas.save();
			canvas.clipRect(0, topBound, getWidth(), bottomBound);
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			// Draw the above normal item
			textPaint.setColor(normalTextColor);
			textPaint.setTextSize(smallTextSize);
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), topBound);
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			return;
		} else if (Math.abs(distanceToOffset) > itemHeight * 3 / 2) {
			// Draw the fade items
			textPaint.setColor(fadedTextColor);
			// This style applies to rows more than one and a half rows away. With itemHeight 40
			// the limit is 60 pixels, so index 0 at -100 is faded while index 4 at 60 is not.
			textPaint.setTextSize(smallestTextSize);
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), getHeight());
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
			return;
		} else {
			// Draw the normal item
			textPaint.setColor(normalTextColor);
			// Rows between one and one and a half rows away get the middle style, with no band
			// clip.
			textPaint.setTextSize(smallTextSize);
			canvas.save();
			canvas.clipRect(0, 0, getWidth(), getHeight());
			canvas.drawText(itemString, 0, itemString.length(), centerX, centerY + distanceToOffset, textPaint);
			canvas.restore();
		}
	}

	/**
	 * 滚动到某个item
	 */
	public void scrollToItem(int index, boolean smooth) {
		wheelScroller.scrollToIndex(index, smooth);
	}
}
