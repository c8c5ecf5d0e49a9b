/*
 * Shows a countdown as three boxes for hours, minutes and seconds. Every constructor inflates them
 * from a layout and adds them as this view's child, and setTime splits a colon-separated formatted
 * time into the boxes.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyco.roundview.RoundTextView;

import vip.jpark.app.common.uitls.AppUtils2;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;

public class CountDownView extends LinearLayout {
    private RoundTextView hourView;
    private RoundTextView minuteView;
    private RoundTextView secondView;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflated without a parent and then added, so the layout keeps its own root inside this
        // LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(MallLayouts.count_down_view, null);
        bindViews(view);
        addView(view);
    }

    /**
     * Writes AppUtils2.formatHms output into the boxes; the string needs at least three
     * colon-separated parts in hour, minute, second order, or indexing fails.
     */
    public void setTime(long timestamp) {
        String hmsString = AppUtils2.formatHms(timestamp, 4, 0);
        String[] split = hmsString.split(":");
        hourView.setText(split[0]);
        minuteView.setText(split[1]);
        secondView.setText(split[2]);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void bindViews(View view) {
        hourView = view.findViewById(MallViewIds.tv_hour);
        minuteView = view.findViewById(MallViewIds.tv_minutes);
        secondView = view.findViewById(MallViewIds.tv_seconds);

        TextView hourDot = view.findViewById(MallViewIds.hourDot);
        TextView minutesDot = view.findViewById(MallViewIds.minutesDot);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
