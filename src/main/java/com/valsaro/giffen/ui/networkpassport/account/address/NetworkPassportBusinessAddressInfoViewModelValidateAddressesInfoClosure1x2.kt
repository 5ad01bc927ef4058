/*
 * Completion handler for the address validation flow that turns the view model's loading state
 * off.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportBusinessAddressInfoViewModelValidateAddressesInfoClosure1x2(
    private val model: NetworkPassportBusinessAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable?) -> Unit {
    /**
     * The nullable throwable is never inspected, so loading is cleared whether or not an error
     * occurred.
     */
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable?) {
        model.onLoading(false)
    }
}
