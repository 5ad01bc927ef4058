/*
 * Yields the current time as a formatted string, building a new formatter with the default locale
 * on every read.
 */
package com.valsaro.cardengine.page.common

import java.text.SimpleDateFormat
import java.util.Locale

object DateTimeUtils {
    /**
     * Time format should follow RFC 3339 format
     */
    val currentDateTimeZone: String
        get() = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            Locale.getDefault()
        ).format(System.currentTimeMillis())
}
