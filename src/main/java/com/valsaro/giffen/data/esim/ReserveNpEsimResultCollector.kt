/*
 * Converts a pair of cached list and reservation response into a RepositoryResult and, on success,
 * stores the reservation via EsimRepositoryImpl before emitting. A failed response becomes an
 * Error carrying one DabError built from the SDK error info. A successful response without a body
 * becomes an Error with no body. Only a present body is saved and emitted as Success.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class ReserveNpEsimResultCollector(
    private val collector: FlowCollector<RepositoryResult<ReserveeSimResponse, DabApiError>>,
    private val impl: EsimRepositoryImpl,
    private val eligibleOrOrderId: String,
    private val isOrderId: Boolean,
) : FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>> {
    override suspend fun emit(value: Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>) {
        val response = value.second
        if (!response.isSuccess)
            return collector.emit(
                RepositoryResult.Error(
                    errorBody = DabApiError(
                        null,
                        dabError = listOf(
                            DabError(
                                code = response.errorInfo?.errorCode.let { "EngineerSDK:$it" },
                                message = response.errorInfo?.errorDescription,
                                null,
                                null,
                                null,
                            ),
                        ),
                    ),
                    0,
                ),
            )
        val result = response.responseObject
        // isSuccess alone is not enough: a success with a null responseObject still ends as an
        // error.
        if (result == null)
            return collector.emit(
                RepositoryResult.Error(null, 0),
            )
        TmoLog.d("Giffen reserved ESIM: $result for NetworkPassport")
        // Saving happens before Success is emitted, so downstream sees the result only after it is
        // stored; if saving throws, nothing is emitted.
        impl.saveReservedEsimInfo(
            value.first,
            result,
            eligibleOrOrderId,
            isOrderId,
        )
        return collector.emit(RepositoryResult.Success(result))
    }
}
