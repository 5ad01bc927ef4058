package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException

/**
 * exp is in seconds while the clock is in milliseconds, so it is scaled by 1000 before comparing.
 */
@Keep
data class SimpleDAT(
        val datStr: String,
        val datType: DATType,
        val exp: Long
) {
    /**
     * @param timePeriodFromNow is the time from now (in milliseconds)
     *
     * @return true if the DAT will not expire before the [timePeriodFromNow]
     */
    @Throws(CustomException.TimeNotAvailableException::class)
    fun isNotExpiredUntil(timePeriodFromNow: Long = 60 * 60 * 1000): Boolean {
        // exp is in seconds
        return NetworkTime.instance.getSystemOrCachedTime() + timePeriodFromNow < exp * 1000
    }
}
