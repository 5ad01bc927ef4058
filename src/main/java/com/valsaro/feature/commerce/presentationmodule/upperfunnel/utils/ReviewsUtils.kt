/*
 * Turns a review's submission date into a coarse "time ago" label. It picks the largest nonzero
 * unit among years, months and days between that date and the supplied current date, using
 * singular or plural labels from TimeOptions.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.utils

import android.util.Log
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TimeOptions
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.util.Date

fun parseAndCalculateTimeAgo(submissionDate: Date?, timeLabels: TimeOptions, currentDate: LocalDate): String? {
    val parsedDate = try {
        // The instant is read in the system default zone, so the calendar day it lands on depends
        // on the device setting.
        submissionDate?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
    } catch (e: DateTimeParseException) {
        Log.e("ValdeLioReviewsRepo", "Error parsing date: $submissionDate", e)
        null
    } ?: return null
    val period = Period.between(parsedDate, currentDate)

    val years = period.years
    val months = period.months
    val days = period.days
    // Example: 14 months apart is a Period of 1 year 2 months, so only "1" plus yearLabel is
    // shown. A future date gives negative parts and falls through to todayLabel.
    return when {
        years > 1 -> "$years ${timeLabels.yearsLabel}"
        years == 1 -> "1 ${timeLabels.yearLabel}"
        months > 1 -> "$months ${timeLabels.monthsLabel}"
        months == 1 -> "1 ${timeLabels.monthLabel}"
        days > 1 -> "$days ${timeLabels.daysLabel}"
        days == 1 -> "1 ${timeLabels.dayLabel}"
        else -> timeLabels.todayLabel
    }
}
