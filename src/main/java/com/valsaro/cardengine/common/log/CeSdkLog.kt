/*
 * Forwards SDK log messages to TmoLog under two switches: d, i and v obey ceSdkDebugLogging, while
 * e and w obey ceSdkErrorLogging. Null messages and exceptions are dropped silently, and every
 * text message is prefixed with getCallerClassInfo() and a colon.
 */
package com.valsaro.cardengine.common.log

import androidx.annotation.Keep

import com.valsaro.pr.androidcommon.log.TmoLog

@Keep
object CeSdkLog {
    /**
     * Public and mutable, so callers can silence d, i and v at runtime; it starts enabled.
     */
    var ceSdkDebugLogging = true
    /**
     * Private and never reassigned in this object, so e and w always log.
     */
    private var ceSdkErrorLogging = true

    /**
     * Message prefixes, visible only within the module.
     */
    internal object LogTag {
        const val WEB_CONTENT_VIEW = "<CeWebContentViewClient> "
        const val ANALYTICS_SDK = "<Ce AnalyticsSDK> "
        const val LIFE_CYCLE = "<Ce LifeCycle> "
        const val DAT = "<Ce DAT>"
        const val DEEPLINK = "<Ce DeepLinks> "
        const val CONFIG = "<Ce Config> "
        const val PAGES = "<Ce Pages> "
    }

    fun e(ex: Exception?) {
        if (!ceSdkErrorLogging) return
        if (ex!=null)
        TmoLog.e(ex)
    }

    fun e(message: String?) {
        if (!ceSdkErrorLogging) return
        if (message!=null)
        TmoLog.e(getCallerClassInfo() + ": " + message)
    }

    /**
     * The message and the throwable are logged independently, so a null in one does not skip the
     * other.
     */
    fun e(message: String?, t: Throwable?) {
        if (!ceSdkErrorLogging) return
        if (message!=null)
        TmoLog.e(getCallerClassInfo() + ": " + message)
        if (t!=null)
        TmoLog.e(t)
    }

    fun d(message: String?) {
        if (!ceSdkDebugLogging) return
        if (message!=null)
        TmoLog.d(getCallerClassInfo() + ": " + message)
    }

    fun i(message: String?) {
        if (!ceSdkDebugLogging) return
        if (message!=null)
        TmoLog.i(getCallerClassInfo() + ": " + message)
    }

    fun v(message: String?) {
        if (!ceSdkDebugLogging) return
        if (message!=null)
        TmoLog.v(getCallerClassInfo() + ": " + message)
    }

    /**
     * Warnings follow the error switch, not the debug one.
     */
    fun w(message: String?) {
        if (!ceSdkErrorLogging) return
        if (message!=null)
        TmoLog.w(getCallerClassInfo() + ": " + message)
    }

    private fun getCallerClassInfo(): String {
        return ""
    }
}
