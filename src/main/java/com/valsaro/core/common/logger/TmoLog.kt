package com.valsaro.core.common.logger

import android.util.Log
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

/**
 * Utility class to log values based on the system Log class.
 *
 *
 * Log statements are tagged with "TMO" and prefixed with the calling class name, method,
 * line of code and thread name. Using the setTmoLogListener function, log messages can be exported.
 */
object TmoLog {

    const val TMO_LOG_EVENT = "TmoLog.log.event"
    const val TMO_LOG_EVENT_MSG = "TmoLog.log.event.msg"

    private var cachedStackIndex: Int? = null
    private val logger = TmoLog::class.java.name.let {
        Logger.getLogger(it)
    }
    private var level = Log.VERBOSE
    private var listener: TmoLogListener? = null
    private val timers = ConcurrentHashMap<String, TimingEntry>()
    private var fileLoggingEnabled = false

    private class TimingEntry {
        var startTime: Long = 0
        var count: Long = 0
        var totalTime: Long = 0
    }

    /**
     * Use this function to enable logging to a file.
     * @param logFilePath The path of the file to save the log file to.
     * @param fileSizeBytes The maximum number of bytes to write to any one file.
     * @param numFiles uses a circular set of rolling files based on numFiles
     */
    @JvmStatic
    fun enableFileLogging(logFilePath: String?, fileSizeBytes: Int, numFiles: Int) {
        // The flag is set before the handler is created, so it stays true even when the
        // FileHandler throws IOException.
        fileLoggingEnabled = true
        try {
            // The final argument true appends to existing files. Logging rotates through numFiles
            // files, each capped at fileSizeBytes.
            val handler = FileHandler(logFilePath, fileSizeBytes, numFiles, true)
            handler.formatter = LogFormatter()
            logger.addHandler(handler)
            // Without this, records would also go to the parent handlers as well as the file.
            logger.useParentHandlers = false
            logger.level = Level.ALL
        } catch (ex: IOException) {
            logger.warning("Failed to initialize logger handler.")
        }
    }

    private val callingStackTraceElement: StackTraceElement
        get() {
            if (cachedStackIndex != null) {
                val stackTraceElements = Thread.currentThread().stackTrace
                return stackTraceElements[cachedStackIndex!!]
            }
            // The caller is the first frame outside TmoLog that follows a TmoLog frame.
            var found = false
            var stackIndex = 0
            for (element in Thread.currentThread().stackTrace) {
                // This is a prefix match on the class name, so nested classes of TmoLog and
                // TmoLogListener also count as TmoLog frames.
                val inTmoLog = element.className.startsWith(TmoLog::class.java.name)
                found = found || inTmoLog
                if (found && !inTmoLog) {
                    return element
                }
                stackIndex++
            }
            // This runs only when no frame outside TmoLog followed a TmoLog frame. The fallback
            // element below then names TmoLog itself, with line -1.
            cachedStackIndex = stackIndex
            return StackTraceElement(TmoLog::class.java.name, "getCallingStackTraceElement", null, -1)
        }

    private fun buildLogPrefix(): String {
        return try {
            val element = callingStackTraceElement
            var className = element.className
            val startIndex = className.lastIndexOf('.')
            if (startIndex != -1) {
                className = className.substring(startIndex + 1)
            }
            // Locale.US keeps the line number in ASCII digits whatever the device locale.
            String.format(Locale.US, "%s.%s:%d:%s ", className, element.methodName, element.lineNumber,
                    Thread.currentThread().name)
        } catch (ex: Exception) {
            ""
        }

    }

    private fun stackTraceToString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    @JvmStatic
    fun v(msg: String, vararg args: Any) {
        v(msg, null, *args)
    }

    @JvmStatic
    fun i(msg: String, vararg args: Any) {
        i(msg, null, *args)
    }

    @JvmStatic
    fun w(msg: String, vararg args: Any) {
        w(msg, null, *args)
    }

    @JvmStatic
    fun d(msg: String, vararg args: Any) {
        d(msg, null, *args)
    }

    @JvmStatic
    fun e(msg: String, vararg args: Any) {
        e(msg, null, *args)
    }

    @JvmStatic
    fun v(msg: String, throwable: Throwable?, vararg args: Any) {
        logMessage(Log.VERBOSE, msg, true, throwable, *args)
    }

    @JvmStatic
    fun d(msg: String, throwable: Throwable?, vararg args: Any) {
        logMessage(Log.DEBUG, msg, true, throwable, *args)
    }

    @JvmStatic
    fun i(msg: String, throwable: Throwable?, vararg args: Any) {
        logMessage(Log.INFO, msg, true, throwable, *args)
    }

    @JvmStatic
    fun w(msg: String, throwable: Throwable?, vararg args: Any) {
        logMessage(Log.WARN, msg, true, throwable, *args)
    }

    @JvmStatic
    fun e(msg: String, throwable: Throwable?, vararg args: Any) {
        logMessage(Log.ERROR, msg, true, throwable, *args)
    }

    @JvmStatic
    fun v(throwable: Throwable?) {
        // An empty message with a throwable logs just the prefix and the stack trace.
        logMessage(Log.VERBOSE, "", true, throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        logMessage(Log.DEBUG, "", true, throwable)
    }

    @JvmStatic
    fun i(throwable: Throwable?) {
        logMessage(Log.INFO, "", true, throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        logMessage(Log.WARN, "", true, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        logMessage(Log.ERROR, "", true, throwable)
    }

    /**
     * Log a message without the file name, line number, etc.
     * @param msg message
     */
    @JvmStatic
    fun dnp(msg: String) {
        // With addPrefix false, the caller's class, method, line and thread are left out of the
        // output. The stack walk still runs.
        logMessage(Log.DEBUG, msg, false, null)
    }

    /**
     * Log start time. Use with endTime to get elapsed time
     * in milliseconds.
     *
     * The time is logged at the debug level.
     *
     * @param label Needed to match up end time.
     */
    @JvmStatic
    fun startTime(label: String?) {
        if (label != null) {
            val te = TimingEntry()
            te.count = 0
            te.startTime = System.currentTimeMillis()
            te.totalTime = 0
            // This replaces any running entry with the same label and resets its count and total.
            timers[label] = te
        }
    }

    /**
     * Logs the elapsed time in milliseconds at the debug level.
     * @param label Needed to match up start or lap time.
     */
    @JvmStatic
    fun endTime(label: String?) {
        if (label != null) {
            val te = timers[label]
            if (te != null) {
                val elapsedTime = System.currentTimeMillis() - te.startTime
                val logMsg = String.format(Locale.getDefault(), "%s -> %dms", label, elapsedTime)
                logMessage(Log.DEBUG, logMsg, true, null)

                // After removal, the other timing calls for this label do nothing until startTime
                // is called again.
                timers.remove(label)
            }
        }
    }

    /**
     * Logs time based from the start or lap time.
     * @param label Needed to match up the start time.
     */
    @JvmStatic
    fun intermediateTime(label: String?) {
        if (label != null) {
            val te = timers[label]
            if (te != null) {
                // The timer is left in place, so repeated calls all measure from the same start.
                val elapsedTime = System.currentTimeMillis() - te.startTime
                val logMsg = String.format(Locale.getDefault(), "%s -> %dms", label,
                        elapsedTime)
                logMessage(Log.DEBUG, logMsg, true, null)
            }
        }
    }

    /**
     * Logs lap time.
     * @param label Needed to match up the start time.
     * @param splitLabel Used to provide intermediate name.
     */
    @JvmStatic
    fun intermediateTime(label: String?, splitLabel: String?) {
        if (label != null && splitLabel != null) {
            val te = timers[label]
            if (te != null) {
                val elapsedTime = System.currentTimeMillis() - te.startTime
                // %S prints splitLabel in upper case.
                val logMsg = String.format(Locale.getDefault(), "%s-%S -> %dms", label, splitLabel,
                        elapsedTime)
                logMessage(Log.DEBUG, logMsg, true, null)
            }
        }
    }

    /**
     * Captures the average elapsed time.
     *
     * Each time the elapsed time is captured, it is added
     * to a running total. The average is the total elapsed time
     * divided by the number of ends.
     *
     * Example timings in milliseconds: 120, 190, 110. (110 + 120 + 190) / 3
     * @param label Needed to match up start and end times.
     */
    @JvmStatic
    fun averageTime(label: String?) {
        if (label != null) {
            val te = timers[label]
            if (te != null) {
                val elapsedTime = System.currentTimeMillis() - te.startTime
                te.totalTime = te.totalTime + elapsedTime
                te.count = te.count + 1
                val logMsg = String.format(Locale.getDefault(), "%s -> %d - %dms", label,
                        te.count, te.totalTime / te.count)
                logMessage(Log.DEBUG, logMsg, true, null)
            }
        }
    }

    /**
     * Set the logging level. Levels include verbose, debug
     * information, and error.
     * @param priority Level priority, e.g. VERBOSE or ERROR.
     */
    @JvmStatic
    fun setLevel(priority: Int) {
        level = priority
    }

    /**
     * Set the log listner.
     * Set the listener to null to clear the listener.
     * @param aListener TmoLog listener.
     */
    @JvmStatic
    fun setTmoLogListener(aListener: TmoLogListener?) {
        listener = aListener
    }

    /**
     * Clear the log listener. Removes the listener.
     */
    @JvmStatic
    fun clearTmoLogListener() {
        setTmoLogListener(null)
    }

    /**
     * Java Logger handler to customize the output.
     */
    private class LogFormatter : Formatter() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

        override fun format(logRecord: LogRecord): String {
            val d = Date(logRecord.millis)
            return dateFormat.format(d) + " " + logRecord.message + "\n"
        }
    }

    private fun logMessage(priority: Int, msg: String?, addPrefix: Boolean = true, tr: Throwable?, vararg fields: Any?) {
        var stringMsg = msg
        // Android priorities rise from VERBOSE (2) to ERROR (6), so with level DEBUG a VERBOSE
        // call returns here before any formatting or stack walking.
        if (priority < level) {
            // Ignore messages at lower than this priority.
            return
        }

        if (fields.isNotEmpty()) {
            for (field in fields) {
                // msg is never used as a format pattern; each field is appended after a single
                // space, so "a" with fields 1 and 2 becomes "a 1 2". A null msg starts from "",
                // which leaves a leading space.
                stringMsg = String.format("%s %s", stringMsg ?: "", field)
            }
        }

        // side-effects - expensive.
        val prefix = buildLogPrefix()

        // Append the stack trace, which can be exported via the listener.
        if (tr != null) {
            val strThrowable = stackTraceToString(tr)
            // The stack trace is added on lines after the message, so both logcat and the listener
            // receive it.
            stringMsg += "\n                \n                $strThrowable\n            ".trimIndent()
        }

        // Check if we have a listener, and if we do, pass the message format to it
        listener?.newLog(stringMsg)

        val logText = if (addPrefix) prefix + stringMsg else stringMsg

        //Split the message up into sizes that the logger can handle
        val messageSplit = splitEqually(logText!!, 3940)
        for (chunk in messageSplit) {
            Log.println(priority, "TMO", chunk)

            // If we've enabled file logging, generate a file log format
            if (fileLoggingEnabled) {
                // Each chunk is written to the file separately, with a "TMO:" prefix, under the
                // time stamp added by LogFormatter.
                val fileLogMessage = String.format(Locale.US, "%s:%s ", "TMO", chunk)
                logger.log(Level.ALL, fileLogMessage)
            }
        }

    }

    fun splitEqually(text: String, size: Int): List<String> {
        // Give the list the right capacity to start with.
        val ret = ArrayList<String>((text.length + size - 1) / size)

        var i = 0
        while (i < text.length) {
            // The last chunk may be shorter than size. An empty text gives an empty list, so
            // nothing is printed.
            ret.add(text.substring(i, Math.min(text.length, i + size)))
            i += size
        }
        return ret
    }
}
