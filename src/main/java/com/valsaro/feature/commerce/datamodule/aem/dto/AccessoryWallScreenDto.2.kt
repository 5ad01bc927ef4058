package com.valsaro.feature.commerce.datamodule.aem.dto

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so kotlinx.serialization fails decoding when any key
 * is missing from the payload; a misspelled name such as bopisBottomSheettTitle must match the
 * incoming JSON key exactly.
 */
@Serializable
data class AccessoryWallScreenDto(
    val accessoryDetailScreen: AccessoryDetailScreenDto,
    val accessoryEIPScreen: AccessoryEIPScreenDto,
    val accessoryTotalEligibleEIP: String,
    val addedToCartAccessibility: String,
    val bannerFooterAccessibility: String,
    val bannerHeaderAccessibility: String,
    val bopisBottomSheetMessage: String,
    val bopisBottomSheettTitle: String,
    val continueTitle: String,
    val dismissLabel: String,
    val downPaymentLabel: String,
    val dueTodayLabel: String,
    val footer: String,
    val actualPriceLabel: String,
    val fullPriceLabel: String,
    val header: String,
    val itemAddedToCart: String,
    val navBarTitle: String,
    val noRatingLabel: String,
    val noticeBarLinkDestination: String,
    val noticeBarLinkTitle: String,
    val noticeBarTitle: String,
    val perMonthLabel: String,
    val promotionDetailScreen: PromotionDetailScreenDto,
    val taxLabel: String,
)
