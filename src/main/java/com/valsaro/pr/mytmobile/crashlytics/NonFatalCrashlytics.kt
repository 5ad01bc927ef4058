/*
 * Reports a message to Crashlytics as a non-fatal exception, through one instance fetched on first
 * use.
 */
package com.valsaro.pr.mytmobile.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object NonFatalCrashlytics {
    private val crashlytics = FirebaseCrashlytics.getInstance()
    fun recordError(message: String) {
        crashlytics.recordException(Exception(message))
    }
}
