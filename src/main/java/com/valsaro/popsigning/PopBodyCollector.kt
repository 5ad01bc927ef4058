/*
 * Turns each TimeInfo it collects into a JSON token body for the given DatPop and emits that
 * string to the wrapped collector.
 */
package com.valsaro.popsigning

import com.valsaro.commonssdk.ntp.TimeInfo
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class PopBodyCollector(private val pop: DatPop, private val collector: FlowCollector<String>)
    : FlowCollector<TimeInfo>
{
    private suspend fun buildJsonBody(info: TimeInfo) = JSONObject().apply {
        // iat is timeFromLastNTPCall divided by 1000, and exp adds popTokenTTL to it; e.g. 90500
        // with a TTL of 120 gives iat 90 and exp 210.
        put("iat", info.timeFromLastNTPCall/1000)
        put("exp", info.timeFromLastNTPCall/1000 + pop.popTokenTTL)
        put("ehts", pop.ehts)
        put("edts", pop.edts)
        AsdkLog.v("Pop Expires on : %s & popTokenTTL: %s",
                get("exp"), pop.popTokenTTL)
    }.toString().also { collector.emit(it) } // emit the final json body.

    override suspend fun emit(value: TimeInfo) {
        buildJsonBody(value)
    }
}
