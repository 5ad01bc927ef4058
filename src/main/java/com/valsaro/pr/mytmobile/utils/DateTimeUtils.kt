/*
 * Formats the current time and converts date strings between fixed patterns, mostly by handing
 * pattern pairs to TmoDateTime. Two functions build a SimpleDateFormat directly instead. The
 * properties are getters, so each read computes a fresh value rather than caching one. The
 * rep-callback helpers share an offset-bearing ISO pattern and a "M-dd-yyyy hh:mm aa" pattern for
 * a date and time chosen separately.
 */
package com.valsaro.pr.mytmobile.utils

import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions.SelectedDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils : IDateTimeFormat {

    /**
     * Local time as month, day and year, then an underscore and a 24-hour time, with no
     * separators.
     */
    @JvmStatic
    val billDate: String
        get() = TmoDateTime.getCurrent("MMddyyyy_HHmmss")

    @JvmStatic
    val oOBEPersonalizationUTCTimestamp: String
        get() = TmoDateTime.getCurrentUTC("yyyy-MM-dd'T'HH:mm:ss'Z'")

    fun getFusionTimestamp(): String {
        return TmoDateTime.getCurrentUTC("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * Turns a yyyy-MM-dd string into an abbreviated month, a literal period and a two-digit day.
     */
    fun getOTPInstallmentDate(dateFromPa: String): String {
        return TmoDateTime.convert(dateFromPa, "yyyy-MM-dd", "MMM. dd")
    }

    @JvmStatic
    val currentDate: String
        get() = TmoDateTime.getCurrent("MM/dd/yyyy")

    @JvmStatic
    val oOBEVaspUTCTimestamp: String
        get() = TmoDateTime.getCurrentUTC("HH:mm:ss")

    @JvmStatic
    val currentDateTimeZone: String
        get() = TmoDateTime.getCurrent("yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    /**
     * Input and output patterns are identical, so the date is re-rendered in the same layout
     * rather than reshaped.
     */
    @JvmStatic
    fun getOTPDateString(dateString: String): String {
        return TmoDateTime.convert(dateString, "yyyy-MM-dd", "yyyy-MM-dd")
    }

    @JvmStatic
    fun getPADateString(dateString: String): String {
        return TmoDateTime.convert(dateString, "yyyy-MM-dd", "yyyy-MM-dd")
    }

    /**
     * Locale.US with XXX gives the device's local offset as +hh:mm, or Z when the offset is zero.
     */
    @JvmStatic
    fun getIDPEffectiveDateString(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
                .format(Date(System.currentTimeMillis()))
    }

    @JvmStatic
    fun getTodayString(): String {
        return TmoDateTime.getCurrent("MMMM d, yyyy")
    }

    /**
     * Formats epoch milliseconds in UTC whatever the device zone is. The pattern has no zone
     * suffix, so the text itself does not show that it is UTC.
     */
    @JvmStatic
    fun getUTCClientFactTime(time: Long): String {
        val timeAsUtc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        timeAsUtc.timeZone = TimeZone.getTimeZone("UTC")
        return timeAsUtc.format(Date(time))
    }

    @JvmStatic
    fun formatRepCallbackAppointmentDateWithSlash(originalDateTime: String): String {
        return TmoDateTime.convert(originalDateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "MM/dd/yyyy")
    }

    @JvmStatic
    fun formatRepCallbackAppointmentDateWithDash(originalDateTime: String): String {
        return TmoDateTime.convert(originalDateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "MM-dd-yyyy")
    }

    @JvmStatic
    fun formatRepCallbackAppointmentSlotDate(originalDateTime: String): String {
        return TmoDateTime.convert(originalDateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "MMM dd")
    }

    @JvmStatic
    fun formatRepCallbackAppointmentTime(originalDateTime: String): String {
        return TmoDateTime.convert(originalDateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "h:mm a")
    }

    /**
     * Only swaps the dashes of MM-dd-yyyy for slashes.
     */
    @JvmStatic
    fun reformatRepCallbackDate(originalDateTime: String): String {
        return TmoDateTime.convert(originalDateTime, "MM-dd-yyyy", "MM/dd/yyyy")
    }

    @JvmStatic
    fun getRepCallbackAppointmentDateObject(originalDateTime: String): Date? {
        return TmoDateTime.getDateFromString(originalDateTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    }

    /**
     * Joins the date and time with a space to match "M-dd-yyyy hh:mm aa", so the date must use
     * dashes and the time must be 12-hour with an AM/PM marker.
     */
    @JvmStatic
    fun convertRepCallbackSelectedTimeToISO(originalDate: String, originalTime: String): String {
        val dateTimeString = "${originalDate} ${originalTime}"
        return TmoDateTime.convert(dateTimeString, "M-dd-yyyy hh:mm aa", "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
    }

    /**
     * Parses each date and time pair the same way but keeps Date objects. Pairs that parse to null
     * are skipped, so the list can be shorter than the input, and input order is kept.
     */
    @JvmStatic
    fun getRepCallbackPresentedDates(selectedDates: List<SelectedDate>): List<Date> {
        val datesList = ArrayList<Date>()
        selectedDates.forEach {
            val dateTimeString = "${it.date} ${it.time}"
            val date = TmoDateTime.getDateFromString(dateTimeString, "M-dd-yyyy hh:mm aa")
            if (date != null) {
                datesList.add(date)
            }
        }
        return datesList
    }
}
