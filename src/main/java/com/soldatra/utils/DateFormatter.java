package com.soldatra.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private static final String PATTERN = "yyyy-MM-dd";

    public static long now() {
        return System.currentTimeMillis();
    }

    /** True when more than interval milliseconds lie between last and now. */
    public static boolean isOverInterval(long now, long last, long interval) {
        return now - last > interval;
    }

    /** A time in Unix seconds, as the backend sends it, as a date. */
    public static String formatDate(String seconds) {
        return format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String format(Date date) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(date);
    }
}
