/*
 * Pairs numeric list and sale prices with their display strings, plus a discount percent and
 * optional extra amounts.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * The two nullable amounts default to null, so serialized input that omits them still decodes.
 */
@Serializable
data class MonthlyPaymentDto(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int,
    val discountedMonthlyAmount: Double? = null,
    val rebateAmount: Double? = null
)
