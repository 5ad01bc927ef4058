/*
 * Kotlinx-serializable content in four optional formats; each is null when the field is absent
 * from the input.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactUsDetails(
    val html: String? = null,
    val markdown: String? = null,
    val json: List<JsonData>? = null,
    val plaintext: String? = null,
)
