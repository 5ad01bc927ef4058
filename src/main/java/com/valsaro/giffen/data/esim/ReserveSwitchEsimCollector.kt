/*
 * Turns SDK reservation responses into repository results and forwards exactly one result
 * downstream for each response. A successful response with a body is first saved through the
 * repository implementation and then emitted as Success. Every other case becomes an Error.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps SDK reservation responses to repository results, saving the reserved eSIM info on success.
 */
class ReserveSwitchEsimCollector(
    private val downstream: FlowCollector<RepositoryResult<ReserveeSimResponse, DabApiError>>,
    private val impl: EsimRepositoryImpl,
) : FlowCollector<Response<ReserveeSimResponse>> {
    override suspend fun emit(value: Response<ReserveeSimResponse>) {
        // On failure the DabError code is "EngineerSDK:" plus the SDK code, and a missing
        // errorInfo yields "EngineerSDK:null".
        downstream.emit(
            when {
                value.isSuccess -> {
                    val reserveeSim = value.responseObject

                    // A success without a body gives an Error with no API error and code 0, and
                    // nothing is saved.
                    if (reserveeSim == null) {
                        RepositoryResult.Error(null, 0)
                    } else {
                        TmoLog.d("Giffen reserved ESIM: $reserveeSim for Easy Switch")

                        // Saving comes before the Success emission, so downstream gets the result
                        // only after this call returns.
                        impl.saveSwitchReserveEsimInfo(reserveeSimResponse = reserveeSim)

                        RepositoryResult.Success(reserveeSim)
                    }
                }
                else -> RepositoryResult.Error(
                    DabApiError(null,
                    listOf(
                        DabError(
                            "EngineerSDK:${value.errorInfo?.errorCode}",
                            value.errorInfo?.errorDescription,
                            null,
                            null,
                            null
                        )
                    )
                ),
                    0
                )
            }
        )
    }
}
