package com.valsaro.pr.mytmobile.utils

import com.valsaro.pr.androidcommon.log.TmoLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TmoDateTime {

    fun convert(dateTimeString: String, originalFormat: String, outputFormat: String): String {
        // On a parse failure or a null parse result the input string is returned unchanged.
        var outputDateTimeString = dateTimeString

        try {
            // Parse the String with the original format
            val inputFormat = SimpleDateFormat(originalFormat, Locale.getDefault())
            // Only ParseException is caught; an invalid pattern makes the SimpleDateFormat
            // constructor throw IllegalArgumentException to the caller.
            val date = inputFormat.parse(outputDateTimeString)

            // Create the output format
            val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())

            if (date != null)
                outputDateTimeString = outputFormatter.format(date)
        } catch (e: ParseException) {
            TmoLog.e("<TmoDateTime>  convert - Error converting String : "
                    + outputDateTimeString + " (from:" + originalFormat
                    + " to " + outputFormat + ")."
            )
        }

        return outputDateTimeString
    }

    fun getCurrent(format: String): String {
        // Formats in the device's default time zone; getCurrentUTC is the UTC variant.
        return SimpleDateFormat(format, Locale.getDefault())
                .format(System.currentTimeMillis())
    }

    fun getCurrentUTC(format: String): String {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * Parse a Date from a String, with the given format.
     * @param dateTimeString   The original String we wish to parse & convert to a Java Date obj.
     * @param dateTimeStringFormat The format of the incoming String.
     * @return Date     The parsed Date, or null if the String could not be parsed.
     */
    fun getDateFromString(dateTimeString: String, dateTimeStringFormat: String): Date? {
        var date: Date? = null
        try {
            // Parse the String with the given format
            val inputFormat = SimpleDateFormat(dateTimeStringFormat, Locale.getDefault())
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // over instead of failing.
            date = inputFormat.parse(dateTimeString)
        } catch (e: ParseException) {
            TmoLog.e("<TmoDateTime>  getDateFromString - Error converting String : "
                    + dateTimeString + " to Date, for format : " + dateTimeStringFormat
            )
        }

        return date
    }

    @JvmStatic
    fun getTimeZoneOffset(): String {
        // The pattern "ZZZZZ" gives an ISO 8601 offset with a colon, for example "+05:30", or "Z"
        // for UTC.
        val dateFormat = SimpleDateFormat("ZZZZZ", Locale.getDefault())
        return dateFormat.format(System.currentTimeMillis())
    }
}
