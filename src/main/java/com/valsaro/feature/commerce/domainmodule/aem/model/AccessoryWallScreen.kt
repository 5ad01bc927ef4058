/*
 * Bundles the labels, accessibility strings and nested detail, payment and promotion screen models
 * for an accessory list screen into one immutable value decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class AccessoryWallScreen(
    val accessoryDetailScreen: AccessoryDetailScreen,
    val accessoryEIPScreen: AccessoryEIPScreen,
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
    val promotionDetailScreen: PromotionDetailScreen,
    val taxLabel: String
)
