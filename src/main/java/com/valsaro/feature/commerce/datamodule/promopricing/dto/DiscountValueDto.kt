/*
 * Serializable pair of a numeric discount amount and its ready-to-show display text.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

@Serializable
data class DiscountValueDto(
    val amount: Double,
    val display: String
)
