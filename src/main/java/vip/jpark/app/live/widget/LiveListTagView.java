/*
 * Tab title for a MagicIndicator navigator: a centered TextView inside a LinearLayout. It swaps
 * the background drawable and text color when the navigator calls onSelected or onDeselected. The
 * getContent* methods report the box of the text rather than the whole tab, so an indicator can
 * size itself to the words. Left and right come from the measured width of the line with the most
 * characters. Top and bottom come from font metrics centered in the view's height. Colors and
 * drawables must be set before those callbacks fire, or the fields keep color 0 and a null
 * background.
 */
package vip.jpark.app.live.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

import vip.jpark.app.common.uitls.AppUtils;
import vip.jpark.app.common.uitls.ScreenUtils3;

public class LiveListTagView extends LinearLayout implements IMeasurablePagerTitleView {
    /**
     * Computed once, when the class loads, from the app context, as 5 dp in pixels.
     */
    public static final int horizontalPadding = ScreenUtils3.dp2px(AppUtils.getContext(), 5);
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    protected int selectedColor;
    protected int normalColor;
    private TextView titleView;

    public LiveListTagView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        // Fixed height of 24 dp. The width wraps the text, with a minimum of 64 dp.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils3.dp2px(context, 24));
        titleView.setMinimumWidth(ScreenUtils3.dp2px(context, 64));
        titleView.setLayoutParams(layoutParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

        addView(titleView);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public void setTextSize(int textSize) {
        // The size is taken in sp, so it follows the user's font scale.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        // Uses the full font box from top to bottom, so the height is the same for any text in
        // this font and size.
        float textHeight = fm.bottom - fm.top;
        // This is measured from this view's own top, with no getTop added, unlike left and right.
        // Example: height 100 and textHeight 40 give 70 here and 30 from getContentTop.
        return (int) (getHeight() / 2 + textHeight / 2.0f);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        String text;

        // For multi-line text, the line with the most characters is chosen, and the first one wins
        // a tie because of the strict >. For "ab\nxyz" the chosen line is "xyz". Its pixel width
        // is then measured.
        if (titleView.getText().toString().contains("\n")){
            String[] texts = titleView.getText().toString().split("\\n");
            String maxText = "";
            for (String s : texts
            ) {
                if (s.length() > maxText.length()) {
                    maxText = s;
                }
            }
            text = maxText;
        }else {
            text = titleView.getText().toString();
        }

        titleView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        // Centers the text width on the view in parent coordinates. Example: left 200, width 120
        // and textWidth 50 give 200 + 60 - 25 = 235. getContentRight gives 285 for the same
        // values.
        return (int) (getLeft() + getWidth() / 2 - textWidth / 2);
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        String text;

        if (titleView.getText().toString().contains("\n")){
            String[] texts = titleView.getText().toString().split("\\n");
            String maxText = "";
            for (String s : texts
            ) {
                if (s.length() > maxText.length()) {
                    maxText = s;
                }
            }
            text = maxText;
        }else {
            text = titleView.getText().toString();
        }
        titleView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int textWidth = bounds.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2.0f);
    }

    // shows the normal (unselected) look
    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setBackground(normalDrawable);
        titleView.setTextColor(normalColor);
    }

    /**
     * onEnter and onLeave do nothing, so colors change only when a tab becomes selected, not
     * gradually while scrolling.
     */
    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }

    // shows the selected look
    @Override
    public void onSelected(int index, int totalCount) {
        titleView.setBackground(selectedDrawable);
        titleView.setTextColor(selectedColor);
    }
}
