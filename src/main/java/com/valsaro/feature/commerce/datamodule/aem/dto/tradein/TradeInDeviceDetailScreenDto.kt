/*
 * Carries the fifteen text labels, placeholders and links of a trade-in device detail screen as
 * decoded from serialized content, and copies them one to one into the domain screen model.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.TradeInDeviceDetailScreen

/**
 * Every property is a non-null String with no default, so kotlinx.serialization decoding fails
 * when any of these keys is missing or null.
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

/**
 * Each field is passed by name with no trimming, defaulting or validation, so empty strings reach
 * the domain model unchanged.
 */
fun TradeInDeviceDetailScreenDto.toModel() = TradeInDeviceDetailScreen(
    imeiNumberLabel = imeiNumberLabel,
    deviceDetailLabel = deviceDetailLabel,
    deviceDetailTitle = deviceDetailTitle,
    tradeDetailsLabel = tradeDetailsLabel,
    deviceBrandPlaceholder = deviceBrandPlaceholder,
    deviceModelPlaceholder = deviceModelPlaceholder,
    helpFindModelLink = helpFindModelLink,
    deviceStoragePlaceholder = deviceStoragePlaceholder,
    helpFindStorageLink = helpFindStorageLink,
    deviceColorPlaceholder = deviceColorPlaceholder,
    deviceCarrierPlaceholder = deviceCarrierPlaceholder,
    wirelessProviderLabel = wirelessProviderLabel,
    continueLabel = continueLabel,
    stepsTitleLabel = stepsTitleLabel,
    currentStepsLabel = currentStepsLabel
)
