/*
 * Turns each pair of cached list and reservation response into a RepositoryResult, the output type
 * of the first reserve flow matching this flow's input. ReserveNpEsimResultCollector does the
 * mapping and stores successful reservations through the EsimRepositoryImpl it is given.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EsimRepositoryImplReserveNpESimInlinedMapClosure2(
    private val flow: Flow<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>,
    private val impl: EsimRepositoryImpl,
    private val eligibleOrOrderId: String,
    private val isOrderId: Boolean,
) : Flow<RepositoryResult<ReserveeSimResponse, DabApiError>> {
    override suspend fun collect(
        collector: FlowCollector<RepositoryResult<ReserveeSimResponse, DabApiError>>,
    ) {
        // The id and the isOrderId flag are passed through unchanged, so saveReservedEsimInfo
        // receives the same values this flow was built with.
        flow.collect(
            ReserveNpEsimResultCollector(
                collector = collector,
                impl = impl,
                eligibleOrOrderId = eligibleOrOrderId,
                isOrderId = isOrderId,
            ),
        )
    }
}
