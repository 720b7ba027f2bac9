package com.ixdelin.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具：节目单日期、节目时段判断
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 按指定格式返回当前时间
     */
    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getTodayDate() {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date());
    }

    /**
     * days 天前的日期 yyyy-MM-dd
     */
    public static String getDateBeforeDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat(DATE_PATTERN).format(calendar.getTime());
    }

    /**
     * 前天、昨天、今天
     */
    public static Date[] getRecentThreeDays() {
        Date[] days = new Date[3];
        for (int i = 0; i < 3; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i - 2);
            days[i] = calendar.getTime();
        }
        return days;
    }

    /**
     * 节目时段 HH:mm-HH:mm
     *
     * @param date     节目日期 yyyy-MM-dd
     * @param time     开始时间 HH:mm:ss
     * @param duration 时长，单位秒
     */
    public static String formatTimeRange(String date, String time, long duration) {
        Date start = parseDateTime(date, time);
        if (start == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date end = new Date(start.getTime() + duration * 1000);
        return format.format(start) + "-" + format.format(end);
    }

    /**
     * 今天的开始时间是否已过
     *
     * @param time 开始时间 HH:mm:ss
     */
    public static boolean isPastTime(String time) {
        Date start = parseDateTime(getTodayDate(), time);
        return start != null && System.currentTimeMillis() >= start.getTime();
    }

    /**
     * 现在是否仍在今天 time 开始、持续 duration 秒的时段内
     */
    public static boolean isWithinTimeRange(String time, long duration) {
        Date start = parseDateTime(getTodayDate(), time);
        return start != null && System.currentTimeMillis() <= start.getTime() + duration * 1000;
    }

    /**
     * 某天的开始 yyyy-MM-dd 00:00:00
     */
    public static String getStartOfDay(long date) {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(date)) + " 00:00:00";
    }

    /**
     * 某天的结束 yyyy-MM-dd 23:59:59
     */
    public static String getEndOfDay(long date) {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(date)) + " 23:59:59";
    }

    private static Date parseDateTime(String date, String time) {
        try {
            return new SimpleDateFormat(DATE_TIME_PATTERN).parse(date + " " + time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
