/*
 * Formats a millisecond duration as H:MM:SS, or MM:SS under one hour, through one shared static
 * Formatter.
 */
package vip.jpark.app.live.utils;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {
    private static StringBuilder builder = new StringBuilder();
    private static Formatter formatter = new Formatter(builder, Locale.getDefault());

    public static String formatDuration(long dur) {
        dur /= 1000;
        long seconds = dur % 60;
        long minutes = (dur / 60) % 60;
        long hours = dur / 3600;

        // The formatter appends to builder, so it is emptied first: 3725000 ms gives 1:02:05 and
        // 65000 ms gives 01:05.
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
