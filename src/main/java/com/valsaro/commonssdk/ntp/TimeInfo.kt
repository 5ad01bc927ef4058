package com.valsaro.commonssdk.ntp

import android.os.Parcelable
import android.os.SystemClock

import androidx.annotation.Keep

import com.valsaro.commonssdk.utils.AsdkDateUtils

import kotlinx.parcelize.Parcelize

/**
 *
 * Time info that user should receive from the NTP service.
 * @param timeFromLastNTPCall - Time in milliseconds from the last NTP call
 * @param timeSinceLastBoot - timeReference in milliseconds from [android.os.SystemClock]
 * @param roundTripTime - N/w round trip time duration in milliseconds with ntp service
 */
@Keep
@Parcelize
data class TimeInfo @JvmOverloads constructor(
    val timeFromLastNTPCall: Long,
    val timeSinceLastBoot: Long,
    val roundTripTime: Long,
    var exception: Exception? = null
) : Parcelable {
    /**
     * Describe Contents
     */
    override fun describeContents() = 0

    /**
     * Generate the formatted date from time and elapsed Time
     */
    fun formattedTimeString(): String {
        // Current time is the NTP time plus the time elapsed since that sample on the monotonic
        // clock, e.g. 1000 + (5000 - 4000) = 2000 ms. Wrong after a reboot, because
        // elapsedRealtime restarts.
        return AsdkDateUtils.formatTimeStamp(timeFromLastNTPCall + (SystemClock.elapsedRealtime() - timeSinceLastBoot))
    }

    override fun toString(): String {
        // The closing brace is only appended when there is no exception.
        return "TimeInfo{" +
                "time=" + timeFromLastNTPCall +
                ", timeReference=" + timeSinceLastBoot +
                ", roundTripTime=" + roundTripTime +
                if (exception != null) ", exception = " + exception!!.message else "}"
    }
}
