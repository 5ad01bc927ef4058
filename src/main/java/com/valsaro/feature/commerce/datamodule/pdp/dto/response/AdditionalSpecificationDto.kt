/*
 * Serializable label and value pair; either field defaults to null when missing from input.
 */
package com.valsaro.feature.commerce.datamodule.pdp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalSpecificationDto(
    val label: String? = null,
    val value: String? = null,
)
