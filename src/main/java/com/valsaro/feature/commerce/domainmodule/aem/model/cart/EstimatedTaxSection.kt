/*
 * Carries eight required string labels for an estimated-tax view, decoded by
 * kotlinx.serialization, where any missing field fails decoding.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class EstimatedTaxSection(
    val pageTitleLabel: String,
    val descriptionLabel: String,
    val taxBreakdownLabel: String,
    val deviceTaxLabel: String,
    val dccTaxLabel: String,
    val accessoriesTaxLabel: String,
    val shippingLabel: String,
    val dueTodayLabel: String,
)
