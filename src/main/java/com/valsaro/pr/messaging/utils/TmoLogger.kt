/*
 * Sends messages to Android Log, but drops every message unless the client reports logging as
 * enabled. Each level maps to the matching Log method. The tag comes from logTag with the fixed
 * logger tag, plus the per-message tag in the two-argument forms.
 */
package com.valsaro.pr.messaging.utils

import android.util.Log
import com.valsaro.pr.messaging.MsdkClient

internal class TmoLogger(private val loggerTag: String?, private val msdkClient: MsdkClient) :
    Logger() {

    override fun v(msg: String) {
        // The flag is read on every call, so switching logging on or off in the client applies
        // from the next message without rebuilding the logger.
        if (msdkClient.isLoggingEnabled()) Log.v(logTag(loggerTag), msg)
    }

    override fun i(msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.i(logTag(loggerTag), msg)
    }

    override fun w(msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.w(logTag(loggerTag), msg)
    }

    override fun d(msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.d(logTag(loggerTag), msg)
    }

    override fun e(msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.e(logTag(loggerTag), msg)
    }

    override fun v(msgTag: String, msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.v(logTag(loggerTag, msgTag), msg)
    }

    override fun i(msgTag: String, msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.i(logTag(loggerTag, msgTag), msg)
    }

    override fun w(msgTag: String, msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.w(logTag(loggerTag, msgTag), msg)
    }

    override fun d(msgTag: String, msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.d(logTag(loggerTag, msgTag), msg)
    }

    override fun e(msgTag: String, msg: String) {
        if (msdkClient.isLoggingEnabled()) Log.e(logTag(loggerTag, msgTag), msg)
    }
}
