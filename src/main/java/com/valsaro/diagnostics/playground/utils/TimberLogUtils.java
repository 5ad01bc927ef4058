package com.valsaro.diagnostics.playground.utils;

public class TimberLogUtils {

    /**
     * Stays null until getInstance or initTimber runs, and clearLog and getLog need it set before
     * they are called.
     */
    private static TimberLog mTimberLog = null;

    /**
     * Clear log.
     */
    public static void clearLog() {
        mTimberLog.clearLog();
    }

    /**
     * Gets the single instance of TimberLog.
     *
     * @param messageFilter the message filter
     * @return single instance of TimberLog
     */
    public static TimberLog getInstance(String messageFilter) {

        // Only the first caller's filter takes effect. Later filters are ignored once the instance
        // exists.
        return mTimberLog == null ? (mTimberLog = new TimberLog(messageFilter)) :
                mTimberLog;
    }

    /**
     * Gets the log.
     *
     * @return the log
     */
    public static String getLog() {
        return mTimberLog.getLog();
    }

    /**
     * Inits the timber.
     *
     * @param messageFilter the message filter
     */
    public static void initTimber(String messageFilter) {

        getInstance(messageFilter);
        // adding null as the log is not using the callback.
        mTimberLog.init(null);
    }
}
