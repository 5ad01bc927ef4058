/*
 * Shaped as a flow builder block: it emits the stored cart id once, and throws APIException with
 * code 0 when the repository returns null, which fails the flow.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.exception.APIException
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(private val viewModel: SwitchingAddressInfoViewModel) :
    suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        viewModel.prospectFactRepository.getCartId()
            ?.let {
                collector.emit(it)
            } ?: throw APIException(0, "No cart Id")
    }
}
