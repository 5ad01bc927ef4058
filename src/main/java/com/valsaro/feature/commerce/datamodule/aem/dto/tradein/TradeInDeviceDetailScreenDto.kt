package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so kotlinx.serialization decoding fails
 * with a MissingFieldException if the source JSON omits any of these keys.
 */
@Serializable
data class TradeInDeviceDetailScreenDto(
    val imeiNumberLabel: String,
    val deviceDetailLabel: String,
    val deviceDetailTitle: String,
    val tradeDetailsLabel: String,
    val deviceBrandPlaceholder: String,
    val deviceModelPlaceholder: String,
    val helpFindModelLink: String,
    val deviceStoragePlaceholder: String,
    val helpFindStorageLink: String,
    val deviceColorPlaceholder: String,
    val deviceCarrierPlaceholder: String,
    val wirelessProviderLabel: String,
    val continueLabel: String,
    val stepsTitleLabel: String,
    val currentStepsLabel: String
)
