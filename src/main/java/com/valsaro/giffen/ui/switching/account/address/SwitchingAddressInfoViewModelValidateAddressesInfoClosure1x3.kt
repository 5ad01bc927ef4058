/*
 * Has the shape of a Flow catch action: when address validation fails, it logs the throwable and
 * hands it to the view model's full-screen error page.
 */
package com.valsaro.giffen.ui.switching.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x3(
    private val viewModel: SwitchingAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable) {
        TmoLog.e("Giffen", "getCartDetail() error: $e")
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
