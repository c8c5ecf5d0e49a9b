/*
 * Builds picker column data from the device's current time: a list of days starting today, an
 * AM/PM column, hours and minutes. When the first column is at index 0 and the chosen half-day
 * matches the current one, the hour and minute lists start from the current time; otherwise they
 * cover the full range. Negative indexes or empty items return null.
 */
package vip.jpark.app.live.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PickerDataUtils {

    /** 补零 */
    public static String padZero(String string) {
        // Pads only strings shorter than two characters: "5" becomes "05", "12" stays, and ""
        // becomes "0".
        return string.length() < 2 ? "0" + string : string;
    }

    public static String getWeekName(int dayOfWeek) {
        // Expects Calendar.DAY_OF_WEEK values 1 (Sunday) to 7; anything else throws
        // ArrayIndexOutOfBoundsException.
        return new String[]{"周日", "周一", "周二", "周三", "周四",
                "周五", "周六"}[dayOfWeek - 1];
    }

    public static List<String> getMinuteList(int firstIndex, String firstItem, int secondIndex) {
        if (firstIndex < 0 || firstItem == null || firstItem.equals("") || secondIndex < 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int minute_ = calendar.get(Calendar.MINUTE);
        if (firstIndex == 0 && PickerDataUtils.getAmPm().equals(firstItem) && secondIndex == 0) {
            // At minute 37 this yields 23 entries, "37" to "59"; entries are not zero-padded.
            for (int i = 0; i < 60 - minute_; i++) {
                list.add("" + (minute_ + i));
            }
        } else {
            for (int i = 0; i < 60; i++) {
                list.add("" + i);
            }
        }
        return list;
    }
    public static List<String> getHourList(int firstIndex, String firstItem) {
        if (firstIndex < 0 || firstItem == null || firstItem.equals("")) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (firstIndex == 0 && PickerDataUtils.getAmPm().equals(firstItem)) {
            // Calendar.HOUR runs 0 to 11, so at hour 3 the list is "3" to "12" (10 entries), and
            // at hour 0 it starts at "0", unlike the full "1" to "12" list.
            int hour_ = calendar.get(Calendar.HOUR);
            for (int i = 0; i <= 12 - hour_; i++) {
                list.add("" + (hour_ + i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                list.add("" + i);
            }
        }
        return list;
    }

    public static List<String> getAmPmList(int firstIndex) {
        if (firstIndex < 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // On the first column during the afternoon only the afternoon entry is offered.
        if (firstIndex == 0 && calendar.get(Calendar.AM_PM) != Calendar.AM) {
            list.add("下午");
        } else {
            list.add("上午");
            list.add("下午");
        }
        return list;
    }
    public static String getAmPm() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        return calendar.get(Calendar.AM_PM) == Calendar.AM ? "上午" : "下午";
    }

    public static List<String> getDateList(int count, List<String> mDateList) {
        if (count < 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // A fresh Calendar offset by i days from now lets Calendar handle month and year rollover.
        // Each day adds a label to the returned list and a padded yyyy-MM-dd string to mDateList,
        // which is appended to without clearing and must be non-null when count > 0; count 0 gives
        // an empty list.
        for (int i = 0; i < count; i++) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; //月份从0-11
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            list.add(month + "月" + day + "日" + "    " + getWeekName(week));
            mDateList.add(year + "-" + PickerDataUtils.padZero("" + month) + "-" + PickerDataUtils.padZero("" + day));
        }
        return list;
    }
}
