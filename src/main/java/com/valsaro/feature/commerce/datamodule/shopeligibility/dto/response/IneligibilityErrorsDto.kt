/*
 * Deserialized ineligibility response: code is required, while a missing ineligibilityTypes field
 * decodes as null.
 */
package com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class IneligibilityErrorsDto(
    val code: String,
    val ineligibilityTypes: List<String>? = null
)
