/*
 * Decodes the display strings for a trade-in promotion page and converts them to the domain
 * TradeInFMVPromotionViewContent. All thirteen fields are nullable Strings defaulting to null, so
 * keys missing from the input decode without error and reach the model as null. Each @SerialName
 * repeats its property name, so renaming a Kotlin property keeps the expected JSON key unchanged.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Copies every field one-to-one by name, with no formatting, fallback text or validation, so any
 * default or check belongs to the domain model or its callers. promotionValue stays text and is
 * not parsed here. A field added to the DTO needs a matching argument here and a parameter in
 * TradeInFMVPromotionViewContent, or it is decoded but dropped before the domain layer.
 */
fun TradeInFMVPromotionViewContentDto.toModel() = TradeInFMVPromotionViewContent(
    appBarTitle = this.appBarTitle,
    pageTitle = this.pageTitle,
    pageDescription = this.pageDescription,
    promotionValue = this.promotionValue,
    promotionValueTitle = this.promotionValueTitle,
    promotionValueDescription = this.promotionValueDescription,
    tradeInQuestions = this.tradeInQuestions,
    tradeInAgreementAndTerms = this.tradeInAgreementAndTerms,
    acceptPrimaryButtonLabel = this.acceptPrimaryButtonLabel,
    skipTradeInButtonLabel = this.skipTradeInButtonLabel,
    currentStepsLabel = this.currentStepsLabel,
    stepsTitleLabel = this.stepsTitleLabel,
    seeFullPricingBreakDownLabel = this.seeFullPricingBreakDownLabel
)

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
