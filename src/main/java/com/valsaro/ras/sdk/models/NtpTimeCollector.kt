/*
 * Stores timeFromLastNTPCall as a Date in the shared reference, or the current device time when
 * that value is zero or negative.
 */
package com.valsaro.ras.sdk.models

import com.valsaro.commonssdk.ntp.TimeInfo
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class NtpTimeCollector(private val date: AtomicReference<Date?>): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val timeInfo = value as TimeInfo
        date.set(if (timeInfo.timeFromLastNTPCall > 0) Date(timeInfo.timeFromLastNTPCall) else Date())
    }
}
