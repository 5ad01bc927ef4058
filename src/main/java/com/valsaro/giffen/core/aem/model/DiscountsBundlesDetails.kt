/*
 * Serializable content in four forms (html, a json list, markdown and plaintext), each null when
 * missing from the input.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountsBundlesDetails(
    val html: String? = null,
    val json: List<FccJson>? = null,
    val markdown: String? = null,
    val plaintext: String? = null,
)
