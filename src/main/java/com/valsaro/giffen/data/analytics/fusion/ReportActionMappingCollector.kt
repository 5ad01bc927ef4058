/*
 * Adds page and user fields, the event type and any extras to each incoming parameter map, logs
 * it, then passes the same map on.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

class ReportActionMappingCollector(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val repository: FusionRepositoryImpl,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val name: String,
) : FlowCollector<Pair<MutableMap<String, Any>, String>> {
    override suspend fun emit(value: Pair<MutableMap<String, Any>, String>) {
        // The second element is the ID passed to getUserParams.
        val (params, ecid) = value
        params.apply {
            // Later calls overwrite earlier keys, so the order of precedence is extras, then event
            // type, then user params, then page params.
            putAll(repository.getPageParams() as Map<String, Any>)
            putAll(repository.getUserParams(ecid) as Map<String, Any>)
            put(FusionParam.EVENT_TYPE.keyName, eventType)
            extraParams?.let { putAll(it) }

            TmoLog.d("<Fusion> TRACK_ACTION, Name: $name, Params: $this")
        }
        // The map is changed in place, so the sender's map changes too.
        downstream.emit(params)
    }
}
