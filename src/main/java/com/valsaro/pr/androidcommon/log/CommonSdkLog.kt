/*
 * Forwards log calls to TmoLog, gated by two switches that can be changed at runtime. The debug
 * switch governs d, i and v, and the error switch governs e and w. Error messages are prefixed
 * with the caller's location, read from the current stack trace by getCallerClassInfo.
 */
package com.valsaro.pr.androidcommon.log

import kotlin.jvm.JvmStatic

object CommonSdkLog {
    /**
     * Checked on every d, i and v call, so flipping it takes effect immediately.
     */
    @JvmField
    var commonDebugLogging = true
    /**
     * Checked on every e and w call.
     */
    @JvmField
    var commonErrorLogging = true

    const val TAG_STATE_MACHINE = "<StateMachine> "
    const val TAG_SIM_NETWORK = "<SimNetwork> "
    const val TAG_SIM_DETECTION = "<SimDetection> "

    @JvmStatic
    fun e(ex: Exception?) {
        if (!commonErrorLogging) return

        if (ex != null) {
            // Exceptions are passed on as they are, with no caller prefix.
            TmoLog.e(ex)
        }
    }

    @JvmStatic
    fun e(message: String?) {
        if (!commonErrorLogging) return

        if (message != null) {
            // The result looks like "Foo.kt:bar:42: message".
            TmoLog.e(getCallerClassInfo() + ": " + message)
        }
    }
    @JvmStatic
    fun e(message: String?, t: Throwable?) {
        if (!commonErrorLogging) return

        if (message != null) {
            TmoLog.e(getCallerClassInfo() + ": " + message)
        }
        if (t != null) {
            // The throwable is logged as a separate entry after the message.
            TmoLog.e(t)
        }
    }
    @JvmStatic
    fun d(message: String?) {
        if (!commonDebugLogging) return

        if (message != null) {
            TmoLog.d(message)
        }
    }
    @JvmStatic
    fun i(message: String?) {
        if (!commonDebugLogging) return

        if (message != null) {
            TmoLog.i(message)
        }
    }
    @JvmStatic
    fun v(message: String?) {
        if (!commonDebugLogging) return

        if (message != null) {
            TmoLog.v(message)
        }
    }
    @JvmStatic
    fun w(message: String?) {
        if (!commonErrorLogging) return

        if (message != null) {
            TmoLog.w(message)
        }
    }

    fun getCallerClassInfo(): String {
        try {
            // Starts at -1 so that it equals the index of ste once incremented.
            var stackPos = -1
            for (ste in Thread.currentThread().stackTrace) {
                stackPos++
                if (ste.className != CommonSdkLog::class.java.name) continue

                // The frame after the logging method is the caller's
                if (ste.methodName == "i" || ste.methodName == "v" || ste.methodName == "d" || ste.methodName == "w" || ste.methodName == "e") {
                    stackPos++
                    return if (stackPos < Thread.currentThread().stackTrace.size) {
                        // The stack trace is fetched again here. Its depth matches the loop's
                        // trace because the call comes from the same method.
                        Thread.currentThread().stackTrace[stackPos].fileName + ":" + Thread.currentThread().stackTrace[stackPos].methodName + ":" + Thread.currentThread().stackTrace[stackPos].lineNumber
                    } else ""
                }
            }
        } catch (ignored: Exception) {
        }
        // If no logging frame is found, or the stack walk throws, the prefix is just ": ".
        return ""
    }
}
