/*
 * Maps each emitted content object to a DabError built from its no-current-carrier error and sends
 * it downstream.
 */
package com.valsaro.giffen.ui.networkpassredesign

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import com.valsaro.giffen.data.util.errors.DabError
import kotlinx.coroutines.flow.FlowCollector

class NoCarrierErrorCollector(
    private val collector: FlowCollector<DabError>,
    private val viewModel: EligibleCheckViewModel,
) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(content: NetworkPassAEMContent) {
        // toDabError is called inside the view model's scope, hence the with block.
        collector.emit(with(viewModel) { content.npESimErrors.noCurrentCarrierError.toDabError() })
    }
}
