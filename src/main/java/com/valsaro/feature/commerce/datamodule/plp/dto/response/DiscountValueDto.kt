/*
 * Serializable discount holding a numeric amount and its display text; both default to null when
 * missing.
 */
package com.valsaro.feature.commerce.datamodule.plp.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDto(
    var amount: Double? = null,
    var display: String? = null
)
