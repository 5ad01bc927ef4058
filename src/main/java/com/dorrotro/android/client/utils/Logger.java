/*
 * Routes log calls through a replaceable static sink: the level shortcuts forward to log or
 * logWithThrowable, which drop the message when enabled is false or the sink is null and otherwise
 * pass it to the current ILogger. The default sink writes to the Android log. A static map also
 * tracks named timers keyed by tag plus key, so startTimer and endTimer must be paired with the
 * same two strings. All this state is static and shared by every caller.
 */
package com.dorrotro.android.client.utils;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Logger {

  public static final String TAG_CONFIG_REPORTER = "ConfigReporter";

  public static final Map timers = new TreeMap();
  public static ILogger logger = new SystemLogger();
  public static boolean enabled = true;

  public interface ILogger {
    void println(int priority, String tag, String message);
    void println(int priority, String tag, String message, Throwable t);
  }

  public static void d(String tag, String msg) { log(Log.DEBUG, tag, msg); }
  public static void e(String tag, String msg) { log(Log.ERROR, tag, msg); }
  public static void i(String tag, String msg) { log(Log.INFO, tag, msg); }
  public static void v(String tag, String msg) { log(Log.VERBOSE, tag, msg); }
  public static void w(String tag, String msg) { log(Log.WARN, tag, msg); }

  public static void log(int priority, String tag, String msg) {
    if (enabled && logger != null) {
      logger.println(priority, tag, msg);
    }
  }

  public static void d(String tag, String msg, Throwable t) { logWithThrowable(Log.DEBUG, tag, msg, t); }
  public static void e(String tag, String msg, Throwable t) { logWithThrowable(Log.ERROR, tag, msg, t); }
  public static void i(String tag, String msg, Throwable t) { logWithThrowable(Log.INFO, tag, msg, t); }
  public static void v(String tag, String msg, Throwable t) { logWithThrowable(Log.VERBOSE, tag, msg, t); }
  public static void w(String tag, String msg, Throwable t) { logWithThrowable(Log.WARN, tag, msg, t); }


  public static void logWithThrowable(int priority, String tag, String msg, Throwable t) {
    if (enabled && logger != null) {
      logger.println(priority, tag, msg, t);
    }
  }

  public static void startTimer(String tag, String key) {
    String timerKey = tag + key;
    if (!timers.containsKey(timerKey)) {
      // The int cast is enough: the subtraction in endTimer wraps back to the right difference
      // while the interval stays under about 24.8 days.
      timers.put(timerKey, (int) System.currentTimeMillis());
      Logger.i(tag, "\"" + key + "\" timer started.");
    } else {
      Logger.w(tag, "\"" + key + "\" timer is already running.");
    }
  }

  public static void endTimer(String tag, String key) {
    String timerKey = tag + key;
    if (timers.containsKey(timerKey)) {
      int start = (Integer) timers.get(timerKey);
      int end = (int) System.currentTimeMillis();
      timers.remove(timerKey);
      int elapsed = end - start;
      Logger.i(tag, "End of \"" + key + "\" timer. Run in " + elapsed + " millisecond(s)");
    } else {
      Logger.w(tag, "There is no \"" + key + "\" timer running.");
    }
  }

  /**
   * Returns the previous sink so a caller can put it back; passing null silences output while
   * enabled stays unchanged.
   */
  public static ILogger setLogger(ILogger logger) {
    ILogger result = Logger.logger;
    Logger.logger = logger;
    return result;
  }

  /**
   * Also returns the previous value, so a caller can restore it.
   */
  public static boolean setLogEnabled(boolean enabled) {
    boolean result = Logger.enabled;
    Logger.enabled = enabled;
    return result;
  }

  public static class SystemLogger implements ILogger {

    /**
     * Private, so only Logger's own field initializer creates one.
     */
    private SystemLogger() {
    }

    // Log.println truncates long messages, so they are written in 4000-character chunks
    public void println(int priority, String tag, String msg) {
      int length = msg.length();
      if (length <= 4000) {
        Log.println(priority, tag, msg);
      }
      else {
        // Example: 9000 characters print as [0,4000), [4000,8000) and [8000,9000); length tracks
        // how much remains unwritten.
        int pos = 0;
        do {
          int chunk = Math.min(length, 4000);

          length -= chunk;
          Log.println(priority, tag, msg.substring(pos, pos + chunk));
          pos += chunk;
        }
        while (length > 0);
      }
    }

    /**
     * Only ERROR keeps the stack trace through Log.e; other levels append the throwable's toString
     * after a colon and go through the chunked println.
     */
    public void println(int priority, String tag, String msg, Throwable t) {
      if (priority == Log.ERROR) {
        Log.e(tag, msg, t);
      }
      else {
        println(priority, tag, msg + ": " + t);
      }
    }


  }
}
