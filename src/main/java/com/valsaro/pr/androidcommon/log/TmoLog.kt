/*
 * Wraps Android logcat so that each message carries the calling class, method, line and thread.
 * The message is also handed to an optional listener, then written to logcat in chunks and, once
 * enabled, to rotating files through java.util.logging. Every public e/i/v/w/d/dnp overload passes
 * its message, any vararg arguments and any Throwable to the private log. The level threshold,
 * listener, file flag and timer map are shared state held by this singleton. Timers are keyed by
 * label: startTime creates an entry, intermediateTime and averageTime report against it, and
 * endTime reports it and then removes it.
 */
package com.valsaro.pr.androidcommon.log

import android.util.Log

import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.`object`.TmoObject
import com.valsaro.pr.androidcommon.string.Strings

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger

object TmoLog {
    private const val TAG = "TMO"
    /**
     * Used as the chunk length passed to Strings.splitEqually, so each logcat line written by log
     * is built from one chunk of the message.
     */
    private const val TMO_MAX_LOG_LENGTH = 3940
    const val TMO_LOG_EVENT = "TmoLog.log.event"
    const val TMO_LOG_EVENT_MSG = "TmoLog.log.event.msg"

    private val fileLogger = Logger.getLogger(TmoLog::class.java.name)
    private var fileLoggingEnabled = false
    private var logLevel = Log.VERBOSE
    private var listener: TmoLogListener? = null
    private val timers = ConcurrentHashMap<String, TimingEntry>()
    /**
     * Once set, getCallingStackTraceElement skips its search and reads the frame at this index
     * directly.
     */
    private var stackIndex: Int? = null

    private fun getCallerPrefix(): String {
        return try {
            val caller = getCallingStackTraceElement()
            var className = caller.className
            val lastPeriodPosition = className.lastIndexOf('.')
            if (lastPeriodPosition != -1) {
                className = className.substring(lastPeriodPosition + 1)
            }
            String.format(
                Locale.US,
                "%s.%s:%d:%s ",
                className,
                caller.methodName,
                caller.lineNumber,
                Thread.currentThread().name
            )
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Walks the current stack and returns the first frame that comes after a TmoLog frame without
     * being one itself, which is the code that called into the logger. Frames above TmoLog, such
     * as getStackTrace itself, are passed over because the flag is still false. Nested classes
     * also match the startsWith test.
     */
    private fun getCallingStackTraceElement(): StackTraceElement {
        if (stackIndex != null) {
            return Thread.currentThread().stackTrace[stackIndex!!]
        }

        var tmoLogHasBeenPassed = false
        var count = 0
        for (element in Thread.currentThread().stackTrace) {
            val inTmoLog = element.className.startsWith(TmoLog::class.java.name)
            tmoLogHasBeenPassed = tmoLogHasBeenPassed || inTmoLog

            if (tmoLogHasBeenPassed && !inTmoLog) {
                return element
            }

            count++
        }

        // Reached only when no frame outside TmoLog follows it; the placeholder names this method
        // with line -1.
        stackIndex = count
        return StackTraceElement(TmoLog::class.java.name, "getCallingStackTraceElement", null, -1)
    }

    /**
     * Renders the full printed trace, causes included, into a string; the flush makes sure
     * everything printed is in the writer before it is read.
     */
    private fun stackTraceToString(t: Throwable): String {
        val writer = StringWriter(256)
        val pw = PrintWriter(writer, false)
        t.printStackTrace(pw)
        pw.flush()
        return writer.toString()
    }

    private fun log(
        priority: Int,
        msg: String?,
        addPrefix: Boolean,
        throwable: Throwable?,
        vararg args: Any?
    ) {
        var message = msg

        // Arguments are appended one by one after a space rather than substituted into
        // placeholders, e.g. "count" with (3, "x") becomes "count 3 x".
        if (args.isNotEmpty()) {
            for (arg in args) {
                message = String.format("%s %s", message ?: "", arg)
            }
        }

        // Computed while still inside log, so the stack walk passes through TmoLog frames before
        // reaching the caller.
        val metaData = getCallerPrefix()

        if (throwable != null) {
            message += ("\n                \n                " + stackTraceToString(throwable) + "\n                ").trimIndent()
        }

        message = if (addPrefix) "$metaData$message" else message

        // Deliver message to any listener
        listener?.newLog(message, priority)
        // The listener has already received the message at this point, so it sees messages even
        // when their priority is below the threshold and logcat and the file skip them.
        if (priority < logLevel) 
            return

        // Each chunk goes to logcat under the TMO tag and, when file logging is on, becomes its
        // own file record.
        for (line in Strings.splitEqually(message!!, TMO_MAX_LOG_LENGTH)) {
            Log.println(priority, TAG, line)

            if (fileLoggingEnabled) {
                // The record text is "TMO:<chunk> "; DateLogFormatter adds the timestamp and
                // newline when the record is written.
                val tag = String.format(Locale.US, "%s:%s ", TAG, line)
                fileLogger.log(Level.ALL, tag)
            }
        }
    }

    /*
     * ******************************************** Public Functions **********************************************************
     */

    @JvmStatic
    fun e(msg: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.ERROR, msg, true, throwable, *args)
    }

    @JvmStatic
    fun e(msg: String, vararg args: Any?) {
        log(Log.ERROR, msg, true, null, *args)
    }

    @JvmStatic
    fun i(msg: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.INFO, msg, true, throwable, *args)
    }

    @JvmStatic
    fun i(msg: String, vararg args: Any?) {
        log(Log.INFO, msg, true, null, *args)
    }

    @JvmStatic
    fun v(msg: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.VERBOSE, msg, true, throwable, *args)
    }

    @JvmStatic
    fun v(msg: String, vararg args: Any?) {
        log(Log.VERBOSE, msg, true, null, *args)
    }

    @JvmStatic
    fun w(msg: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.WARN, msg, true, throwable, *args)
    }

    @JvmStatic
    fun w(msg: String, vararg args: Any?) {
        log(Log.WARN, msg, true, null, *args)
    }

    @JvmStatic
    fun d(msg: String, throwable: Throwable?, vararg args: Any?) {
        log(Log.DEBUG, msg, true, throwable, *args)
    }

    @JvmStatic
    fun d(msg: String, vararg args: Any?) {
        log(Log.DEBUG, msg, true, null, *args)
    }

    /**
     * The Throwable-only overloads pass an empty message, so the output is the caller prefix
     * followed by the stack trace.
     */
    @JvmStatic
    fun e(throwable: Throwable?) {
        log(Log.ERROR, "", true, throwable)
    }

    @JvmStatic
    fun i(throwable: Throwable?) {
        log(Log.INFO, "", true, throwable)
    }

    @JvmStatic
    fun v(throwable: Throwable?) {
        log(Log.VERBOSE, "", true, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        log(Log.WARN, "", true, throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        log(Log.DEBUG, "", true, throwable)
    }

    /**
     * Logs at debug level without the caller prefix.
     */
    @JvmStatic
    fun dnp(msg: String) {
        log(Log.DEBUG, msg, false, null, null)
    }

    /**
     * Replaces any entry with the same label, which resets its count and total; a null label is
     * ignored.
     */
    @JvmStatic
    fun startTime(label: String?) {
        if (label != null) {
            timers[label] = TimingEntry().apply {
                count = 0
                startTime = System.currentTimeMillis()
                totalTime = 0
            }
        }
    }

    /**
     * Reports the time since startTime without ending the timer, e.g. started at 1000 and called
     * at 1250 gives "label -> 250ms". Unknown labels are ignored.
     */
    @JvmStatic
    fun intermediateTime(label: String?) {
        if (label != null) {
            val timer = timers[label] ?: return
            val totalTime = System.currentTimeMillis() - timer.startTime
            val msgWithTime = String.format(Locale.getDefault(), "%s -> %dms", label, totalTime)
            d(msgWithTime)
        }
    }

    /**
     * Same as the single-label form, with splitLabel added to the message.
     */
    @JvmStatic
    fun intermediateTime(label: String?, splitLabel: String?) {
        if (label != null && splitLabel != null) {
            val timer = timers[label] ?: return
            val end = System.currentTimeMillis()
            val totalTime = end - timer.startTime
            val msgWithTime = String.format(
                Locale.getDefault(), "%s-%S -> %dms", label, splitLabel, totalTime
            )
            d(msgWithTime)
        }
    }

    /**
     * Reports the elapsed time and removes the entry, so later calls with this label do nothing
     * until startTime is called again.
     */
    @JvmStatic
    fun endTime(label: String?) {
        if (label != null) {
            val timer = timers[label]
            if (timer == null) {
                return
            }

            val totalTime = System.currentTimeMillis() - timer.startTime
            val msgWithTime = String.format(Locale.getDefault(), "%s -> %dms", label, totalTime)
            d(msgWithTime)
            timers.remove(label)
        }
    }

    /**
     * Adds the time since the original start to the total, increments count and logs the mean.
     * startTime is not reset, so a timer started at 0 and sampled at 100 and 300 gives totals 100
     * then 400 and means 100 then 200.
     */
    @JvmStatic
    fun averageTime(label: String?) {
        if (label != null) {
            val timer = timers[label]
            if (timer == null) {
                return
            }

            val endTime = System.currentTimeMillis()
            val elapsedTime = endTime - timer.startTime
            timer.totalTime += elapsedTime
            timer.count++
            val msgWithTime = String.format(
                Locale.getDefault(), "%s -> %d - %dms", label, timer.count, timer.totalTime / timer.count
            )
            d(msgWithTime)
        }
    }

    /**
     * Uses the android.util.Log priority constants; messages below this value still reach the
     * listener but are not written.
     */
    @JvmStatic
    fun setLevel(priority: Int) {
        logLevel = priority
    }

    /**
     * Map payload for a bus event.
     */
    class TmoLogEventData : BusEventData {
        val eventData: MutableMap<String, Any?> = HashMap()
        /**
         * Stores a pair only when both Strings.notNullOrEmpty(key) and TmoObject.notNull(value)
         * pass; otherwise the call leaves the map unchanged.
         */
        fun put(key: String?, value: Any?) {
            if (Strings.notNullOrEmpty(key) && TmoObject.notNull(value)) {
                eventData[key!!] = value
            }
        }

        override fun toString(): String {
            return "TmoLogEventData{eventData=$eventData}"
        }
    }

    // TmoLogListener Methods
    @JvmStatic
    fun setTmoLogListener(aListener: TmoLogListener?) {
        // Only one listener is held; setting a new one replaces the previous one.
        listener = aListener
    }

    @JvmStatic
    fun clearTmoLogListener() {
        listener = null
    }

    /**
     * Creates a FileHandler on the logFilePath pattern with append on, rotating across numFiles
     * files of up to fileSizeBytes each. Parent handlers are turned off so records go only to the
     * added handlers. Each call adds another handler, and an IOException only logs a warning.
     */
    @JvmStatic
    fun enableFileLogging(logFilePath: String?, fileSizeBytes: Int, numFiles: Int) {
        fileLoggingEnabled = true
        try {
            val fh: Handler = FileHandler(logFilePath, fileSizeBytes, numFiles, true)
            fh.formatter = DateLogFormatter()
            fileLogger.addHandler(fh)
            fileLogger.useParentHandlers = false
            fileLogger.level = Level.ALL
        } catch (ex: IOException) {
            fileLogger.warning("Failed to initialize logger handler.")
        }
    }

    class DateLogFormatter : Formatter() {
        /**
         * Timestamps use the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        override fun format(logRecord: LogRecord): String {
            // Produces "<yyyy-MM-dd HH:mm:ss.SSS> <message>" followed by a newline for each
            // record.
            return dateFormat.format(Date(logRecord.millis)) + " " + logRecord.message + "\n"
        }
    }

    /**
     * Mutable per-label state kept in the timers map; totalTime and count are only changed by
     * averageTime.
     */
    private class TimingEntry {
        var startTime = 0L
        var totalTime = 0L
        var count = 0L
    }
}
