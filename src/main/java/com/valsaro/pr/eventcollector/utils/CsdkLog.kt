/*
 * Passes log calls on to TmoLog, each level gated by one of two switchable flags: the error flag
 * covers e and w, and the debug flag covers d, i and v. A null message or throwable is dropped
 * without logging. Every level but d prefixes the message with its caller's "file:method:line",
 * found by scanning the current stack trace in getCallerClassInfo.
 */
package com.valsaro.pr.eventcollector.utils

import com.valsaro.pr.androidcommon.log.TmoLog

object CsdkLog {
    @JvmField
    var eventCollectorErrorLogging = true

    /**
     * Gates d, i and v.
     */
    @JvmField
    var eventCollectorDebugLogging = true

    @JvmStatic
    fun e(ex: Exception?) {
        if (!eventCollectorErrorLogging) return
        ex?.let { TmoLog.e(ex) }
    }

    @JvmStatic
    fun e(message: String?) {
        if (!eventCollectorErrorLogging) return
        message?.let { TmoLog.e(getCallerClassInfo() + ": " + message) }
    }

    @JvmStatic
    fun e(message: String?, t: Throwable?) {
        if (!eventCollectorErrorLogging) return
        message?.let { TmoLog.e(getCallerClassInfo() + ": " + message) }
        // Message and throwable are logged as separate entries, and each is skipped on its own if
        // null.
        t?.let { TmoLog.e(t) }
    }

    @JvmStatic
    fun d(message: String?) {
        if (!eventCollectorDebugLogging) return
        // Unlike the other levels, d logs the message without the caller prefix.
        message?.let { TmoLog.d(it) }
    }

    @JvmStatic
    fun i(message: String?) {
        if (!eventCollectorDebugLogging) return
        message?.let { TmoLog.i(getCallerClassInfo() + ": " + message) }
    }

    @JvmStatic
    fun v(message: String?) {
        if (!eventCollectorDebugLogging) return
        message?.let { TmoLog.v(getCallerClassInfo() + ": " + message) }
    }

    @JvmStatic
    fun w(message: String?) {
        if (!eventCollectorErrorLogging) return
        message?.let { TmoLog.w(getCallerClassInfo() + ": " + message) }
    }

    // Finds the frame of the logging call and describes the frame that called it.
    fun getCallerClassInfo(): String {
        try {
            for (i in Thread.currentThread().stackTrace.indices) {
                // getCallerClassInfo itself is not in the name list, so the first frame that
                // matches is the logging method; if that is frame 3, frame 4 yields something like
                // "Foo.kt:bar:42".
                if (Thread.currentThread().stackTrace[i].className ==
                    CsdkLog::class.java.name &&
                    (Thread.currentThread().stackTrace[i].methodName == "i" ||
                    Thread.currentThread().stackTrace[i].methodName == "v" ||
                    Thread.currentThread().stackTrace[i].methodName == "d" ||
                    Thread.currentThread().stackTrace[i].methodName == "w" ||
                    Thread.currentThread().stackTrace[i].methodName == "e")) {
                    val callerTraceIndex = i + 1
                    if (callerTraceIndex < Thread.currentThread().stackTrace.size) {
                        return Thread.currentThread().stackTrace[callerTraceIndex].fileName +
                                ":" + Thread.currentThread().stackTrace[callerTraceIndex].methodName +
                                ":" + Thread.currentThread().stackTrace[callerTraceIndex].lineNumber
                    }
                }
            }
        } catch (ignore: Exception) { }

        // Returned when no frame matches or reading the stack throws, so the caller's message
        // starts with just ": ".
        return ""
    }
}
