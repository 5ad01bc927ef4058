/*
 * Exposes the content source as a flow of no-current-carrier DabErrors by collecting it through a
 * NoCarrierErrorCollector. Each collection re-collects the source and emits one error per content
 * item.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.errors.DabError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoCarrierErrorFlow(
    private val source: Flow<NetworkPassAEMContent>,
    private val viewModel: EligibleCheckViewModel,
) : Flow<DabError> {
    override suspend fun collect(collector: FlowCollector<DabError>) {
        source.collect(NoCarrierErrorCollector(collector, viewModel))
    }
}
