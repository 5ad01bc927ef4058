/*
 * Copies each TimeInfo emitted by a flow into the given report's transStartTime, formatted by
 * AsdkDateUtils; each emission overwrites the previous one, so the last value wins.
 */
package com.valsaro.remreporting

import com.valsaro.commonssdk.ntp.TimeInfo
import com.valsaro.commonssdk.utils.AsdkDateUtils
import kotlinx.coroutines.flow.FlowCollector

class TransStartTimeCollector(private val report: RemReport) : FlowCollector<TimeInfo> {
    /**
     * timeStamp is for last Network call
     */
    override suspend fun emit(value: TimeInfo) {
        report.transStartTime = AsdkDateUtils.formatTimeStamp(value.timeFromLastNTPCall)
    }
}
