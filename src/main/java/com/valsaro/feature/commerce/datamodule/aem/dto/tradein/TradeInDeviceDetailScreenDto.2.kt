package com.valsaro.feature.commerce.datamodule.aem.dto.tradein

import com.valsaro.feature.commerce.domainmodule.aem.model.tradein.TradeInDeviceDetailScreen

/**
 * Copies every screen label field one-to-one onto the domain model with no defaulting or
 * validation, so a field added to the DTO stays out of the model until it is also mapped here.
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
