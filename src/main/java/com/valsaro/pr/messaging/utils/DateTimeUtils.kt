/*
 * Formats the current time with a caller-given pattern in the default locale; each call builds its
 * own SimpleDateFormat, which is not thread-safe.
 */
package com.valsaro.pr.messaging.utils

import java.text.SimpleDateFormat
import java.util.Locale

internal fun currentTimestamp(format: String) =
    SimpleDateFormat(format, Locale.getDefault()).format(System.currentTimeMillis())

internal fun getTimeZoneOffset() =
    currentTimestamp("ZZZZZ")
