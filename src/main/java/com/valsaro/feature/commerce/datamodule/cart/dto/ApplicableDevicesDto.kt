/*
 * Holds the promotional content shown for one device family, decoded with kotlinx.serialization
 * from keys matching the property names.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

/**
 * No field is nullable or defaulted, so every key must be present or decoding fails.
 */
@Serializable
data class ApplicableDevicesDto(
    val deviceFamily: String,
    val deviceImage: String,
    val promoOfferLabel: String,
    val promoTitle: String,
    val promoOfferCriteriaTitle: String,
    val promoOfferCriteriaItems: List<String>,
    val learMoreLinkText: String,
    val getOfferButtonTitle: String,
    val legalTermsFooterText: String,
    val faqLinkText: String
)
