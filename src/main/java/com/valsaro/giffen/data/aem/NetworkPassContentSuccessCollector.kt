/*
 * Adapts each network-pass content value into RepositoryResult.Success and forwards it downstream,
 * one output per input.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.repository.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class NetworkPassContentSuccessCollector(
    private val collector: FlowCollector<RepositoryResult.Success<NetworkPassAEMContent>>
) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(value: NetworkPassAEMContent) {
        collector.emit(RepositoryResult.Success(value))
    }
}
