/*
 * Handles a failure in the address suggestions flow by logging the exception message and resetting
 * the suggestion fields of the view model's state.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for the address suggestions flow.
 * Logs the error and clears the suggestions.
 */
internal class PaymentAndBillingViewModelOnAddressLine1ValueChangeClosure1x1(
    private val model: PaymentAndBillingViewModel,
) : suspend (FlowCollector<AddressSuggestionsResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AddressSuggestionsResponseDto>, e: Throwable) {
        TmoLog.e("Giffen suggested address exception=${e.message}")
        // Setting an empty list and collapsing it removes any suggestions shown from an earlier
        // response; the collector argument is never used.
        model.viewState =
            model.viewState.copy(
                suggestedAddresses = listOf(),
                suggestedAddressExpanded = false,
            )
    }
}
