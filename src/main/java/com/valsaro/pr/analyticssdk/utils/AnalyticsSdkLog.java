/*
 * Sends SDK debug and error messages to TmoLog when the matching switch is on, and prefixes each
 * text message with the caller's file, method and line. Both switches are static, default to on,
 * and are read and written under the class lock so that changes made on one thread are seen by
 * others.
 */
package com.valsaro.pr.analyticssdk.utils;

import com.valsaro.pr.androidcommon.log.TmoLog;

public class AnalyticsSdkLog {
    private static boolean analyticsDebugLogging = true;
    private static boolean analyticsErrorLogging = true;

    public static void e(Exception ex) {
        if (!isErrorLoggingEnabled())
            return;
        if (ex != null)
            TmoLog.e(ex);
    }

    public static void e(String msg) {
        if (!isErrorLoggingEnabled())
            return;
        // Null or empty messages are dropped silently; in the two-argument e, the Throwable is
        // still logged even when the message is skipped.
        if (msg != null && !msg.isEmpty())
            TmoLog.e(getCallerClassInfo() + ": " + msg);
    }

    public static void e(String msg, Throwable tr) {
        if (!isErrorLoggingEnabled())
            return;
        if (msg != null && !msg.isEmpty())
            TmoLog.e(getCallerClassInfo() + ": " + msg);
        if (tr != null)
            TmoLog.e(tr);
    }

    public static void d(String msg) {

        if (!isDebugLoggingEnabled())
            return;
        if (msg != null && !msg.isEmpty())
            TmoLog.d(getCallerClassInfo() + ": " + msg);
    }

    private static String getCallerClassInfo() {

        try {
            int i = -1;
            for (StackTraceElement el : Thread.currentThread().getStackTrace()) {
                i++;
                if (el.getClassName().equals(AnalyticsSdkLog.class.getCanonicalName())
                        && (el.getMethodName().equals("i")
                        || el.getMethodName().equals("v")
                        || el.getMethodName().equals("d")
                        || el.getMethodName().equals("w")
                        || el.getMethodName().equals("wtf")
                        || el.getMethodName().equals("e"))) {
                    i++;
                    if (i < Thread.currentThread().getStackTrace().length)
                        return Thread.currentThread().getStackTrace()[i].getFileName() + ":" + Thread.currentThread().getStackTrace()[i].getMethodName() + ":" + Thread.currentThread().getStackTrace()[i].getLineNumber();
                    // An empty string means no caller frame follows the logging frame.
                    return "";
                }
            }
        } catch (Exception ex) {
        }
        // Returned when no logging frame is found or when reading the stack throws, so the prefix
        // becomes only ": ".
        return "";
    }

    public static boolean isDebugLoggingEnabled() {
        synchronized (AnalyticsSdkLog.class) {
            return analyticsDebugLogging;
        }
    }

    public static boolean isErrorLoggingEnabled() {
        synchronized (AnalyticsSdkLog.class) {
            return analyticsErrorLogging;
        }
    }

    public static void setDebugLogging(boolean debugLogging) {
        synchronized (AnalyticsSdkLog.class) {
            analyticsDebugLogging = debugLogging;
        }
    }

    public static void setErrorLogging(boolean errorLogging) {
        synchronized (AnalyticsSdkLog.class) {
            analyticsErrorLogging = errorLogging;
        }
    }
}
