/*
 * Static logging helper that tags each message with the caller's class, method and line. It sends
 * the message either to a pluggable LogCallback or to android.util.Log. Error and warning messages
 * also go to a daily file under the external storage root. Each level has its own public on/off
 * flag. File logging keeps one file per day named yyyyMMdd and deletes the file dated keepDays
 * back on every write. Both writeToFile and getLogFilePath overwrite currentLogPath.
 */
package com.ixdelin.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

public class AppLogger {

    /**
     * formatLocation puts this before the location; set it to null or empty to drop the prefix.
     */
    public static String tag = "IXDELIN";

    /**
     * Pairs a StringBuilder with a Formatter that writes into that same builder.
     */
    private static class FormatBuffer {
        private StringBuilder buffer = new StringBuilder();
        private Formatter formatter = new Formatter(buffer);
    }

    /**
     * Each thread gets its own FormatBuffer, created on that thread's first get() through
     * initialValue.
     */
    private static final ThreadLocal<FormatBuffer> formatHolder = new ThreadLocal<FormatBuffer>() {
        @Override
        protected FormatBuffer initialValue() {
            return createBuffer();
        }

        protected FormatBuffer createBuffer() {
            return new FormatBuffer();
        }
    };

    private static String formatLocation(StackTraceElement stack) {
        String theClazzName = stack.getClassName();
        String retStr= String.format("%s.%s(Line:%d)", theClazzName.substring(theClazzName.lastIndexOf(".") + 1), stack.getMethodName(), stack.getLineNumber());
        if(!TextUtils.isEmpty(tag)){
            retStr=tag+":"+retStr;
        }
        return retStr;
    }

    /**
     * When a callback is set, every level method hands the text to it instead of android.util.Log,
     * and the tag argument is the string built by formatLocation.
     */
    public static interface LogCallback {
        public void info(String tag, String text);
        public void debug(String tag, String text);
        public void error(String tag, String text);
        public void verbose(String tag, String text);
        public void warn(String tag, String text);
        public void logThrowable(String tag, String text, Throwable tr);
    }

    public static LogCallback callback;
    /**
     * Only logError, logException and logWarn check this flag, so debug, info and verbose output
     * never reaches the file.
     */
    public static boolean saveToFile=true;
    /**
     * Read once when the class loads, so every later file path is built from that one root.
     */
    public static final String logRootDir = Environment.getExternalStorageDirectory().getPath();

    /**
     * By default only error and warn are on. Each flag is checked before any stack walk or
     * formatting, so a disabled level costs only the check.
     */
    public static boolean debugEnabled = false;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = false;
    public static boolean verboseEnabled = false;
    public static boolean warnEnabled = true;
    public static boolean traceEnabled = false;

    public static void debug(String format) {
        if (debugEnabled) {
            String location = formatLocation(callerElement());
            if (callback != null) {
                callback.debug(location, format);
            } else {
                Log.d(location, format);
            }
        }
    }

    public static void logError(String format) {
        if (errorEnabled) {
            String loc = formatLocation(callerElement());
            if (callback != null) {
                callback.error(loc, format);
            } else {
                Log.e(loc, format);
            }
            // The file line is written after the callback or Log call and uses the same location
            // tag.
            if(saveToFile)writeToFile(AppLogger.logRootDir,loc,format);
        }
    }

    /**
     * The callback gets the fixed text "error" with the throwable. The file gets tr.getMessage(),
     * and a null message shows up there as the text null.
     */
    public static void logException(Throwable tr) {
        if (errorEnabled) {
            String loc = formatLocation(callerElement());
            if (callback != null) {
                callback.logThrowable(loc, "error", tr);
            } else {
                Log.e(loc, tr.getMessage(), tr);
            }
            if(saveToFile)writeToFile(AppLogger.logRootDir,loc,tr.getMessage());
        }
    }

    /**
     * Size of each piece logInfo emits when it splits long text.
     */
    private static int maxChunkLength = 2000;

    public static void logInfo(String format) {
        if (infoEnabled) {
            StackTraceElement callerElement = callerElement();
            int chunkStart = 0, chunkEnd = maxChunkLength;
            // Up to 100 full pieces are logged, each tagged with the location plus the piece
            // index, and a short remainder uses the plain location. For example, 4500 chars give
            // [0,2000) as loc0, [2000,4000) as loc1, then [4000,4500) as loc. Exactly 2000 chars
            // is a single plain piece. Text past 200000 chars is not logged.
            for (int i = 0; i < 100; i++) {
                if (format.length() > chunkEnd) {
                    String loc = formatLocation(callerElement);
                    if (callback != null) {
                        callback.info(loc + i, format.substring(chunkStart, chunkEnd));
                    } else {
                        Log.i(loc + i, format.substring(chunkStart, chunkEnd));
                    }
                    chunkStart = chunkEnd;
                    chunkEnd += maxChunkLength;
                } else {
                    String loc = formatLocation(callerElement);
                    if (callback != null) {
                        callback.info(loc, format.substring(chunkStart, format.length()));
                    } else {
                        Log.i(loc, format.substring(chunkStart, format.length()));
                    }
                    break;
                }
            }
        }
    }

    public static void logVerbose(String format) {
        if (verboseEnabled) {
            String loc = formatLocation(callerElement());
            if (callback != null) {
                callback.verbose(loc, format);
            } else {
                Log.v(loc, format);
            }
        }
    }

    public static void logWarn(String format) {
        if (warnEnabled) {
            String loc = formatLocation(callerElement());
            if (callback != null) {
                callback.warn(loc, format);
            } else {
                Log.w(loc, format);
            }
            if(saveToFile)writeToFile(AppLogger.logRootDir,loc,format);
        }
    }


    /**
     * Index 4 skips the frames of the stack walk, this helper and the public log method, landing
     * on the code that called the logger. It must therefore be called directly from a public log
     * method, or the reported frame shifts.
     */
    private static StackTraceElement callerElement() {
        return Thread.currentThread().getStackTrace()[4];
    }




    //----------------------------------------------文件日志-------------------------------------------------//


   private static int keepDays =3;
    /**
     * Builds daily file names as yyyyMMdd.
     */
    private static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Appends one line to today's file in fPath/sctvlogs. It first deletes the expired file and
     * records today's path in currentLogPath. I/O failures are printed and swallowed, and nothing
     * happens when storage is unavailable.
     */
    public static void writeToFile(String fPath, String tag , String content) {
        if (isStorageAvailable()) {
            long msNow = System.currentTimeMillis();
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:dd");
            String strTime = sdf1.format(msNow);
            String str = fileDateFormat.format(new Date());
            // Runs on every write, so the file exactly keepDays old goes away as soon as anything
            // is logged to file that day.
            deleteOldLog(fPath+"/sctvlogs/");
            currentLogPath= fPath +"/sctvlogs/"+ str + ".log";
            File file = new File(fPath+"/sctvlogs/", str + ".log");
            // Creates the folder and file first so the append below has a target.
            if(!file.exists()){
                ensureFileExists(fPath+"/sctvlogs/"+str + ".log");
            }
            BufferedWriter fw = null;
            try {
                // The true flag opens the file in append mode, keeping earlier lines of the day.
                fw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                // Line layout is date, time, tag and content joined by "-", ending with CRLF.
                fw.write(str + "-" + strTime + "-"+tag+"-" + content + "\r\n");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != fw) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * Creates the parent folders and an empty file when the path does not exist yet. The path must
     * contain a '/' because the folder is cut at the last one.
     */
    public static void ensureFileExists(String path){

        // 获取文件所在目录
        String desFileDir = path.substring(0,path.lastIndexOf("/"));

        File file =new File(path);
        File desDir = new File(desFileDir);
        if(!file.exists()){
            desDir.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Counts storage as usable when it is mounted, or failing that when the external storage
     * folder exists.
     */
    private static boolean isStorageAvailable() {
        boolean bAvailable = false;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            bAvailable = true;
        } else if (Environment.getExternalStorageDirectory().exists()) {
            bAvailable = true;
        }
        return bAvailable;
    }

    /**
     * Holds the last path set by writeToFile or getLogFilePath. It starts empty.
     */
    public static String  currentLogPath="";
    /**
     * Removes only the one file named for the date keepDays before today; files older than that
     * are not looked at.
     */
    public static void deleteOldLog(String path) {
        String str = fileDateFormat.format(getDateLimit());
        File file = new File(path, str + ".log");
        if (file.exists()) {
            file.delete();
        }
    }
    /**
     * Subtracts keepDays (3) from today's day of month. The lenient Calendar rolls a result below
     * 1 into the previous month, so day 2 becomes -1 and ends up two days before that month's last
     * day.
     */
    private static Date getDateLimit() {
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        int day = ca.get(Calendar.DATE);
        ca.set(Calendar.DATE, day - keepDays);
        return ca.getTime();
    }
    //获取日志类下的文件，当前日期或者指定日期几天前的
    public static String getLogFilePath(int daysFomrOne){
        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Only 1 or 2 days back recompute and store the path. Any other value returns whatever
        // currentLogPath already holds.
        if(daysFomrOne==1){
            int day = ca.get(Calendar.DATE);
            ca.set(Calendar.DATE,day-daysFomrOne);
            currentLogPath= AppLogger.logRootDir +"/sctvlogs/"+fileDateFormat.format(ca.getTime()) + ".log";
        }else if(daysFomrOne==2){
            int day = ca.get(Calendar.DATE);
            ca.set(Calendar.DATE,day-daysFomrOne);
            currentLogPath= AppLogger.logRootDir +"/sctvlogs/"+fileDateFormat.format(ca.getTime()) + ".log";
        }
        return currentLogPath;
    }
    /**
     * Builds "<yyyyMMdd>_<device id>.log" for 1 or 2 days back; any other value uses today's date.
     */
    public static String getLogFileName(int daysFomrOne){
        Date date = new Date();
         String fileName="";
        if(daysFomrOne==1){
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int day = ca.get(Calendar.DATE);
            ca.set(Calendar.DATE,day-daysFomrOne);
            fileName= fileDateFormat.format(ca.getTime()) +"_"+ com.ixdelin.util.DeviceInfo.getDeviceId()+ ".log";;
        }else if(daysFomrOne==2){
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int day = ca.get(Calendar.DATE);
            ca.set(Calendar.DATE,day-daysFomrOne);
            fileName= fileDateFormat.format(ca.getTime()) +"_"+ com.ixdelin.util.DeviceInfo.getDeviceId()+ ".log";;
        }else{
            fileName= fileDateFormat.format(date.getTime()) +"_"+ com.ixdelin.util.DeviceInfo.getDeviceId()+ ".log";;
        }
        return fileName;
    }

    /**
     * Makes sure the log folder holds a device-named file for the chosen day. It returns true only
     * if that file already existed, and false after creating it.
     */
    public static boolean  ensureLogFile(int daysFomrOne){
        boolean isExits=false;
        // The folder comes from getLogFilePath, which also overwrites currentLogPath.
        String dirName=new File(getLogFilePath(daysFomrOne)).getParent();
        File file = new File(dirName);
        if(!file.exists()){
         file.mkdirs();
        }
        String filePath = new File(dirName,getLogFileName(daysFomrOne)).getPath();
        File file1 = new File(dirName,getLogFileName(daysFomrOne));
        if(!file1.exists()){
            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                // A newly made file gets its own file name as its first content.
                fos.write(getLogFileName(daysFomrOne).getBytes());
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            isExits=true;
        }
        return isExits;
    }

}
