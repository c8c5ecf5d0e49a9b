package vip.jpark.app.common.uitls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of chat and message rows, and countdown texts.
 */
public class TimeFormatUtil {

    /**
     * seconds as "HH:mm:ss" (hours not capped): 3725 gives "01:02:05".
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * A message time (epoch millis): "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this
     * year, else "yyyy-MM-dd HH:mm".
     */
    public static String formatChatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = then.getTime();
        int days = daysBetween(then, now);
        if (days == 0) {
            return format("HH:mm", date);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", date);
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd HH:mm", date);
    }

    /**
     * A time (epoch millis) relative to now: "刚刚" within a minute, "N分钟前" within an hour,
     * "N小时前" today, then "昨天" and the date; withTime adds the time of day to those last two.
     */
    public static String formatRelativeTime(long timeMillis, boolean withTime) {
        long diff = System.currentTimeMillis() - timeMillis;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Date date = then.getTime();
        int days = daysBetween(then, now);
        if (diff >= 0 && days == 0) {
            if (diff < 60 * 1000L) {
                return "刚刚";
            } else if (diff < 60 * 60 * 1000L) {
                return (diff / (60 * 1000L)) + "分钟前";
            }
            return (diff / (60 * 60 * 1000L)) + "小时前";
        }
        String time = withTime ? " " + format("HH:mm", date) : "";
        if (days == 1) {
            return "昨天" + time;
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd", date) + time;
        }
        return format("yyyy-MM-dd", date) + time;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Calendar days from then to now (0 = same day). */
    private static int daysBetween(Calendar then, Calendar now) {
        Calendar a = (Calendar) then.clone();
        Calendar b = (Calendar) now.clone();
        for (Calendar c : new Calendar[]{a, b}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (24 * 60 * 60 * 1000.0));
    }
}
