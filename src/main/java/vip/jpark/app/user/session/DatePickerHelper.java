/*
 * Opens a year-month-day wheel picker limited to dates from the start of 1949 through today and
 * reports the chosen date as a yyyy-MM-dd string. The wheels start on the current date, and each
 * confirmed choice goes to the listener.
 */
package vip.jpark.app.user.session;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import vip.jpark.app.user.ColorResources;

public class DatePickerHelper {
    /**
     * Static and shared across calls: it is reset to today on each open and overwritten by every
     * selection.
     */
    private static String selectedDate;

    private static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static void showDatePicker(Context context, DateSelectListener listener) {
        Calendar calendar = Calendar.getInstance();
        selectedDate = formatDate(calendar.getTime());

        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate.set(1949, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        String currentDate = simpleDateFormat.format(System.currentTimeMillis());
        // currentDate has the form yyyy-MM-dd, so split yields year, month and day; month drops by
        // one because Calendar months count from zero, turning "03" into index 2, March.
        int year = Integer.valueOf(Arrays.asList(currentDate.split("-")).get(0));
        int month = Integer.valueOf(Arrays.asList(currentDate.split("-")).get(1)) - 1;
        int day = Integer.valueOf(Arrays.asList(currentDate.split("-")).get(2));
        // Only year, month and day are set; endDate keeps the current time of day from
        // getInstance.
        endDate.set(year, month, day);

        TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = formatDate(date);
                if (listener != null) {
                    listener.onDateSelected(selectedDate);
                }
            }
        });

        // Only the first three columns, year, month and day, are shown, so the hour, minute and
        // second labels are never displayed.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCenterLabel(true);
        pvTime.isCyclic(false);
        pvTime.setContentTextSize(15);
        pvTime.setSubmitColor(context.getResources().getColor(ColorResources.primary));
        pvTime.setCancelColor(context.getResources().getColor(ColorResources.primary));
        pvTime.setTextColorCenter(Color.DKGRAY);
        pvTime.setDate(calendar);
        pvTime.setRangDate(startDate, endDate);

        pvTime.build().show(true);
    }

    public interface DateSelectListener {
        void onDateSelected(String date);
    }
}
