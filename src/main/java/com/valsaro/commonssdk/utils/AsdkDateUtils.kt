/*
 * Formats times as text: seconds since the epoch become a GMT date such as "Mon, 01 Jan 2024
 * 00:00:00 GMT", Dates and millisecond timestamps become ISO-8601 UTC strings with a literal Z,
 * and second counts become H:MM:SS. A settable startTime lets duration report elapsed
 * milliseconds; until startTime is set it stays 0, so duration measures from the epoch.
 */
package com.valsaro.commonssdk.utils

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object AsdkDateUtils {

    @JvmStatic
    var startTime: Long = 0

    /**
     * Measured against the wall clock each time it is read, so the value grows between reads and
     * changes if the system clock is adjusted.
     */
    @JvmStatic
    val duration: Long
        get() = System.currentTimeMillis() - startTime


    fun dateToTmoFormatString(timeInSeconds: Double): String {
        // Fractional seconds are kept to the millisecond and then truncated, e.g. 1.5 becomes 1500
        // ms and 1.0009 becomes 1000 ms.
        val date = Date((timeInSeconds * 1000).toLong())
        val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        // Fixing the zone makes the output independent of the device zone, and zzz then prints
        // GMT.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return dateFormat.format(date)
    }

    /**
     * The pattern ends in a literal 'Z' and the formatter's zone is set to UTC, so it prints
     * UTC time with that suffix.
     */
    @SuppressLint("ConstantLocale")
    val utcTimeFormatter =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }


    fun formatDate(date: Date): String {
        return utcTimeFormatter.format(date.time)
    }

    fun formatTimeStamp(time: Long, timeZone: TimeZone = TimeZone.getDefault()): String {
        return utcTimeFormatter.format(time)
    }


     /**
      * Hours are not wrapped at 24: 3725 gives "1:02:05" and 90000 gives "25:00:00".
      */
     fun secondsToHours(inputSeconds: Long): String {
        val hours = (inputSeconds / 3600).toInt()
        val minutes = (inputSeconds % 3600 / 60).toInt()
        val seconds = (inputSeconds % 60).toInt()
        return String.format("%d:%02d:%02d", hours, minutes, seconds)
    }
}
