/*
 * Receives measured call durations from the event listener.
 */
package com.valsaro.foundation.network.utils

interface NetworkAnalytics {
    fun onMeasuredTime(time: Long)
}
