/*
 * Decodes the content texts for the product list page, including a nested sort-and-filter block,
 * and turns them into the domain ProductListAemContent. kotlinx.serialization fills
 * ProductListAemContentDto, and SortAndFilterScreenDataDto's own serializer decodes the
 * sortAndFilterScreen field. toModel copies each string property across as it is, and hands the
 * nested block to that type's toModel. The whole model tree is therefore built from the DTOs in
 * one call.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent
import kotlinx.serialization.Serializable

/**
 * Only sortAndFilterScreen is transformed, through the SortAndFilterScreenDataDto extension in
 * this package, which in turn converts its sort, price-sort and filter-screen parts. Every other
 * argument is a direct copy; for example, fallbackImageUrl is passed on exactly as decoded, with
 * no URL check.
 */
fun ProductListAemContentDto.toModel() = ProductListAemContent(
    titleLabel = titleLabel,
    resultsLabel = resultsLabel,
    sortFilterLabel = sortFilterLabel,
    onePromotionTileLabel = onePromotionTileLabel,
    promotionsTileLabel = promotionsTileLabel,
    fullPriceLabel = fullPriceLabel,
    ratingLabel = ratingLabel,
    noRatingLabel = noRatingLabel ,
    availableColorLabel = availableColorLabel ,
    clickedLabel = clickedLabel,
    promotionLabel = promotionLabel,
    crpPriceLabel = crpPriceLabel,
    crpDownPaymentLabel = crpDownPaymentLabel,
    productsCountLabel = productsCountLabel,
    showingResultsCountLabel = showingResultsCountLabel,
    showMoreButtonTitle = showMoreButtonTitle,
    showMoreItemLabel = showMoreItemLabel ,
    allCurrentPromotionsLabel = allCurrentPromotionsLabel,
    backPromotionLabel = backPromotionLabel ,
    closeLabel = closeLabel,
    closeDetailLabel = closeDetailLabel,
    shopNowLabel = shopNowLabel,
    promotionDetailsLabel = promotionDetailsLabel ,
    legalText = legalText,
    fullLegalText = fullLegalText,
    sortAndFilterScreen = sortAndFilterScreen.toModel(),
    loadingLabel = loadingLabel ,
    fallbackImageUrl = fallbackImageUrl,
    upgradeLabel = upgradeLabel,
    productRatingTalkBackLabel = productRatingTalkBackLabel,
    colorOptionContentDesc = colorOptionContentDesc ,
    appliedFilters = appliedFilters ,
    junkFeeLabel = junkFeeLabel,
    plus = plus
)

/**
 * All thirty-four properties are required and non-nullable, and thirty-three of them are strings.
 * One missing key, here or anywhere inside the nested sort-and-filter object, makes the whole
 * decode throw.
 */
@Serializable
data class ProductListAemContentDto(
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
    val sortAndFilterScreen: SortAndFilterScreenDataDto,
    val loadingLabel: String,
    val fallbackImageUrl: String,
    val upgradeLabel: String,
    val productRatingTalkBackLabel: String,
    val colorOptionContentDesc: String,
    val appliedFilters: String,
    val junkFeeLabel: String,
    val plus: String,
)
