/*
 * Carries a hero promotion's strings from serialized data to the toModel mapper.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

/**
 * All properties are non-null with no defaults, so decoding fails when any key is missing or null.
 */
@Serializable
data class HeroPromotionDto(
    val heroPromotionHeader: String,
    val heroPromotionDescription: String,
    val heroButtonLabel: String,
    val heroPromotionERP: String,
    val heroPromotionTerms: String,
    val promoBannerImage: String,
    val productFamilyCategory: String,
    val urlEncodedFamilyName: String,
    val heroPromotionTermsHeader: String,
    val heroPromotionTermsDescr: String,
    val promoBannerImageDes: String,
    val heroPromoClose: String
)
