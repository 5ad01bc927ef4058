/*
 * Holds the decoded cart promotion labels; only autoPayDiscount may be null, and the other two are
 * required.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class PromotionSectionDto(
    val promotionLabel: String,
    val appliedLabel: String,
    val autoPayDiscount: String?
)
