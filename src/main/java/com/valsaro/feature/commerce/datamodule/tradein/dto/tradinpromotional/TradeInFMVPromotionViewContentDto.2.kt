package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This DTO is used to gather all display information for the TradeInFMVPromotion view.
 */

@Serializable
data class TradeInFMVPromotionViewContentDto(
    @SerialName("appBarTitle") val appBarTitle: String? = null,
    @SerialName("pageTitle") val pageTitle: String? = null,
    @SerialName("pageDescription") val pageDescription: String? = null,
    @SerialName("promotionValue") val promotionValue: String? = null,
    @SerialName("promotionValueTitle") val promotionValueTitle: String? = null,
    @SerialName("promotionValueDescription") val promotionValueDescription: String? = null,
    @SerialName("tradeInQuestions") val tradeInQuestions: String? = null,
    @SerialName("tradeInAgreementAndTerms") val tradeInAgreementAndTerms: String? = null,
    @SerialName("acceptPrimaryButtonLabel") val acceptPrimaryButtonLabel: String? = null,
    @SerialName("skipTradeInButtonLabel") val skipTradeInButtonLabel: String? = null,
    @SerialName("currentStepsLabel") val currentStepsLabel: String? = null,
    @SerialName("stepsTitleLabel") val stepsTitleLabel: String? = null,
    @SerialName("seeFullPricingBreakDownLabel") val seeFullPricingBreakDownLabel: String? = null
)
