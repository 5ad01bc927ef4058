/*
 * Adapts a flow of optional cached ReserveEsimInfo lists into pairs of that list and a reservation
 * response, handing each element to ReserveNpEsimFlowCollector with the id and its kind.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EsimRepositoryImplReserveNpESimInlinedMapClosure(
    private val flow: Flow<List<ReserveEsimInfo>?>,
    private val eligibleOrOrderId: String,
    private val isOrderId: Boolean,
) : Flow<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>) {
        // Each call to collect collects the upstream flow anew with a fresh
        // ReserveNpEsimFlowCollector, so its lookup and any SDK reservation repeat per collection.
        flow.collect(
            ReserveNpEsimFlowCollector(collector, eligibleOrOrderId, isOrderId),
        )
    }
}
