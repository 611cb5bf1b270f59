package com.lorvatec.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers for the check-in calendar and the seckill countdowns.
 */
public class DateUtils {

    /**
     * The current month and year in English, e.g. "March 2026".
     */
    public static String getEnglisthTime() {
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    /**
     * The first day of the current month at 00:00:00, in the given format.
     */
    public static String getTimesMonthmorning(String format) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
        return new SimpleDateFormat(format, Locale.getDefault()).format(c.getTime());
    }

    /**
     * The last day of the current month at 23:59:59, in the given format.
     */
    public static String getTimesMonthnight(String format) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);
        return new SimpleDateFormat(format, Locale.getDefault()).format(c.getTime());
    }

    /**
     * Milliseconds of an "HH:mm:ss" countdown (hours may exceed 24); 0 for a null or unreadable
     * text.
     */
    public static int formatTurnSecond(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        int seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }

    /**
     * A millisecond count as "HH:mm:ss"; negative counts show as "00:00:00".
     */
    public static String getHours(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
