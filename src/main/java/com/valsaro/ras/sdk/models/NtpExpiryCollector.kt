/*
 * Stores an expiry time in the shared reference: timeFromLastNTPCall plus ten minutes (600,000
 * ms), or the current device time when that value is zero or negative.
 */
package com.valsaro.ras.sdk.models

import com.valsaro.commonssdk.ntp.TimeInfo
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class NtpExpiryCollector(private val date: AtomicReference<Date?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val timeInfo = value as TimeInfo
        date.set(if (timeInfo.timeFromLastNTPCall > 0) Date(timeInfo.timeFromLastNTPCall + 10 * 60 * 1000) else Date())
    }
}
