/*
 * Turns the view model's loading state off and ignores both the collector and the cause, so it
 * behaves the same whether the cause is null or an error.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.aem.model.networkpassport.NetworkPassAEMContent
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportAddressInfoViewModelGetAEMContentClosure1x3(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : suspend (FlowCollector<NetworkPassAEMContent>, Throwable?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<NetworkPassAEMContent>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
