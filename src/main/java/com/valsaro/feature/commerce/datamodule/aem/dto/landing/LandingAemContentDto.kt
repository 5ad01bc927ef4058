/*
 * Holds decoded content as two plain labels plus one nested DTO per section, for
 * kotlinx.serialization to fill.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.landing

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails on any missing key or null.
 */
@Serializable
data class LandingAemContentDto(
    val titleLabel: String,
    val heroPromotion: HeroPromotionDto,
    val lineUpgradeCta: LineUpgradeCtaDto,
    val addaLineCta: AddaLineCtaDto,
    val browseCta: BrowseCtaDto,
    val promotion: ShopPromotionDto,
    val categories: CategoriesDto,
    val bringYourOwnDevice: BringYourOwnDeviceDto,
    val storeLocator: StoreLocatorDto,
    val lineSelector: LineSelectorDto,
    val loadingLabel: String,
)
