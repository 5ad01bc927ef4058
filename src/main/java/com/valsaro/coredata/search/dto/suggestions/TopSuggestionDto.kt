package com.valsaro.coredata.search.dto.suggestions

import kotlinx.serialization.Serializable

/**
 * DTO for a top search suggestion.
 */
@Serializable
data class TopSuggestionDto(
    val category: String,
    val cta: String,
    val title: String,
    val header: String? = null,
    val image: String? = null,
    val description: String? = null,
    val documentType: String? = null,
    val type: String,
    val documentUriHash: String,
    val source: String,
    val percentScore: Double
)
