package com.zenrotor.mall.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device's time zone.
 */
public class DateUtils {

    public static String convertToString(long time) {
        return convertToString(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The months a month filter offers, "yyyy-MM", newest first: the current month and the
     * count - 1 before it, e.g. 2024-02, 2024-01, 2023-12 for 3 in February 2024.
     */
    public static List<String> recentMonths(int count) {
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < count; i++) {
            months.add(convertToString(calendar.getTimeInMillis(), "yyyy-MM"));
            calendar.add(Calendar.MONTH, -1);
        }
        return months;
    }
}
