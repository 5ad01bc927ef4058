/*
 * Holds the eight string labels for an estimated-tax screen section, decoded with
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any label key is missing.
 */
@Serializable
data class EstimatedTaxSectionDto(
    val pageTitleLabel: String,
    val descriptionLabel: String,
    val taxBreakdownLabel: String,
    val deviceTaxLabel: String,
    val accessoriesTaxLabel: String,
    val dccTaxLabel: String,
    val shippingLabel: String,
    val dueTodayLabel: String
)
