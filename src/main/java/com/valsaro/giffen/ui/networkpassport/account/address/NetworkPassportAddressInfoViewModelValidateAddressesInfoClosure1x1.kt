/*
 * Handles an address-validation failure by logging the throwable and sending the view model to its
 * full-screen error page with that same throwable; the collector argument is not used and nothing
 * is emitted.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportAddressInfoViewModelValidateAddressesInfoClosure1x1(
    private val viewModel: NetworkPassportAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ValidateAddressResponseDto>,
        e: Throwable
    ) {
        TmoLog.e("Giffen", "validateAddresses error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
