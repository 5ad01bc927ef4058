/*
 * Stores only the addressInfoScreen part of each emitted AEM content on the view model, so every
 * new emission replaces the screen content held before.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class AemContentCollector(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : FlowCollector<NetworkPassAEMContent> {

    override suspend fun emit(value: NetworkPassAEMContent) {
        updateAemContent(value)
    }

    suspend fun updateAemContent(content: NetworkPassAEMContent) {
        viewModel.aemContent = content.addressInfoScreen
    }
}
