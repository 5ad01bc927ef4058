/*
 * Holds the text labels for a cart's trade-in section, decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any label key is missing.
 */
@Serializable
data class TradeInSection(
    val tradeInLabel: String,
    val imeiLabel: String,
    val deviceSizeColorLabel: String,
    val oneTimeCreditLabel: String,
    val creditDescriptionLabel: String,
    val recurringSavingLabel: String,
    val savingMonthsLabel: String,
)
