/*
 * Serializable terms text, link label and link URL; all three fields must be present when
 * decoding.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImeiFinderHintDto (
    val termsLinkText: String,
    val termsLinkURL: String,
    val termsText: String
)
