package com.fenledex.jj.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for lists, file names and daily keys. Times given as a number below 10^11 are
 * taken as seconds since 1970 (the server's form), larger ones as milliseconds; a time given as
 * text is either such a number or "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final DateUtil INSTANCE = new DateUtil();

    private DateUtil() {
    }

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    public static String parseToString(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String parseToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (or a number of seconds/milliseconds); null when neither fits.
     */
    public static Date toDate(String text) {
        long millis = toMillis(text);
        return millis < 0 ? null : new Date(millis);
    }

    /**
     * "MM月dd日 HH:mm", with the year in front when it is not this year; "" for null.
     */
    public static String toSpecialData(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(date);
        return parseToString(date, c.get(Calendar.YEAR) == thisYear ? "MM月dd日 HH:mm" : "yyyy年MM月dd日 HH:mm");
    }

    public static String simpleParseToString(long millis) {
        return parseToString(millis, FULL);
    }

    public static String simpleParseToString2(long millis) {
        return parseToString(millis, "yyyy-MM-dd");
    }

    /** Today as yyyy-MM-dd. */
    public static String getSimpleDate() {
        return parseToString(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Today as yyyyMMdd. */
    public static String getSimpleDate2() {
        return parseToString(System.currentTimeMillis(), "yyyyMMdd");
    }

    /** Now, down to the millisecond, in a form fit for a file name. */
    public static String getSimpleDate3() {
        return parseToString(System.currentTimeMillis(), "yyyyMMdd_HHmmss_SSS");
    }

    /** Now, down to the millisecond, for log lines. */
    public static String getSimpleDate4() {
        return parseToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * "刚刚" under a minute, "n分钟前" under an hour, "n小时前" under a day, "昨天", "n天前" under a
     * month, then the date (yyyy-MM-dd).
     */
    public String friendlyTimeFormat(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        long diff = System.currentTimeMillis() - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 3600 * 1000L) {
            return diff / 60000 + "分钟前";
        }
        if (diff < 24 * 3600 * 1000L) {
            return diff / 3600000 + "小时前";
        }
        long days = diff / (24 * 3600 * 1000L);
        if (days == 1) {
            return "昨天";
        }
        if (days < 30) {
            return days + "天前";
        }
        return parseToString(millis, "yyyy-MM-dd");
    }

    public String friendlyTimeFormat(String time) {
        long millis = toMillis(time);
        return millis < 0 ? (time == null ? "" : time) : friendlyTimeFormat(millis);
    }

    /**
     * Chat-list time: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else with the year.
     */
    public String formatTieSimilarToQQ(String time) {
        long millis = toMillis(time);
        if (millis < 0) {
            return time == null ? "" : time;
        }
        int days = daysBefore(millis);
        if (days == 0) {
            return parseToString(millis, "HH:mm");
        }
        if (days == 1) {
            return parseToString(millis, "昨天 HH:mm");
        }
        return parseToString(millis, sameYear(millis) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * Chat date separator: "今天", "昨天", "MM月dd日" this year, else "yyyy年MM月dd日".
     */
    public String formatTieSimilarToQQ2(long time) {
        long millis = time < 100000000000L ? time * 1000 : time;
        int days = daysBefore(millis);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        return parseToString(millis, sameYear(millis) ? "MM月dd日" : "yyyy年MM月dd日");
    }

    private static long toMillis(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        if (TextUtils.isDigitsOnly(text)) {
            long v = Long.parseLong(text);
            return v < 100000000000L ? v * 1000 : v;
        }
        try {
            return new SimpleDateFormat(FULL, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Whole calendar days between that time's day and today. */
    private static int daysBefore(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int days = 0;
        while (then.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR) && then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            then.add(Calendar.DAY_OF_YEAR, 1);
            if (++days > 1) {
                break;
            }
        }
        return days;
    }

    private static boolean sameYear(long millis) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(millis);
        return c.get(Calendar.YEAR) == year;
    }
}
