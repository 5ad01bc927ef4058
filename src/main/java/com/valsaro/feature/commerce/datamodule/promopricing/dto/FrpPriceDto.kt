/*
 * Carries list and sale prices, each as a number plus a display string.
 */
package com.valsaro.feature.commerce.datamodule.promopricing.dto

import kotlinx.serialization.Serializable

/**
 * No field has a default, so default Json decoding requires every key, discountPercent included.
 */
@Serializable
data class FrpPriceDto(
    val listPrice: Double,
    val displayListPrice: String,
    val salePrice: Double,
    val displaySalePrice: String,
    val discountPercent: Int?,
)
