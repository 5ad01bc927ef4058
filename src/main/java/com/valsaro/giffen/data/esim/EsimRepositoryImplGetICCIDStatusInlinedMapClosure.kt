/*
 * Turns a flow of SDK responses to an ICCID status lookup into a flow of repository results.
 * Nothing runs until collect is called, and each collection then collects the source flow.
 */
package com.valsaro.giffen.data.esim

import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.Response

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A wrapper to the `getICCIDStatus` flow, allowing us to emit a [RepositoryResult].
 */
class EsimRepositoryImplGetICCIDStatusInlinedMapClosure(
    private val flow: Flow<Response<ICCIDStatusResponse>>,
    private val iccid: String
) : Flow<RepositoryResult<ICCIDStatusResponse, DabApiError>> {

    /**
     * Each upstream response passes through GetICCIDStatusCollector, which converts it and
     * forwards it downstream.
     */
    override suspend fun collect(collector: FlowCollector<RepositoryResult<ICCIDStatusResponse, DabApiError>>) =
        flow.collect(GetICCIDStatusCollector(collector, iccid))
}
