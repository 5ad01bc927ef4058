/*
 * Adapts a flow of SwitchAEMContent into a flow typed as RepositoryResult.Success items by
 * collecting upstream through a SwitchContentSuccessCollector.
 */
package com.valsaro.giffen.data.aem

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SwitchContentSuccessFlow(private val flow: Flow<SwitchAEMContent>) :
    Flow<RepositoryResult.Success<SwitchAEMContent>> {

    override suspend fun collect(collector: FlowCollector<RepositoryResult.Success<SwitchAEMContent>>) {
        // Every collect call restarts the upstream flow, and nothing is cached between collectors.
        flow.collect(SwitchContentSuccessCollector(collector))
    }
}
