/*
 * Shows each message as a short toast on the application context; e and i both route to log, so
 * severity does not change what the user sees.
 */
package com.valsaro.pr.messaging.utils

import android.app.Application
import android.widget.Toast

internal class ToastLogger(private val context: Application) {
    fun e(msg: String) {
        log(msg)
    }

    fun i(msg: String) {
        log(msg)
    }

    fun log(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
