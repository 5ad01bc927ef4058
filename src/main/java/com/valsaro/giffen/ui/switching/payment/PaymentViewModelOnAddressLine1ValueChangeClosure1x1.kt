/*
 * Handles an exception from fetching address suggestions by logging its message and resetting the
 * suggestion state. It emits nothing to the collector.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentViewModelOnAddressLine1ValueChangeClosure1x1(
    private val viewModel: PaymentViewModel
) : suspend (FlowCollector<AddressSuggestionsResponseDto>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<AddressSuggestionsResponseDto>,
        e: Throwable
    ) {

        TmoLog.e("Giffen suggested address exception=${e.message}")
        // Clearing the list and hiding the dialog together keeps the dialog from showing
        // suggestions from an earlier query.
        viewModel.paymentViewState = viewModel.paymentViewState.copy(
            addressSuggestions = emptyList(),
            showAddressSuggestionDialog = false
        )
    }
}
