package com.ixdelin.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateFormatter {

    /**
     * yyyy-MM-dd
     */
    public static String formatYearMonthDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * MM-dd
     */
    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("MM-dd").format(date);
    }
}
