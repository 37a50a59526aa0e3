package com.torvofen.earnTreasure.HelperClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings: the day key stored with each daily counter, and the date shown to the user.
 */
public class DateUtils {

    /**
     * Today in the device's time zone, e.g. "2026-12-17"; the daily limits compare against it.
     */
    public static String getTodayDateInYearMonthDayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * For example "17 Dec 2026".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis));
    }
}
