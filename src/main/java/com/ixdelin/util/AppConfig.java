/*
 * Holds process-wide settings as public static fields: feature switches, retry and timeout
 * numbers, string keys, two status codes and two shared maps. Any class can read or overwrite them
 * at any time, so every thread sees the same values, and they go back to these initial values only
 * when the class is loaded again.
 */
package com.ixdelin.util;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    public static boolean debugMode = true;
    public static boolean offlineMode = false;
    public static boolean cacheEnabled = false;
    public static boolean autoPlay = false;
    public static boolean showAds = false;
    public static boolean forceUpdate = false;
    public static int retryCount = 0;
    public static int maxRetries = 3;
    public static int timeoutMillis = 1000;
    public static boolean logEnabled = true;
    public static boolean pageEnabled = true;
    public static boolean payEnabled = true;
    public static boolean remindEnabled = true;
    /**
     * These key strings are plain mutable fields, so code that uses one as a lookup name must read
     * the same field when it writes and when it reads.
     */
    public static String exTypeKey = "ex_type";
    public static String exProductKey = "ex_product";
    public static String payOrderCodeKey = "pay_order_code";
    public static String payFinishTimeKey = "pay_finish_time";
    public static String payFinishNameKey = "pay_finish_name";
    public static String payOrderPicKey = "pay_order_pic";
    public static String payOrderContentNameKey = "pay_orderf_content_name";
    /**
     * statusNone and statusOk are the values 0 and 1.
     */
    public static int statusNone = 0;
    public static int statusOk = 1;
    /**
     * HashMap has no locking, so both shared maps need outside synchronization if more than one
     * thread writes them.
     */
    public static Map<Integer,String   > integerStringMap = new HashMap<Integer,String>();
    public static Map<String,String   > stringMap = new HashMap<String,String>();
    public static String historyPicKey = "histroyPic";
    public static boolean demoMode = false;
    public static String defaultValue = "0";
    public static String serverBaseUrl = "http://203.0.113.10:8093/";
    public static boolean testMode = false;
}
