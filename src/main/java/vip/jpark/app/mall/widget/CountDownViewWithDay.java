/*
 * Shows a countdown with day, hour, minute and second boxes and the separators between them, built
 * from a layout in every constructor. setTime fills the boxes from one formatted string. setColors
 * restyles digits, separators and box backgrounds together. Both depend on the views bound by
 * init, which each constructor runs before any other call can reach them.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyco.roundview.RoundTextView;

import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class CountDownViewWithDay extends LinearLayout {
    private RoundTextView hourView;
    private RoundTextView minuteView;
    private RoundTextView secondView;
    private RoundTextView dayView;

    /**
     * Separator views are kept as fields, unlike in CountDownView, so setColors can recolor them.
     */
    private TextView dayDot;
    private TextView hourDot;
    private TextView minuteDot;

    public CountDownViewWithDay(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = LinearLayout.inflate(getContext(), MallLayouts.count_down_view_with_day, null);
        bindViews(view);
        addView(view);
    }

    public void setTime(long timestamp) {
        // The formatted string must give four colon-separated parts with the day first; for a
        // value printed as 01:02:03:04 the day box shows 01 and the seconds box 04.
        String hmsString = AppUtils2.formatDaysHms(timestamp, 4, 0);
        String[] split = hmsString.split(":");
        dayView.setText(split[0]);
        hourView.setText(split[1]);
        minuteView.setText(split[2]);
        secondView.setText(split[3]);
    }

    public CountDownViewWithDay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void bindViews(View view) {
        hourView = view.findViewById(MallViewIds.tv_hour);
        minuteView = view.findViewById(MallViewIds.tv_minutes);
        secondView = view.findViewById(MallViewIds.tv_seconds);
        dayView = view.findViewById(MallViewIds.tv_day);


        dayDot = view.findViewById(MallViewIds.tv_dot_day);
        hourDot = view.findViewById(MallViewIds.tv_dot_hour);
        minuteDot = view.findViewById(MallViewIds.tv_dot_min);
    }

    public CountDownViewWithDay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setColors(int timeColor, int bgColor, int dotColor) {
        dayView.setTextColor(timeColor);
        hourView.setTextColor(timeColor);
        minuteView.setTextColor(timeColor);
        secondView.setTextColor(timeColor);

        dayDot.setTextColor(dotColor);
        hourDot.setTextColor(dotColor);
        minuteDot.setTextColor(dotColor);

        // Backgrounds are set through the RoundTextView delegate, which draws the rounded box,
        // rather than the view's own background.
        dayView.getDelegate().setBackgroundColor(bgColor);
        hourView.getDelegate().setBackgroundColor(bgColor);
        minuteView.getDelegate().setBackgroundColor(bgColor);
        secondView.getDelegate().setBackgroundColor(bgColor);
    }
}
