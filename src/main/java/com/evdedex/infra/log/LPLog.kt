/*
 * Process-wide logger: every call records a LogLine in a 100-entry rolling history. When the
 * line's level passes loggingLevel, it is also forwarded to the current LoggingDelegate under the
 * fixed tag "EvdeDex", with the caller's tag embedded as [[tag]]. Overloads taking a FlowTags join
 * it to the tag as tag::apiName before reaching the core methods d, e, i, v and w. Error calls
 * also prefix the message with the error code name and notify Infra once it is initialized. The
 * history can be read back filtered by level, or cleared.
 */
package com.evdedex.infra.log

import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode

object LPLog {

    private var delegate: LoggingDelegate = AndroidLoggingDelegate()
    private val queue = LoggingQueue(100)

    /**
     * This threshold applies to delegate output only. With INFO, ERROR, WARNING and INFO lines
     * reach the delegate, while DEBUG and VERBOSE lines are only stored in history.
     */
    var loggingLevel = LogLevel.INFO
    var dataMaskingEnabled = true

    init {
        // Marker line, so history always starts with it; clearHistory adds it again after
        // clearing.
        queue.add(LogLine(LogLevel.INFO, "EvdeDex", "== Start of EvdeDex Logs ==", null))
    }

    /**
     * Example: d("Net", FlowTags.LOGIN, "ok") sends tag "EvdeDex" and message "[[Net::LOGIN_FLOW]]
     * ok" to the delegate.
     */
    fun d(tag: String, flowTag : FlowTags, message: String) = d(tag + "::" + flowTag.apiName, message, null)

    fun e(tag: String, errCode: ErrorCode, message: String) = e(tag, errCode, message, null)

    fun i(tag: String, flowTag : FlowTags, message: String) = i(tag + "::"+ flowTag.apiName, message, null)

    fun v(tag: String, flowTag : FlowTags, message: String) = v(tag + "::"+ flowTag.apiName, message, null)

    fun w(tag: String, flowTag : FlowTags,  message: String) = w(tag + "::"+ flowTag.apiName, message, null)

    fun d(tag: String, flowTag : FlowTags,  message: String, exception: Throwable) = d(tag + "::" + flowTag.apiName, message, exception)


    fun e(tag: String, errCode: ErrorCode, message: String, exception: Throwable?) {
        val logLevel = LogLevel.ERROR

        // The stored message is prefixed with "[", the code's name and "] ", and the delegate
        // message gets the same prefix.
        queue.add(LogLine(logLevel, tag, "[" + errCode.name + "] " + message, exception))

        if (logLevel <= loggingLevel) {
            delegate.e("EvdeDex", "[[$tag]]  [" + errCode.name + "] " + message, exception)
        }

        // reportError runs only once Infra is initialized, so errors logged earlier are kept in
        // history but not reported.
        if (Infra.instance.isInitialized) {
            Infra.instance.loggos.reportError()
        }
    }

    fun i(tag: String, flowTag : FlowTags, message: String, exception: Throwable) =
        i(tag + "::" + flowTag.apiName, message, exception)


    fun v(tag: String, flowTag : FlowTags, message: String, exception: Throwable?) =
        v(tag + "::" + flowTag.apiName, message, exception)


    fun w(tag: String, flowTag : FlowTags, message: String, exception: Throwable) =
        w(tag + "::" + flowTag.apiName, message, exception)


    fun d(tag: String, message: String) = d(tag, message, null)

    fun e(tag: String, flowTag : FlowTags, errCode: ErrorCode, message: String) =
        e(tag + "::" + flowTag.apiName, errCode, message, null)

    fun i(tag: String, message: String) = i(tag, message, null)

    fun v(tag: String, message: String) = v(tag, message, null)

    fun w(tag: String, message: String) = w(tag, message, null)


    fun d(tag: String, message: String, exception: Throwable?) {
        val logLevel = LogLevel.DEBUG

        queue.add(LogLine(logLevel, tag, message, exception))

        if (logLevel <= loggingLevel) {
            delegate.d("EvdeDex", "[[$tag]]  $message", exception)
        }
    }

    fun e(tag: String, flowTag : FlowTags, errCode: ErrorCode, message: String, exception: Throwable) =
        e(tag + "::" + flowTag.apiName, errCode, message, exception)


    fun i(tag: String, message: String, exception: Throwable?) {
        val logLevel = LogLevel.INFO

        queue.add(LogLine(logLevel, tag, message, exception))

        if (logLevel <= loggingLevel) {
            delegate.i("EvdeDex", "[[$tag]]  $message", exception)
        }
    }

    fun v(tag: String, message: String, exception: Throwable?) {
        val logLevel = LogLevel.VERBOSE

        queue.add(LogLine(logLevel, tag, message, exception))

        if (logLevel <= loggingLevel) {
            delegate.v("EvdeDex", "[[$tag]]  $message", exception)
        }
    }

    fun w(tag: String, message: String, exception: Throwable?) {
        val logLevel = LogLevel.WARNING

        queue.add(LogLine(logLevel, tag, message, exception))

        if (logLevel <= loggingLevel) {
            delegate.w("EvdeDex", "[[$tag]]  $message", exception)
        }
    }

    fun clearHistory() {
        queue.clear()

        queue.add(LogLine(LogLevel.INFO, "EvdeDex", "== Start of EvdeDex Logs ==", null))
    }

    fun getLogSnapshot(level: LogLevel) = queue.getLogSnapshot(level)

    fun getLogSnapshotStringBlock(level: LogLevel) = queue.getLogSnapshotStringBlock(level)

    fun getLogSnapshotStrings(level: LogLevel) = queue.getLogSnapshotStrings(level)

    /**
     * With masking on, a non-empty value becomes "********", an empty one stays "" and null stays
     * null. With masking off, the value's toString is returned.
     */
    fun mask(pii: Any?) = if (dataMaskingEnabled) pii?.toString()?.let { if (it == "") "" else "********" } else pii?.toString()

    fun setLoggingDelegate(loggingDelegate: LoggingDelegate) {
        delegate = loggingDelegate
    }
}
