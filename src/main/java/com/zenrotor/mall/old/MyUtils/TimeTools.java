package com.zenrotor.mall.old.MyUtils;

import java.util.Locale;

/**
 * Countdown text.
 */
public class TimeTools {

    /**
     * Remaining milliseconds as "HH:mm:ss", whole seconds cut off; hours are not capped at 24,
     * e.g. 90,000,000 gives "25:00:00".
     */
    public static String getCountTimeByLong(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
