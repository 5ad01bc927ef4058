package com.valsaro.pr.network.utils

import com.valsaro.pr.androidcommon.log.TmoLog

/**
 * All network modules should use this logging class.
 * Maps network libraries logging to TmoLog
 */
object NetworkLog {

    /**
     * When cleared, no debug, info or verbose logs with this object will print.
     * There are multiple methods so if desired logging is
     * enabled for some but not all.
     */
    @JvmField
    var networkDebugLogging = true

    /**
     * When cleared, no error or warning logs with this object will print.
     * There are multiple methods so if desired logging is
     * enabled for some but not all.
     */
    @JvmField
    var networkErrorLogging = true

    /**
     * Log an error exception with TmoLog.
     *
     * @param ex The exception to be printed.
     */
    @JvmStatic
    fun e(ex: Exception?) {
        // Error and warning output depends only on networkErrorLogging; a null exception logs
        // nothing.
        if (networkErrorLogging) {
            ex?.let {
                TmoLog.e(ex)
            }
        }
    }

    /**
     * Log the message using TmoLog the method and line number of the message are prepended to the message.
     *
     * @param message The message to print.  Can be null.
     */
    @JvmStatic
    fun e(message: String?) {
        if (!networkErrorLogging) return
        message?.let {
            val location = callerLocation()
            TmoLog.e("$location: $message")
        }
    }

    /**
     * Message and throwable are logged separately, so either may be null on its own.
     */
    @JvmStatic
    fun e(message: String?, t: Throwable?) {
        if (!networkErrorLogging) return
        message?.let {
            val location = callerLocation()
            TmoLog.e("$location: $message")
        }
        t?.let {
            TmoLog.e(t)
        }
    }

    /**
     * Log the message using TmoLog.  No other information is in the message.
     *
     * @param message contents to log.
     */
    @JvmStatic
    fun d(message: String?) {
        // Unlike i and v, no caller location is added, which skips a stack trace walk per debug
        // line.
        if (!networkDebugLogging) return
        message?.let {
            TmoLog.d(it)
        }
    }

    /**
     * Add the line number information to the message then log it.
     *
     * @param message contents to log.
     */
    @JvmStatic
    fun i(message: String?) {
        // i and v follow networkDebugLogging, not a separate flag.
        if (!networkDebugLogging) return
        message?.let {
            val durationLocation = callerLocation()
            TmoLog.i("$durationLocation: $it")
        }
    }

    /**
     * Add the line number information to the message then log it.
     *
     * @param message contents to log.
     */
    @JvmStatic
    fun v(message: String?) {
        if (!networkDebugLogging) return
        message?.let {
            val durationLocation = callerLocation()
            TmoLog.v("$durationLocation: $it")
        }
    }

    /**
     * Add the line number information to the message then log it.
     *
     * @param message contents to log.
     */
    @JvmStatic
    fun w(message: String?) {
        // Warnings follow networkErrorLogging, not networkDebugLogging.
        if (!networkErrorLogging) return
        message?.let {
            val durationLocation = callerLocation()
            TmoLog.w("$durationLocation: $it")
        }
    }

    /**
     * Returns the method and line number of the function that called the logging method.
     *
     * @return A String of the format "filename:functionname:linenumber" that represents the function
     * that called the logging method.  For example if method B calls a logging method of this object
     * the beginning of a line would look like "B.java:b:123".  Where the "B.java" is the name of the
     * file that method B is defined in, "b" is the name of the method, and "123" is the line # of the call.
     */
    private fun callerLocation(): String {
        // Walks the stack to the first NetworkLog frame named i, v, d, w or e; the frame after it
        // is taken as the caller.
        try {
            val stackTrace =
                Thread.currentThread().stackTrace
            // Search through the stack to find the logging method.
            for ((foundNum, currentElement) in stackTrace.withIndex()) {
                // Matching is by class and method name, so renaming a logging method or adding
                // another one requires updating this list.
                if (currentElement.className == NetworkLog::class.java.getName() &&
                    (currentElement.methodName == "i" || currentElement.methodName == "v" ||
                            currentElement.methodName == "d" || currentElement.methodName == "w" ||
                            currentElement.methodName == "e")
                ) {
                    // A Kotlin default-argument or synthetic wrapper between the two frames would
                    // report that wrapper instead of the real caller.
                    val callerIndex = foundNum + 1
                    // Make sure there is a parent method and if there is build a string with the method and line number.
                    return if (callerIndex < Thread.currentThread().stackTrace.size) {
                        (Thread.currentThread().stackTrace[callerIndex].fileName
                                + ":" + Thread.currentThread().stackTrace[callerIndex].methodName
                                + ":" + Thread.currentThread().stackTrace[callerIndex].lineNumber)
                    } else {
                        ""
                    }
                }
            }
            // didn't find the logging method on the stack.
            return ""
        } catch (ex: Exception) { // If there is an exception just return an empty string instead of crashing.
            // Any failure yields an empty location so logging never throws.
            return ""
        }
    }
}
