/*
 * Forwards each log call to the matching android.util.Log method, so LPLog output reaches logcat
 * by default. Each of the six methods uses the three-argument Log overload when an exception is
 * given, which appends its stack trace, and the two-argument overload otherwise. Tag and message
 * pass through unchanged.
 */
package com.evdedex.infra.log

import android.util.Log

class AndroidLoggingDelegate : LoggingDelegate {

    override fun d(tag: String, message: String, exception: Throwable?) {
        // LPLog passes null here when the caller gave no exception, so this null check decides
        // which overload runs.
        if (exception != null) {
            Log.d(tag, message, exception)
        } else {
            Log.d(tag, message)
        }
    }

    override fun e(tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.e(tag, message, exception)
        } else {
            Log.e(tag, message)
        }
    }

    override fun i(tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.i(tag, message, exception)
        } else {
            Log.i(tag, message)
        }
    }

    override fun v(tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.v(tag, message, exception)
        } else {
            Log.v(tag, message)
        }
    }

    override fun w(tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.w(tag, message, exception)
        } else {
            Log.w(tag, message)
        }
    }

    override fun wtf(tag: String, message: String, exception: Throwable?) {
        if (exception != null) {
            Log.wtf(tag, message, exception)
        } else {
            Log.wtf(tag, message)
        }
    }
}
