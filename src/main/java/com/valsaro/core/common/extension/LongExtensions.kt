/*
 * Formats a count of epoch seconds as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.valsaro.core.common.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.toDate(): String {
    val date = Date(this * 1000L)
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    return sdf.format(date)
}
