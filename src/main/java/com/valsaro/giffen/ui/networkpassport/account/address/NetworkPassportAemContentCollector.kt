/*
 * Receives each emitted network-pass content value and stores its addressInfoScreen part in the
 * given view model's aemContent, replacing the earlier value on every emission.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

class NetworkPassportAemContentCollector(
    private val viewModel: NetworkPassportBusinessAddressInfoViewModel
) : FlowCollector<NetworkPassAEMContent> {
    override suspend fun emit(value: NetworkPassAEMContent) {
        updateAddressInfoContent(value)
    }

    private suspend fun updateAddressInfoContent(content: NetworkPassAEMContent) {
        viewModel.aemContent = content.addressInfoScreen
    }
}
