/*
 * Serializable value pairing a Float amount with its display string.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDto(
    val amount: Float,
    val display: String,
)
