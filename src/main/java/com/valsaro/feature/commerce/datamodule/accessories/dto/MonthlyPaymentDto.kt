/*
 * Serializable monthly price record pairing numeric list and sale prices with display strings;
 * every field is required.
 */
package com.valsaro.feature.commerce.datamodule.accessories.dto

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPaymentDto(
    val discountPercent: Double,
    val displayListPrice: String,
    val displaySalePrice: String,
    val listPrice: Double,
    val salePrice: Double
)
