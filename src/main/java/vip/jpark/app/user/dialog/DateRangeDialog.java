/*
 * Lets the user pick a start date and an end date with one set of year, month and day wheels, and
 * returns both as strings. Tapping the start or end views sets selectedTab, which decides which
 * date the wheels write to; the wheel index fields are shared by both tabs. initWheels fills the
 * wheels from 1949 up to today. Year and month changes rebuild the later wheels, so no day after
 * today or past a month's end is offered. syncSelection copies the wheel selection into the active
 * date and its label. Confirming rejects a start later than the end, and otherwise closes and
 * reports both dates.
 */
package vip.jpark.app.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import vip.jpark.app.baseui.widget.wheel.OnWheelChangedListener;
import vip.jpark.app.baseui.widget.wheel.WheelView;
import vip.jpark.app.common.uitls.ToastUtil;
import vip.jpark.app.user.LayoutIds;
import vip.jpark.app.user.ResStyles;
import vip.jpark.app.user.ViewIds;

/**
 * 日期选择弹框
 */
@SuppressWarnings("ConstantConditions")
public final class DateRangeDialog extends Dialog implements View.OnClickListener {

    private TextView startLabelView;
    private TextView startView;
    private TextView endLabelView;
    private TextView endView;

    /**
     * Entries currently shown by each wheel; fillRange clears and refills them in place, and each
     * wheel is then given the same list again.
     */
    private List<String> dayList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Chosen dates as text. Both start at today's values, and syncSelection overwrites them with
     * entries from the wheel lists.
     */
    private String startYear;
    private String startMonth;
    private String startDay;

    private String endYear;
    private String endMonth;
    private String endDay;

    /**
     * Today's date, used as the upper limit when the newest year, or its newest month, is
     * selected.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Wheel positions, set by the wheel listeners and read by syncSelection for whichever tab is
     * active.
     */
    private int startYearIndex;
    private int startMonthIndex;
    private int startDayIndex;

    // 当前选择的日期类型：0 开始日期，1 结束日期
    private int selectedTab;

    private OnDateSelectedListener listener;

    public DateRangeDialog(@NonNull Context context) {
        super(context, ResStyles.BottomDialog);

        View contentView = LayoutInflater.from(context).inflate(LayoutIds.layout_dis_time_dialog, null);

        startLabelView = contentView.findViewById(ViewIds.startLabelTv);
        startView = contentView.findViewById(ViewIds.startTv);
        endLabelView = contentView.findViewById(ViewIds.endLabelTv);
        endView = contentView.findViewById(ViewIds.endTv);

        yearWheel = contentView.findViewById(ViewIds.year);
        monthWheel = contentView.findViewById(ViewIds.month);
        dayWheel = contentView.findViewById(ViewIds.day);

        // initWheels must run before bindListeners and the text updates, because it sets the
        // strings the labels show and fills the lists the listeners index into.
        initWheels();
        bindListeners(contentView);
        updateStartText();
        updateEndText();

        setContentView(contentView);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.closeIv || id == ViewIds.cancelTv) {
            dismiss();
        } else if (id == ViewIds.startLabelTv || id == ViewIds.startTv) {
            // A tab switch only changes selectedTab and the colours. The wheels keep their
            // positions, and the newly active date is not rewritten until a wheel reports a
            // change.
            selectedTab = 0;
            startLabelView.setTextColor(Color.parseColor("#FF6B00"));
            startView.setTextColor(Color.parseColor("#333333"));

            endLabelView.setTextColor(Color.parseColor("#999999"));
            endView.setTextColor(Color.parseColor("#999999"));

        } else if (id == ViewIds.endLabelTv || id == ViewIds.endTv) {
            selectedTab = 1;

            startLabelView.setTextColor(Color.parseColor("#999999"));
            startView.setTextColor(Color.parseColor("#999999"));

            endLabelView.setTextColor(Color.parseColor("#FF6B00"));
            endView.setTextColor(Color.parseColor("#333333"));

        } else if (id == ViewIds.sureTv) {
            // Concatenates each date and compares the results as strings. Example: start
            // "2023","05","01" gives "20230501" and end "2024","01","01" gives "20240101"; the
            // negative result lets the dialog close.
            if (String.format("%s%s%s", startYear, startMonth, startDay)
                    .compareTo(String.format("%s%s%s", endYear, endMonth, endDay)) > 0) {
                ToastUtil.show("开始日期不能大于结束日期");
                // Returning here keeps the dialog open so the user can adjust either date.
                return;
            }

            dismiss();

            if (listener != null) {
                listener.onDateSelected(startYear, startMonth, startDay,
                        endYear, endMonth, endDay);
            }
        }
    }

    private void updateStartText() {
        startView.setText(String.format("%s.%s.%s", startYear, startMonth, startDay));
    }

    /**
     * Copies the entries at the three wheel positions into the start or end fields, according to
     * selectedTab, and refreshes that label; the other date keeps its last value.
     */
    private void syncSelection() {
        if (selectedTab == 0) {
            startYear = yearList.get(startYearIndex);
            startMonth = monthList.get(startMonthIndex);
            startDay = dayList.get(startDayIndex);
            updateStartText();
        } else if (selectedTab == 1) {
            endYear = yearList.get(startYearIndex);
            endMonth = monthList.get(startMonthIndex);
            endDay = dayList.get(startDayIndex);
            updateEndText();
        }
    }

    /**
     * Reads today's date from a Calendar (MONTH is 0-based, hence +1), sets both dates to it, and
     * fills each wheel only up to today, positioned on its last entry. Example: if the current
     * month is 3, the month wheel gets "01","02","03" and sits at index 2.
     */
    private void initWheels() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        currentYear = calendar.get(Calendar.YEAR);
        startYear = endYear = String.valueOf(currentYear);

        currentMonth = calendar.get(Calendar.MONTH) + 1;
        startMonth = endMonth = String.valueOf(currentMonth);

        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        startDay = endDay = String.valueOf(currentDay);

        fillRange(yearList, 1949, currentYear);
        yearWheel.setData(yearList);
        yearWheel.setCurrentIndex(yearList.size() - 1);
        startYearIndex = yearWheel.getCurrentIndex();

        fillRange(monthList, 1, currentMonth);
        monthWheel.setData(monthList);
        monthWheel.setCurrentIndex(monthList.size() - 1);
        startMonthIndex = monthWheel.getCurrentIndex();

        fillRange(dayList, 1, currentDay);
        dayWheel.setData(dayList);
        dayWheel.setCurrentIndex(dayList.size() - 1);
        startDayIndex = dayWheel.getCurrentIndex();
    }

    private void updateEndText() {
        endView.setText(String.format("%s.%s.%s", endYear, endMonth, endDay));
    }

    private void bindListeners(View contentView) {
        contentView.findViewById(ViewIds.closeIv).setOnClickListener(this);
        startLabelView.setOnClickListener(this);
        startView.setOnClickListener(this);
        endLabelView.setOnClickListener(this);
        endView.setOnClickListener(this);
        contentView.findViewById(ViewIds.cancelTv).setOnClickListener(this);
        contentView.findViewById(ViewIds.sureTv).setOnClickListener(this);
        yearWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
                // An unchanged index is taken as the wheel settling, so the selection is copied
                // out. Only a real move rebuilds the month and day lists.
                if (oldIndex == newIndex) {
                    syncSelection();
                    return;
                }
                startYearIndex = newIndex;

                // The last year entry is the current year, so its months stop at currentMonth; any
                // earlier year offers all 12. Days are rebuilt afterwards because their limit
                // depends on both year and month.
                if (startYearIndex == yearList.size() - 1) {
                    fillRange(monthList, 1, currentMonth);
                } else {
                    fillRange(monthList, 1, 12);
                }

                monthWheel.setData(monthList);
                fillDays();
            }
        });

        monthWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
                if (oldIndex == newIndex) {
                    syncSelection();
                    return;
                }
                startMonthIndex = newIndex;
                fillDays();
            }
        });

        dayWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
                // The day wheel has no settle check, so every change is copied into the active
                // date at once.
                startDayIndex = newIndex;
                syncSelection();
            }
        });
    }

    /**
     * Caps days at today only when the last year and its last month are both selected. The year
     * check matters because in an earlier year the last month entry is December. Otherwise the
     * month's real length from getMaxDayOfMonth is used.
     */
    private void fillDays() {
        if (startYearIndex == yearList.size() - 1
                && startMonthIndex == monthList.size() - 1) {
            fillRange(dayList, 1, currentDay);
        } else {
            fillRange(dayList, 1, getMaxDayOfMonth());
        }
        dayWheel.setData(dayList);
    }

    /**
     * Replaces the list with start..end inclusive, padding values below 10 with a leading zero:
     * fillRange(list, 1, 12) gives "01" to "09", then "10", "11", "12". An end below start leaves
     * the list empty.
     */
    private void fillRange(List<String> list, int start, int end) {
        list.clear();
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                list.add(String.format("0%s", i));
            } else {
                list.add(String.valueOf(i));
            }
        }
    }

    /**
     * The day is set to 1 before year and month so today's day cannot roll the date into the next
     * month (day 31 with month set to February would become March). Example: entries "2024" and
     * "02" give month index 1 and a maximum of 29.
     */
    private int getMaxDayOfMonth() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(yearList.get(startYearIndex)));

        int monthIndex = Integer.parseInt(monthList.get(startMonthIndex)) - 1;
        calendar.set(Calendar.MONTH, monthIndex);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {

        void onDateSelected(String startYear, String startMonth, String startDay,
                            String endYear, String endMonth, String endDay);
    }
}
