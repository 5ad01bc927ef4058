/*
 * Holds the text labels, a fallback image URL and nested sort-and-filter screen data for a product
 * list, all decoded as one object through kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.plp

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ProductListAemContent(
    val titleLabel: String,
    val resultsLabel: String,
    val sortFilterLabel: String,
    val onePromotionTileLabel: String,
    val promotionsTileLabel: String,
    val fullPriceLabel: String,
    val ratingLabel: String,
    val noRatingLabel: String,
    val availableColorLabel: String,
    val clickedLabel: String,
    val promotionLabel: String,
    val crpPriceLabel: String,
    val crpDownPaymentLabel: String,
    val productsCountLabel: String,
    val showingResultsCountLabel: String,
    val showMoreButtonTitle: String,
    val showMoreItemLabel: String,
    val allCurrentPromotionsLabel: String,
    val backPromotionLabel: String,
    val closeLabel: String,
    val closeDetailLabel: String,
    val shopNowLabel: String,
    val promotionDetailsLabel: String,
    val legalText: String,
    val fullLegalText: String,
    val sortAndFilterScreen: SortAndFilterScreenData,
    val loadingLabel: String,
    val fallbackImageUrl: String,
    val upgradeLabel: String,
    val productRatingTalkBackLabel: String,
    val colorOptionContentDesc: String,
    val appliedFilters: String,
    val junkFeeLabel: String,
    val plus: String
)
