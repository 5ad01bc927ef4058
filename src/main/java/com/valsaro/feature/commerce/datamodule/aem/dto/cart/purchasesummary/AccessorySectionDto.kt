/*
 * Carries four serialized accessory-section labels; lacking defaults, each is required, so
 * decoding fails if any is absent.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable

@Serializable
data class AccessorySectionDto(
    val monthlyLabel: String,
    val fullPriceLabel: String,
    val quantityLabel: String,
    val accessoryTotalLabel: String,
)
