package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.address.dto.AddressSuggestionsResponseDto
import com.valsaro.giffen.core.address.dto.AddressUsageType
import kotlinx.coroutines.flow.FlowCollector

class SuggestedAddressCollector(
    val model: AddressInfoViewModel,
    val type: AddressUsageType) : FlowCollector<AddressSuggestionsResponseDto> {

    suspend fun collectSuggestions(dto: AddressSuggestionsResponseDto) {
        val suggestions = dto.suggestedAddresses
        // Empty suggestion lists and a model with suggestionsCollapsed set are both ignored, so
        // existing suggested addresses are never overwritten with nothing.
        if (suggestions.isNotEmpty() && !model.suggestionsCollapsed) {

            model.copySuggestedAddresses(type, suggestions)
        }
    }

    override suspend fun emit(value: AddressSuggestionsResponseDto) {
        collectSuggestions(value)
    }
}
