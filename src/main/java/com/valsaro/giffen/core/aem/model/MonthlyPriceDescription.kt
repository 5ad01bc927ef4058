/*
 * Carries one description in optional HTML, JsonData-list and plain-text forms, each null when
 * absent.
 */
package com.valsaro.giffen.core.aem.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPriceDescription(
    val html: String? = null,
    val json: List<JsonData>? = null,
    val plaintext: String? = null
)
