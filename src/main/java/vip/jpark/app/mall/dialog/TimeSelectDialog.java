/*
 * A bottom dialog with two wheels for choosing a day and a time slot. The constructor fills the
 * lists first, with seven days starting tomorrow and two fixed slots, then inflates the layout and
 * gives both lists to the WheelViews. Pressing sureTv passes the date and slot at the wheels'
 * current indexes to the listener, if one is set, then closes; closeIv only closes. DateItem holds
 * one day's year, month, day and weekday name, and its toString gives the label shown on the
 * wheel.
 */
package vip.jpark.app.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vip.jpark.app.baseui.widget.wheel.WheelView;
import vip.jpark.app.mall.MallLayouts;
import vip.jpark.app.mall.MallViewIds;
import vip.jpark.app.mall.StyleRes;

/**
 *  自定义时间选择对话框
 */
public final class TimeSelectDialog extends Dialog implements View.OnClickListener {
    public interface TimeSelectListener {
        void onTimeSelected(DateItem date, String time);
    }

    private List<DateItem> dateList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private WheelView dateWheel;
    private WheelView timeWheel;

    private TimeSelectListener listener;

    public TimeSelectDialog(Context context) {
        super(context, StyleRes.BottomDialog);
        initView(context);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MallViewIds.closeIv) {
            dismiss();
        } else if (id == MallViewIds.sureTv) {
            if (listener != null) {
                // Indexes are read from the wheels that were given these same lists, so each index
                // maps back to the entry shown. Without a listener the dialog still dismisses.
                listener.onTimeSelected(dateList.get(dateWheel.getCurrentIndex()), timeList.get(timeWheel.getCurrentIndex()));
            }
            dismiss();
        }
    }

    private void initView(Context context) {
        // Dates must exist before setData below hands the lists to the wheels.
        initDates();
        View view = LayoutInflater.from(context).inflate(MallLayouts.layout_o2o_time_dialog, null);
        dateWheel = view.findViewById(MallViewIds.dateView);
        timeWheel = view.findViewById(MallViewIds.timeView);
        view.findViewById(MallViewIds.closeIv).setOnClickListener(this);
        view.findViewById(MallViewIds.sureTv).setOnClickListener(this);

        setContentView(view);

        dateWheel.setData(dateList);
        timeWheel.setData(timeList);

        // getWindow can return null, so the bottom gravity and the full-width, wrap-height values
        // are written to the attributes only when a window exists.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void initDates() {
        Calendar calendar = Calendar.getInstance();
        long milli = System.currentTimeMillis();
        // A day is added before each read, so the first entry is tomorrow. If today is Monday, the
        // seven entries run from Tuesday to the following Monday.
        for (int i = 0; i < 7; i++) {
            // 86,400,000 ms per day fits in an int before it is added to the long.
            milli += 24 * 60 * 60 * 1000;
            calendar.setTimeInMillis(milli);
            DateItem dateItem = new DateItem();
            dateItem.setYear(calendar.get(Calendar.YEAR));
            // Calendar months start at 0, so January is stored as 1.
            dateItem.setMonth(calendar.get(Calendar.MONTH) + 1);
            dateItem.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            dateItem.setWeek(weekName(calendar.get(Calendar.DAY_OF_WEEK)));
            dateList.add(dateItem);
        }
        timeList.add("上午 9:00-12:00");
        timeList.add("下午 14:00-18:00");
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Chinese short weekday
     * name. Any other value gives an empty string.
     */
    private String weekName(int week) {
        switch (week) {
            case 1: return "周日";
            case 2: return "周一";
            case 3: return "周二";
            case 4: return "周三";
            case 5: return "周四";
            case 6: return "周五";
            case 7: return "周六";
            default: return "";
        }
    }

    public static class DateItem {
        private int year;
        private int month;
        private int day;
        private String week;

        public int getDay() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }

        @Override
        public String toString() {
            // Formats as month, day and weekday name: month 3 and day 15 give "3月15日" followed by
            // the weekday. The year is stored but not shown.
            return String.format("%s月%s日 %s", String.valueOf(this.month), String.valueOf(this.day), this.week);
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
