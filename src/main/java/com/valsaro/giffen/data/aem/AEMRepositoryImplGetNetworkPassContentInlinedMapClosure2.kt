/*
 * Wraps each network-pass content value from the source flow in RepositoryResult.Success, so this
 * flow never emits a failure value.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.repository.RepositoryResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AEMRepositoryImplGetNetworkPassContentInlinedMapClosure2(
    private val flow: Flow<NetworkPassAEMContent>,
) : Flow<RepositoryResult.Success<NetworkPassAEMContent>> {
    override suspend fun collect(collector: FlowCollector<RepositoryResult.Success<NetworkPassAEMContent>>) {
        // Wrapping happens one element at a time in NetworkPassContentSuccessCollector, keeping
        // the source order.
        flow.collect(NetworkPassContentSuccessCollector(collector))
    }
}
