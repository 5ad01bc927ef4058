/*
 * Completion handler for address validation that turns the view model's loading state off; it
 * ignores both the nullable throwable and the collector.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x4(
    private val viewModel: SwitchingAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable?) {
        viewModel.onLoading(false)
    }
}
