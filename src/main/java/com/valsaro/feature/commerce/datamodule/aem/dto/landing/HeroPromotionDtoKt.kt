/*
 * Maps the decoded DTO onto the domain HeroPromotion; JvmName sets the Java facade class to
 * HeroPromotionDtoKt instead of the default HeroPromotionDtoKtKt.
 */
@file:JvmName("HeroPromotionDtoKt")

package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import com.valsaro.feature.commerce.domainmodule.aem.model.landing.HeroPromotion

/**
 * Copies each of the twelve fields by name without change, so the DTO and model must stay
 * field-for-field aligned.
 */
fun HeroPromotionDto.toModel() = HeroPromotion(
    heroPromotionHeader = heroPromotionHeader,
    heroPromotionDescription = heroPromotionDescription,
    heroButtonLabel = heroButtonLabel,
    heroPromotionERP = heroPromotionERP,
    heroPromotionTerms = heroPromotionTerms,
    promoBannerImage = promoBannerImage,
    productFamilyCategory = productFamilyCategory,
    urlEncodedFamilyName = urlEncodedFamilyName,
    heroPromotionTermsHeader = heroPromotionTermsHeader,
    heroPromotionTermsDescr = heroPromotionTermsDescr,
    promoBannerImageDes = promoBannerImageDes,
    heroPromoClose = heroPromoClose
)
