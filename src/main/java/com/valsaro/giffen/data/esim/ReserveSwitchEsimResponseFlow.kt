/*
 * Wraps a source flow so that every collection passes its responses through
 * ReserveSwitchEsimResponseCollector before they reach the caller's collector.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReserveSwitchEsimResponseFlow(
    private val source: Flow<Response<ReserveeSimResponse>>
) : Flow<Response<ReserveeSimResponse>> {
    override suspend fun collect(collector: FlowCollector<Response<ReserveeSimResponse>>) {
        // The source is collected again on each call.
        source.collect(ReserveSwitchEsimResponseCollector(collector))
    }
}
