/*
 * Holds four label strings, decoded by kotlinx.serialization and marked immutable for Compose.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
@Immutable
data class AccessorySection(
    val monthlyLabel: String,
    val fullPriceLabel: String,
    val quantityLabel: String,
    val accessoryTotalLabel: String
)
