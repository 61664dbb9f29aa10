/*
 * Static helpers over the default-zone Calendar and SimpleDateFormat.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar sums and date text, in the device's time zone.
 */
public class DateUtils {

    /**
     * The number of days of the month; month runs from 1 to 12.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields; month - 1 because Calendar counts months from 0.
        // For 2024 and 2 the result is 29, and a lenient month 13 rolls into January of the next
        // year, giving 31.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int getYear() {
        return getCurrentYear();
    }

    public static int getDayOfYear() {
        return getCurrentDayOfYear();
    }

    /**
     * The time in milliseconds as text in the given pattern, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String format(long millis, String pattern) {
        // A new formatter on every call, since SimpleDateFormat keeps mutable state while it
        // formats.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
