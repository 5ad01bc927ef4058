/*
 * Decodes one label and value pair from JSON, and absent keys leave their fields null.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class KeyFeatureDto(
    val label: String? = null,
    val value: String? = null
)
