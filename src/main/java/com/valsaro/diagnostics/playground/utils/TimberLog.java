package com.valsaro.diagnostics.playground.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

import timber.log.Timber;

/**
 * Plants a Timber tree whose tags carry a fixed-width source location, and keeps an optional
 * case-insensitive message filter.
 */
public class TimberLog {
    private static final String SPACE_STR = "                                                                                  ";
    private static final int PREFACE_LENGTH = 50;
    private static String tag = "DiagPlayground";

    private StringBuffer log = null;
    private GetLogs getLog = null;

    private String messageFilter = null;

    /**
     * Clears the log.
     */
    public void clearLog() {
        log = new StringBuffer("");
    }

    /**
     * Gets the log.
     *
     * @return the log
     */
    public String getLog() {
        return log.toString();
    }

    /**
     * Plants the log tree and resets the log.
     *
     * @param callback the callback
     */
    public void init(GetLogs callback) {
        // Each call plants another LogTree, and Timber keeps earlier ones, so calling init twice
        // plants two trees.
        Timber.plant(new LogTree());
        log = new StringBuffer();
        this.getLog = callback;
    }

    public class LogTree extends Timber.DebugTree {
        @Override
        public String createStackElementTag(StackTraceElement element) {
            return getLogPreface(element);
        }

        /**
         * Gets the log preface, padded with spaces to the preface length.
         *
         * @param element the element
         * @return the log preface
         */
        private String getLogPreface(StackTraceElement element) {
            String className = element.getClassName();
            int dotIndex = className.lastIndexOf('.');
            // A class with no package has no dot, so its full name is kept.
            if (dotIndex != -1)
                className = className.substring(dotIndex + 1);

            // Locale.US keeps the line number in ASCII digits on any device locale, e.g.
            // "DiagPlayground: Foo.bar:42".
            String returnStr = String.format(Locale.US, "%s: %s.%s:%d", tag, className, element.getMethodName(), element.getLineNumber());

            // Pads to PREFACE_LENGTH so messages line up: a 30-character preface gets 20 spaces.
            // Longer ones are kept whole. SPACE_STR must stay at least PREFACE_LENGTH long.
            returnStr = returnStr.length() < PREFACE_LENGTH ? returnStr + SPACE_STR.substring(0, PREFACE_LENGTH - returnStr.length())
                    : returnStr;
            return returnStr;
        }

        @Override
        public void log(int priority, String tag, @NonNull String message, Throwable t) {
        }
    }

    private boolean isLogMessage(String message) {
        // An empty or null filter accepts everything. Otherwise the message must be non-null and
        // contain the filter, ignoring case.
        return (TextUtils.isEmpty(messageFilter) || (message != null && message.toLowerCase().contains(messageFilter.toLowerCase())));
    }

    /**
     * Instantiates a new timber log.
     */
    public TimberLog() {
    }

    /**
     * Instantiates a new timber log.
     *
     * @param messageFilter the message filter
     */
    public TimberLog(String messageFilter) {
        this.messageFilter = messageFilter;
    }
}
