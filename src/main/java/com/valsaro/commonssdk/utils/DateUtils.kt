/*
 * Keeps a shared start timestamp for elapsed-time reads and formats a count of seconds as hours,
 * minutes and seconds.
 */
package com.valsaro.commonssdk.utils

object DateUtils {

    @JvmStatic
    var startTime: Long = 0

    // Milliseconds elapsed since startTime
    @JvmStatic
    val duration: Long
        get() = System.currentTimeMillis() - startTime

    fun secondsToHours(inputSeconds: Long): String {
        // Hours do not wrap at 24, so 90061 seconds gives 25:01:01.
        val hours = (inputSeconds / 3600).toInt()
        val minutes = (inputSeconds % 3600 / 60).toInt()
        val seconds = (inputSeconds % 60).toInt()

        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }
}
