/*
 * Holds one search suggestion: display text, optional media and description, document identifiers,
 * source and a percentage score.
 */
package com.valsaro.coredata.search.model

import kotlinx.serialization.Serializable

/**
 * Decoding requires every field without a default; absent optional fields become null.
 */
@Serializable
data class TopSuggestion(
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
    val percentScore: Double,

) {
    companion object {

    }
}
