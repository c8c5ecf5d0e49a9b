/*
 * Custom view that draws a row of titles, one per ViewPager page, in equal-width slots and marks
 * the current page with a colour and a bar along the bottom edge. Colours, sizes and the bar width
 * come from XML attributes with defaults. setTitles links the view to a pager: a page change in
 * the pager moves the highlight, and a tap on a slot calls setCurrentItem, which brings the
 * highlight back through that same pager callback.
 */
package vip.jpark.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.R;
import vip.jpark.app.common.uitls.ScreenUtils3;

public final class ViewPagerIndicatorView extends View {


  private float textSize;
  private int selectedColor;
  private int normalColor;
  private float indicatorHeight;
  private int indicatorColor;
  /**
   * Changed only by the pager's onPageSelected callback, so a tap moves the highlight only once
   * the pager reports the page change.
   */
  private int currentPosition;
  /**
   * Holds the x position of ACTION_DOWN, so the slot is chosen by where the finger went down, not
   * where it lifted.
   */
  private float touchX;
  private ViewPager viewPager;
  /**
   * A value of 0 or less makes the bar as wide as the selected title's text. Any other value gives
   * a fixed bar width centred on the slot.
   */
  private float indicatorWidth;
  private Paint paint;
  private Paint.FontMetrics fontMetrics;
  private Rect textBounds = new Rect();

  private ArrayList<String> titles = new ArrayList<>();

  public ViewPagerIndicatorView(Context context) {
    super(context);
    readAttributes(null);
  }

  public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicatorView);
    // An attribute the layout leaves out (all of them for a view made in code) takes its default.
    textSize = a.getDimension(R.styleable.ViewPagerIndicatorView_vpi_textSize,
        ScreenUtils3.dp2px(getContext(), 14.0F));
    selectedColor = a.getColor(R.styleable.ViewPagerIndicatorView_vpi_selectedColor,
        Color.parseColor("#F44C41"));
    normalColor = a.getColor(R.styleable.ViewPagerIndicatorView_vpi_unselectedColor,
        Color.parseColor("#333232"));
    indicatorHeight = a.getDimension(R.styleable.ViewPagerIndicatorView_vpi_indicatorHeight,
        ScreenUtils3.dp2px(getContext(), 2.0F));
    indicatorColor = a.getColor(R.styleable.ViewPagerIndicatorView_vpi_indicatorColor,
        Color.parseColor("#F44C41"));
    indicatorWidth = a.getDimension(R.styleable.ViewPagerIndicatorView_vpi_indicatorWidth, 0);
    a.recycle();
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(textSize);
    paint.setStrokeCap(Paint.Cap.ROUND);
    // The metrics are read once for textSize and used for the baseline of every title in onDraw.
    fontMetrics = paint.getFontMetrics();
  }

  /** Draws one slot per title; tapping a slot shows that page of the pager. */
  public void setTitles(List<String> titles, ViewPager viewPager) {
    this.viewPager = viewPager;
    // The list is copied, so later changes to the caller's list do not change what is drawn.
    this.titles = new ArrayList<>(titles);
    // The page the pager shows, by a tap on a slot or a swipe, is the one highlighted.
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
      }
    });
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    for (int i = 0; i < titles.size(); i++) {
      String text = titles.get(i);
      int length = text.length();
      paint.getTextBounds(text, 0, length, textBounds);
      // 计算中心点
      float cx = getWidth() / (titles.size() * 2) * (2 * i + 1);
      float cy = getHeight() / 2;
      // 文字起点与基线
      float x = cx - textBounds.width() / 2;
      // The baseline sits the font's descent below the view's vertical middle, and x puts the
      // measured text width centred on cx.
      float y = cy + fontMetrics.descent;
      if (i == currentPosition) {
        paint.setColor(selectedColor);
        canvas.drawText(text, x, y, paint);
        // draw line
        paint.setColor(indicatorColor);
        float bottom = getHeight();
        float top = bottom - indicatorHeight;
        // The bar is as tall as indicatorHeight and touches the bottom edge. For example, an
        // indicatorWidth of 40 with cx 540 draws it from 520 to 560. Without one, it spans the
        // text from x.
        if (indicatorWidth <= 0) {
          canvas.drawRect(x, top, x + textBounds.width(), bottom, paint);
        } else {
          float left = cx - indicatorWidth / 2;
          canvas.drawRect(left, top, left + indicatorWidth, bottom, paint);
        }
      } else {
        paint.setColor(normalColor);
        canvas.drawText(text, x, y, paint);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        touchX = event.getX();
        break;
      case MotionEvent.ACTION_UP:
        if (titles.size() > 0) {
          // Equal slots across the full width. For example, 1080 / 3 gives 360, so a touch-down at
          // x 700 selects page 1.
          float widthPerItem = getWidth() / titles.size();
          int position = (int) (touchX / widthPerItem);
          if (viewPager != null) {
            viewPager.setCurrentItem(position);
          }
        }
        break;
    }
    // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture coming
    // to this view, so ACTION_UP arrives.
    return true;
  }

}
