package com.valsaro.payment.capture.utils

import com.valsaro.payment.capture.log.TmoLog
import kotlin.jvm.JvmField

/**
 * Internal implementation of TmoLog convenience wrappers
 */
internal object PSdkLog {

    /**
     * Flag for debug and info logging.
     */
    @JvmField
    internal var psdkDebugLogging: Boolean = true

    /**
     * Flag for error logging
     */
    @JvmField
    internal var psdkErrorLogging: Boolean = true


    /**
     * Log a debug message
     */
    fun d(message: String?) {
        // Debug, info and verbose messages follow psdkDebugLogging. Error and warning messages
        // follow psdkErrorLogging. A null message is never logged.
        if (!psdkDebugLogging) return
        message?.let {
            TmoLog.d("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log an error message
     */
    fun e(message: String?) {
        if (!psdkErrorLogging) return
        message?.let {
            TmoLog.e("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log an error
     */
    fun e(ex: Exception?) {
        if (!psdkErrorLogging) return
        ex?.let {
            TmoLog.e(it)
        }
    }

    /**
     * Log an info message
     */
    fun i(message: String?) {
        if (!psdkDebugLogging) return
        message?.let {
            TmoLog.i("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log a debug message
     */
    fun d(subTag: String, message: String?) {
        if (!psdkDebugLogging) return
        message?.let {
            TmoLog.subTag(subTag).d("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log an error message
     */
    fun e(subTag: String, message: String?) {
        if (!psdkErrorLogging) return
        message?.let {
            TmoLog.subTag(subTag).e("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log an info message
     */
    fun i(subTag: String, message: String?) {
        if (!psdkDebugLogging) return
        message?.let {
            TmoLog.subTag(subTag).i("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log a verbose message
     */
    fun v(message: String?) {
        if (!psdkDebugLogging) return
        message?.let {
            TmoLog.v("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log a warning message
     */
    fun w(message: String?) {
        if (!psdkErrorLogging) return
        message?.let {
            TmoLog.w("${getCallerClassInfo()}: $it")
        }
    }

    /**
     * Log an error with a throwable
     */
    fun e(message: String?, t: Throwable?) {
        // The message and the throwable are logged separately, and either one may be null.
        if (!psdkErrorLogging) return
        message?.let {
            TmoLog.e("${getCallerClassInfo()}: $it")
        }
        t?.let {
            TmoLog.e(it)
        }
    }

    /**
     * Returns the calling site as file name, method name and line number
     */
    fun getCallerClassInfo(): String {
        // Goes through the stack to the first frame that is one of this object's logging methods,
        // then uses the frame just after it, which is the caller.
        try {
            var i = 0
            var iLogFuncNumber = i
            for (ste in Thread.currentThread().stackTrace) {
                if (ste.className == PSdkLog::class.java.name) {
                    // find the first occurrence of one of the logging functions in this class,
                    // then print the caller of that function
                    if (ste.methodName == "i" ||
                        ste.methodName == "v" ||
                        ste.methodName == "d" ||
                        ste.methodName == "w" ||
                        ste.methodName == "wtf" ||
                        ste.methodName == "e"
                    ) {
                        iLogFuncNumber = i + 1
                        break
                    }
                }
                i++
            }
            // Returns an empty string when no logging frame is found or the index runs past the
            // stack.
            return if (iLogFuncNumber < 1 ||
                Thread.currentThread().stackTrace.size <= iLogFuncNumber
            ) {
                "" // bad function index
            } else ("${Thread.currentThread().stackTrace[iLogFuncNumber].fileName}:" +
                    "${Thread.currentThread().stackTrace[iLogFuncNumber].methodName}:" +
                    "${Thread.currentThread().stackTrace[iLogFuncNumber].lineNumber}")
        } catch (e: Exception) {
        }
        return ""
    }
}
