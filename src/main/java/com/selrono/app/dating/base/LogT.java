/*
 * Static logging helper that forwards messages to android.util.Log and prefixes each one with the
 * calling method and source line. Every v, d, i, w and e overload funnels into printLog, filling
 * in the default tag and a null throwable where they are omitted. printLog drops everything when
 * the switch set by init is off; otherwise it builds the text and emits it only if its level is at
 * or above LOG_LEVEL. getFunctionName finds the caller by skipping stack frames that belong to
 * Thread or LogT.
 */
package com.selrono.app.dating.base;

import android.text.TextUtils;
import android.util.Log;

/**
 * Simplified log utility to help you in all circumstances to manage
 * your logs.
 * This wrapper allow you to disable/enable logs for all your application
 * by using a boolean value.
 */
public class LogT {
    /**
     * Tag used by the overloads that take no tag.
     */
    private static final String TAG="FoodSafety";
    private static final String DOUBLE_DIVIDER = "--->";
    /**
     * Lowest level that gets printed; Android's levels rise from VERBOSE to ERROR, so the default
     * prints all five.
     */
    private static int LOG_LEVEL  = Log.VERBOSE;
    /**
     * Master switch; when false, printLog returns before doing any work.
     */
    private static boolean isShowLog=true;
    public static void init(boolean showLog){
        isShowLog=showLog;
    }

    /**
     * Sets both the switch and the threshold; for example, init(true, Log.WARN) keeps only the w
     * and e calls.
     */
    public static void init(boolean showLog,int level){
        isShowLog=showLog;
        LOG_LEVEL = level;
    }


    /**
     * Each overload returns printLog's result, which is the value from the matching Log call, or 0
     * when nothing is printed.
     */
    public static int v(Object message) {
        return v(TAG,message);
    }
    public static int v(String tag, Object message) {
        return v(tag,message,null);
    }
    public static int v(String tag, Object message, Throwable throwable) {
        return printLog(Log.VERBOSE, tag, message, throwable);
    }

    public static int d(Object message) {
        return d(TAG,message);
    }
    public static int d(String tag, Object message) {
        return d(tag,message,null);
    }
    public static int d(String tag, Object message, Throwable throwable) {
        return printLog(Log.DEBUG, tag, message, throwable);
    }

    public static int i(Object message) {
        return i(TAG,message);
    }
    public static int i(String tag, Object message) {
        return i(tag,message,null);
    }
    public static int i(String tag, Object message, Throwable throwable) {
        return printLog(Log.INFO, tag, message, throwable);
    }

    public static int w(Object message) {
        return  w(TAG,message);
    }
    public static int w(String tag, Object message) {
        return  w(tag,message,null);
    }
    public static int w(String tag, Object message, Throwable throwable) {
        return  printLog(Log.WARN, tag, message, throwable);
    }

    public static int e(Object message) {
        return e(TAG,message);
    }
    public static int e(String tag, Object message) {
        return e(tag,message,null);
    }
    public static int e(String tag, Object message, Throwable throwable) {
        return printLog(Log.ERROR, tag, message, throwable);
    }

    /**
     * Print the log corresponding tag labels and levels
     */
    private static int printLog(int level, String tag, Object message, Throwable tr) {
        if (!isShowLog) {
            return 0;
        }

        // The caller is looked up before the level check, so a call that is filtered out below
        // still walks the stack.
        StringBuilder builder = new StringBuilder(getFunctionName()+DOUBLE_DIVIDER);

        // A null or empty message leaves only the location and divider, plus any stack trace.
        String text = message == null ? "" : message.toString();

        if (!TextUtils.isEmpty(text)) {
            builder.append(text);
        }

        if (tr != null) {
            builder.append('\n');
            builder.append(Log.getStackTraceString(tr));
        }

        // Example: with LOG_LEVEL at Log.WARN, a d call reaches the DEBUG case, fails the check
        // and falls through to return 0. Any level other than these five also returns 0.
        switch (level) {
            case Log.VERBOSE:
                if (LOG_LEVEL <= Log.VERBOSE)
                    return Log.v(tag, builder.toString());
                break;

            case Log.DEBUG:
                if (LOG_LEVEL <= Log.DEBUG)
                    return Log.d(tag, builder.toString());
                break;

            case Log.INFO:
                if(LOG_LEVEL<=Log.INFO)
                    return Log.i(tag, builder.toString());
                break;

            case Log.WARN:
                if(LOG_LEVEL<=Log.WARN)
                    return Log.w(tag, builder.toString());
                break;

            case Log.ERROR:
                if(LOG_LEVEL<=Log.ERROR)
                    return Log.e(tag, builder.toString());
                break;
        }

        return 0;
    }

    private static String getFunctionName() {
        // Frames from Thread.getStackTrace and from LogT itself come first, so the first frame
        // left after the skips is the code that called LogT.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();

        if (traces == null) {
            return "";
        }

        for (StackTraceElement trace : traces) {
            if (trace.isNativeMethod()) {
                continue;
            }
            if (trace.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (trace.getClassName().equals(LogT.class.getName())) {
                continue;
            }
            // The name before the method is taken from the file name up to its first dot (all of
            // it without a dot, "null" when stripped). Calls from inner classes therefore show
            // the outer file's name.
            return "  " + String.valueOf(trace.getFileName()).split("\\.")[0] + "." + trace.getMethodName()  + " ("  + trace.getFileName() + ":" + trace.getLineNumber() + ")"  ;
        }

        // Reached when no frame is left after the skips.
        return "";
    }
}
