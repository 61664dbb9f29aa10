// Stand-in for the NetEase IM UI kit: time formatting for chat lists and feeds.
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return sameDay(then, Calendar.getInstance());
    }

    /** e.g. "2026-12-14": sorts as the dates do. */
    public static String timeToDateString(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** The day of the month, e.g. "14". */
    public static String timeToDayString(long time) {
        return format(time, "dd");
    }

    /** The month after a day, e.g. " Dec". */
    public static String timeToDayMonthString(long time) {
        return format(time, " MMM");
    }

    public static Date getDateFromFormatString(String formatDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(formatDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Time of a message: today the clock time, yesterday "Yesterday", this year month and day. */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Calendar now = Calendar.getInstance();
        String clock = format(milliseconds, "HH:mm");
        if (sameDay(then, now)) {
            return clock;
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return abbreviate ? "Yesterday" : "Yesterday " + clock;
        }
        String date = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                ? format(milliseconds, "MM-dd") : format(milliseconds, "yyyy-MM-dd");
        return abbreviate ? date : date + " " + clock;
    }

    public static String getChatTimeShowString(long milliseconds, boolean abbreviate) {
        return getTimeShowString(milliseconds, abbreviate);
    }

    /** How long ago, e.g. "Just now", "5 minutes ago", "3 hours ago", "2 days ago", else the date. */
    public static String getTimeFormatText(Date date, long time) {
        if (date == null) {
            return null;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "Just now";
        }
        if (diff < HOUR) {
            return diff / MINUTE + " minutes ago";
        }
        if (diff < DAY) {
            return diff / HOUR + " hours ago";
        }
        if (diff < 7 * DAY) {
            return diff / DAY + " days ago";
        }
        return format(time, "yyyy-MM-dd");
    }
}
