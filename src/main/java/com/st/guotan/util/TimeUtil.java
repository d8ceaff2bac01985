/*
 * Converts between millisecond timestamps and formatted strings, and finds day, week and month
 * boundaries in the default time zone. The boundary helpers build on dayStart, which zeroes a
 * date's time of day.
 */
package com.st.guotan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，时间戳均为毫秒
 */
public class TimeUtil {

    /**
     * 时间戳转 yyyy-MM-dd HH:mm，空值返回空串
     */
    public static String stampToDate(String stamp) {
        return stampToDate(stamp, "yyyy-MM-dd HH:mm");
    }

    public static String stampToDate(String stamp, String pattern) {
        // Null or empty input yields an empty string; other non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        if (stamp == null || stamp.isEmpty()) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 日期字符串转时间戳
     */
    public static String dateToStamp(String date, String pattern) throws ParseException {
        return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
    }

    /**
     * 今天、昨天、明天显示为文字加时分，其余显示月日时分
     */
    public static String friendlyDate(Long stamp) {
        // A null stamp throws a NullPointerException when it is unboxed.
        Date date = new Date(stamp);
        // Both sides are truncated to midnight, and rounding absorbs 23- or 25-hour days around
        // daylight-saving shifts. For example, a stamp from yesterday evening gives -1.
        long days = Math.round((dayStart(date).getTimeInMillis() - dayStart(new Date()).getTimeInMillis()) / (24 * 3600 * 1000.0));
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (days == 0) return "今天 " + time;
        if (days == -1) return "昨天 " + time;
        if (days == 1) return "明天 " + time;
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 本周一 00:00
     */
    public static Date getBeginDayOfWeek() {
        Calendar cal = dayStart(new Date());
        // Calendar numbers Sunday as 1 through Saturday as 7. For example, on Wednesday (4) the
        // shift is Monday (2) minus 4, which is -2 days.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        cal.add(Calendar.DATE, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        return cal.getTime();
    }

    /**
     * 本周日 23:59:59.999
     */
    public static Date getEndDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getBeginDayOfWeek());
        cal.add(Calendar.DATE, 7);
        // Stepping back 1 ms from next Monday's midnight gives the last instant of Sunday.
        cal.add(Calendar.MILLISECOND, -1);
        return cal.getTime();
    }

    /**
     * 所在月第一天 00:00 的时间戳
     */
    public static long getMonthBegin(Date date) {
        Calendar cal = dayStart(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTimeInMillis();
    }

    /**
     * 所在月最后一天 23:59:59.999 的时间戳
     */
    public static long getMonthEnd(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getMonthBegin(date));
        cal.add(Calendar.MONTH, 1);
        // Adding one month to the first day and stepping back 1 ms lands on the month's last
        // millisecond, whatever the month's length.
        cal.add(Calendar.MILLISECOND, -1);
        return cal.getTimeInMillis();
    }

    /**
     * 三个月前的今天 00:00
     */
    public static Date getThreeMonthDateStart() {
        Calendar cal = dayStart(new Date());
        // Calendar clamps the day when the target month is shorter; for example, day 31 becomes
        // day 28 or 29 when the target month is February.
        cal.add(Calendar.MONTH, -3);
        return cal.getTime();
    }

    private static Calendar dayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }
}
