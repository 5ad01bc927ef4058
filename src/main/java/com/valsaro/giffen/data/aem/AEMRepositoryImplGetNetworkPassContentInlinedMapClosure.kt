/*
 * Maps a flow of Boolean flags to network-pass content by passing each collected flag to
 * NetworkPassContentMapCollector.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AEMRepositoryImplGetNetworkPassContentInlinedMapClosure(
    private val flow: Flow<Boolean>,
    private val repository: AEMRepositoryImpl,
    ) : Flow<NetworkPassAEMContent> {
    override suspend fun collect(collector: FlowCollector<NetworkPassAEMContent>) {
        // The source flow is collected again on every collect call, so each collector triggers its
        // own lookups.
        flow.collect(NetworkPassContentMapCollector(collector, repository))
    }
}
