/*
 * Formats a minute count as hours and minutes, padding each below 10 with a zero: 125 gives 2 and
 * 5, shown as "02:05".
 */
package com.velrirex.daidai.util;

public class TimeFormatUtils {
    public static String formatMinutesToClock(int totalMins) {
        int hour = totalMins / 60;
        int min = totalMins % 60;
        return (hour < 10 ?("0" + hour) : String.valueOf(hour)) + ":" +
                (min < 10 ? ("0" + min) : String.valueOf(min));
    }
}
