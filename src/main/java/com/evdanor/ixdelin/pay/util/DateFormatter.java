/*
 * Cuts a server timestamp down to its date part, and returns the input unchanged when it does not
 * match the full pattern.
 */
package com.evdanor.ixdelin.pay.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 订购有效期的显示：服务器的 yyyy-MM-dd HH:mm:ss 显示为 yyyy-MM-dd
 */
public class DateFormatter {

    public static String formatDate(String date) {
        try {
            // Both formatters are built on each call, since SimpleDateFormat instances are not
            // thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Alias that gives the same result as formatDate.
     */
    public static String format(String date) {
        return formatDate(date);
    }
}
