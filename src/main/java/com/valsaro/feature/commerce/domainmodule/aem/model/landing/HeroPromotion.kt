/*
 * Holds twelve non-null strings for a hero promotion as a value that can be serialized and read by
 * Compose.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.landing

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class HeroPromotion(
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
