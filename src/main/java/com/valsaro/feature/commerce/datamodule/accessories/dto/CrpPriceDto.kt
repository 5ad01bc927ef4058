/*
 * Serializable contract-price payload; promotions defaults to null, so a response without that key
 * still decodes.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class CrpPriceDto(
    val contractTerm: Int,
    val crp: String,
    val displayDownPayment: String,
    val downPayment: Double,
    val monthlyPayment: MonthlyPaymentDto,
    val promotions: List<PromotionDto>? = null,
)
