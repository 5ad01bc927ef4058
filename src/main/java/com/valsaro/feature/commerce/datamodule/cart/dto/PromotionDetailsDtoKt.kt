/*
 * Converts cart promotion DTOs into domain models, where the promotion mapper delegates each
 * device entry to the device mapper.
 */
@file:JvmName("PromotionDetailsDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.ApplicableDevices
import com.valsaro.feature.commerce.domainmodule.cart.model.PromotionDetails

/**
 * Mapper functions to convert ApplicableDevicesDto and PromotionDetailsDto to their corresponding domain models.
 */
fun ApplicableDevicesDto.toModel(): ApplicableDevices {
    // Arguments are positional, so their order must match the ApplicableDevices constructor
    // parameters.
    return ApplicableDevices(
        deviceFamily,
        deviceImage,
        promoOfferLabel,
        promoTitle,
        promoOfferCriteriaTitle,
        promoOfferCriteriaItems,
        learMoreLinkText,
        getOfferButtonTitle,
        legalTermsFooterText,
        faqLinkText
    )
}

fun PromotionDetailsDto.toModel(): PromotionDetails {
    // A null promoId becomes an empty string, and the device list keeps its original order.
    return PromotionDetails(
        promoId.orEmpty(),
        applicableDevices.map { it.toModel() }
    )
}
