/*
 * Receives each address suggestions response and writes its suggested addresses into the view
 * model's state, opening the suggestion list.
 */
package com.valsaro.giffen.ui.switching.payment

import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Success collector for the address suggestions flow.
 */
class AddressSuggestionCollector(
    private val model: PaymentAndBillingViewModel,
) : FlowCollector<AddressSuggestionsResponseDto> {
    override suspend fun emit(value: AddressSuggestionsResponseDto) {
        applyAddressSuggestions(value)
    }

    private suspend fun applyAddressSuggestions(`it`: AddressSuggestionsResponseDto) {
        // Only the two suggestion fields change in the copy, and the list is marked expanded even
        // when the returned list is empty.
        model.viewState =
            model.viewState.copy(
                suggestedAddresses = it.suggestedAddresses,
                suggestedAddressExpanded = true,
            )
    }
}
