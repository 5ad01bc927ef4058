package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent

/**
 * Copies every field one-to-one with no defaults, formatting or validation; any field added to the
 * model needs a matching line here or it will not compile or will take the model's default.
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
