/*
 * The next step of the edge-action chain: for each (map, cloud ID) pair, it adds page params, user
 * params for that ID, the event type, a page-view flag of 1 and then extraParams, logs the map and
 * emits it.
 */
package com.valsaro.giffen.data.analytics.fusion

import com.valsaro.fusioncontract.constants.TmoEdgeEventKey
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.analytics.fusion.FusionParam
import kotlinx.coroutines.flow.FlowCollector

/** Collector used by [FusionRepositoryImplReportEdgeActionInvokeSuspendInlinedMapClosure1x2]. */
class ReportEdgeActionParamsCollector<T>(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val impl: FusionRepositoryImpl,
    private val eventType: String,
    private val extraParams: Map<String, Any>?,
    private val actionName: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The map is filled in place and the same object is passed downstream, so the upstream map
        // ends up holding every added key.
        val (edgeParams, cloudId) = value as Pair<MutableMap<String, Any>, String>
        edgeParams.putAll(impl.getPageParams() as Map<String, Any>)
        edgeParams.putAll(impl.getUserParams(cloudId) as Map<String, Any>)
        edgeParams[FusionParam.EVENT_TYPE.keyName] = eventType
        edgeParams[TmoEdgeEventKey.PAGE_VIEW.value] = 1
        // Later puts overwrite earlier ones, so extraParams win over page, user and event keys
        // with the same name.
        extraParams?.let { edgeParams.putAll(it) }
        TmoLog.d("<Fusion> TRACK_ACTION, Name: $actionName, Params: $edgeParams")
        downstream.emit(edgeParams)
    }
}
