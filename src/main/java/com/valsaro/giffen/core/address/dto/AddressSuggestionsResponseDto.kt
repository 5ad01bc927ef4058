package com.valsaro.giffen.core.address.dto

import kotlinx.serialization.Serializable

/**
 * Response of the address-suggestions lookup; an absent list decodes as empty.
 */
@Serializable
data class AddressSuggestionsResponseDto(
    val suggestedAddresses: List<SuggestedAddress> = emptyList()
)
