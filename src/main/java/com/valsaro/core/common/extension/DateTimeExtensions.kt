/*
 * Formats nullable dates and epoch milliseconds into display or ISO-8601 strings, each returning
 * an empty string when the receiver is null. Date formatters use the default locale, while the UTC
 * formatter pins the US locale.
 */
package com.valsaro.core.common.extension

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import java.util.TimeZone

fun LocalDate?.formatToAbbreviatedMonthWithDay(): String {
    return this?.let {
        // With an English locale, the ninth of March reads "Mar 9"; the day has no padding.
        val formatter = DateTimeFormatter.ofPattern("MMM d")
        it.format(formatter)
    } ?: ""
}

fun LocalDate?.formatToMediumStyleOrEmpty(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    return this?.let {
        it.format(formatter)
    } ?: ""
}

fun LocalDate?.formatToLongStyleOrEmpty(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
    return this?.let {
        it.format(formatter)
    } ?: ""
}

fun LocalDate?.formatToMediumAbbreviatedStyleOrEmpty(): String {
    // runCatching turns any formatting failure into an empty string.
    return this?.runCatching {
        val monthFull = this.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        val monthShortTxt = this.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // Months whose full name is longer than three letters get a period, so January yields
        // "Jan. " but May yields "May ".
        val monthTxt = monthShortTxt + if (monthFull.length > 3) ". " else " "
        this.format(DateTimeFormatter.ofPattern("d, yyyy")).toString().let { day ->
            "$monthTxt$day"
        }
    }?.getOrElse { "" } ?: ""
}

fun LocalDate?.formatWithPattern(pattern: String): String {
    // The pattern is parsed before the null check, so an invalid pattern throws even for a null
    // receiver.
    val formatter = DateTimeFormatter.ofPattern(pattern)
    return this?.let {
        it.format(formatter)
    } ?: ""
}

/**
 * Converts a nullable {Long} milliseconds to a Date to a "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" date format.
 * @return Returns the time in "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" format.
 */
fun Long?.formatToUtcIsoFormat(): String {
    // Renders in UTC with a literal 'Z'; a null receiver gives an empty string.
    val iso8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    val timeZone = TimeZone.getTimeZone("UTC")
    iso8601DateFormat.timeZone = timeZone
    return this?.let { iso8601DateFormat.format(it) } ?: ""
}
