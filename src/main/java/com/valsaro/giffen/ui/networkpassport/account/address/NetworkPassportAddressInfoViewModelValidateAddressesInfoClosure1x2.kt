package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import kotlinx.coroutines.flow.FlowCollector

// Runs when the address validation flow completes and hides the loading indicator.
internal class NetworkPassportAddressInfoViewModelValidateAddressesInfoClosure1x2 (
    private val viewModel: NetworkPassportAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable?) -> Unit {
    /**
     * Called with a null throwable on normal completion and non-null on failure or cancellation,
     * so the indicator is cleared on every exit path.
     */
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, throwable: Throwable?) {
        // Calls onLoading(false) whether or not an error occurred.
        viewModel.onLoading(false)
    }
}
