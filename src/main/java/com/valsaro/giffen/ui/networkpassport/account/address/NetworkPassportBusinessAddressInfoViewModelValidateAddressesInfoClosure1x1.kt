/*
 * Error handler for the address validation flow: it passes the throwable to TmoLog.e and opens the
 * view model's full-screen error page.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import com.valsaro.giffen.core.address.dto.ValidateAddressResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkPassportBusinessAddressInfoViewModelValidateAddressesInfoClosure1x1(
    private val model: NetworkPassportBusinessAddressInfoViewModel
) : suspend (FlowCollector<ValidateAddressResponseDto>, Throwable) -> Unit {
    /**
     * Takes a non-null Throwable, matching the action shape Flow.catch uses; the collector goes
     * unused.
     */
    override suspend fun invoke(collector: FlowCollector<ValidateAddressResponseDto>, e: Throwable) {
        TmoLog.e("Giffen", "validateAddresses error: $e")
        // Only the throwable is passed; the other parameters keep their defaults
        model.onFullScreenErrorPage(throwable = e)
    }
}
