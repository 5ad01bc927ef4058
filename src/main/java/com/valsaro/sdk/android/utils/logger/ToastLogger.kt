/*
 * Shows each message as a short Toast on the given Application context; e and i both just call
 * log.
 */
package com.valsaro.sdk.android.utils.logger

import android.app.Application
import android.widget.Toast

class ToastLogger(private val context: Application) {
    fun e(msg : String) {
        log(msg)
    }

    fun i(msg : String) {
        log(msg)
    }

    fun log(msg : String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
