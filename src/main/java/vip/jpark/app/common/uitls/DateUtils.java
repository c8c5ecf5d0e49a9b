/*
 * Turns "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds with parseDateTime, then builds range
 * labels and day counts from it. Every method makes its own SimpleDateFormat, so calls share no
 * formatter state. Parsing and formatting both use the default time zone, so the round trip keeps
 * clock values. Parse failures are printed and become "" or 0 instead of being thrown, except from
 * parseDateTime itself.
 */
package vip.jpark.app.common.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //String转Long
    public static Long parseDateTime(String str) throws ParseException{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(str);
        return date.getTime();
    }

    //格式化数据
    public static String formatDateRangeWithTime(String start, String end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            cal1.setTimeInMillis(parseDateTime(start));
            cal2.setTimeInMillis(parseDateTime(end));

            String start_date = dateFormat.format(cal1.getTimeInMillis());
            String end_date = dateFormat.format(cal2.getTimeInMillis());
            String end_time = timeFormat.format(cal2.getTimeInMillis());


            // On the same calendar day the result is the start text as given plus the end's clock
            // time, "<start>~HH:mm:ss"; otherwise it is the two dates only,
            // "yyyy.MM.dd~yyyy.MM.dd".
            if (start_date.equals(end_date)) {
                return start + "~" + end_time;
            }else {
                return start_date + "~"  + end_date;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only after a parse failure.
        return "";

    }



    /**
     * Gives whole days from smdate to bdate: negative when bdate is earlier, and 0 when either
     * fails to parse. parse reads only the leading date, so full date-time text also works and its
     * time is ignored.
     */
    public static int daysBetween(String smdate,String bdate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int days = 0;
        try {
            Date bedate = sdf.parse(bdate);
            Date smedate = sdf.parse(smdate);
            // Integer division by 86,400,000 ms truncates toward zero, so a difference of 36 hours
            // gives 1.
            days = (int)((bedate.getTime()-smedate.getTime())/(24*60*60*1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }



    public static String formatMonthDayRange(String start, String end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("M.d");
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            cal1.setTimeInMillis(parseDateTime(start));
            cal2.setTimeInMillis(parseDateTime(end));

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // If parsing fails, an empty string is returned above instead of a date range.
        return dateFormat.format(cal1.getTimeInMillis()) + "-"
                + dateFormat.format(cal2.getTimeInMillis());

    }


    public static String formatChineseDateRange(String start, String end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            cal1.setTimeInMillis(parseDateTime(start));
            cal2.setTimeInMillis(parseDateTime(end));

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        // On a parse failure this returns an empty string, as formatMonthDayRange does.
        return dateFormat.format(cal1.getTimeInMillis()) + "~"
                + dateFormat.format(cal2.getTimeInMillis());

    }


}
