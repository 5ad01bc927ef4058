package com.valsaro.feature.commerce.datamodule.aem.dto.plp

import com.valsaro.feature.commerce.domainmodule.aem.model.plp.ProductListAemContent

/**
 * This is mostly a direct copy. Only sortAndFilterScreen is converted, and its mapper in turn
 * converts sort, sortByPrice and filterScreen. Values such as fallbackImageUrl, appliedFilters and
 * plus pass through without being checked or defaulted.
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
