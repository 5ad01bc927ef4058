/*
 * Turns a flow of SDK reservation responses into a flow of repository results. It does this by
 * collecting the source through ReserveSwitchEsimCollector, which also saves successful
 * reservations through the repository implementation.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReserveSwitchEsimResultFlow(
    private val source: Flow<Response<ReserveeSimResponse>>,
    private val impl: EsimRepositoryImpl,
) : Flow<RepositoryResult<ReserveeSimResponse, DabApiError>> {
    override suspend fun collect(collector: FlowCollector<RepositoryResult<ReserveeSimResponse, DabApiError>>) {
        // Each collect starts a new collection of the source, so the save repeats for every
        // collector.
        source.collect(ReserveSwitchEsimCollector(collector, impl))
    }
}
