package com.valsaro.pr.mytmobile.extensions

import android.os.SystemClock

/**
 * Prevents multi click on the view - prevents double tap on the view
 */
class MultiClickPreventer {
    private val intervalMillis = 1000L // delay is set to 1000
    private var lastClickTime: Long = 0L

    fun isClickValid(): Boolean {
        // Rejected clicks do not reset the timer, e.g. taps at 0, 600 and 1100 ms: the third is
        // accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return false
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return true
    }
}
