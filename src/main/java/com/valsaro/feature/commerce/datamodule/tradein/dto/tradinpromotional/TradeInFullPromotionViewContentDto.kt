package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFullPromotionViewContent

/**
 * Straight field-by-field copy; amounts such as tradeInValue and totalSavingValue pass through
 * unchanged, so totalSavingValue is not recomputed from tradeInValue and recurringPromotionValue
 * here and may disagree with them.
 */
fun TradeInFullPromotionViewContentDto.toModel() = TradeInFullPromotionViewContent(
    appBarTitle = this.appBarTitle,
    pageTitle = this.pageTitle,
    pageTitleDifferentPromo = this.pageTitleDifferentPromo,
    promotionValue = this.promotionValue,
    promotionValueTitle = this.promotionValueTitle,
    promotionValueDescription = this.promotionValueDescription,
    promotionValueNote = this.promotionValueNote,
    tradeInTitle = this.tradeInTitle,
    tradeInDescription = this.tradeInDescription,
    recurringPromotionTitle = this.recurringPromotionTitle,
    recurringPromotionDescription = this.recurringPromotionDescription,
    totalSaving = this.totalSaving,
    tradeInValue = this.tradeInValue,
    recurringPromotionValue = this.recurringPromotionValue,
    totalSavingValue = this.totalSavingValue,
    tradeInQuestions = this.tradeInQuestions,
    tradeInAgreementAndTerms = this.tradeInAgreementAndTerms,
    acceptPrimaryButtonLabel = this.acceptPrimaryButtonLabel,
    skipTradeInButtonLabel = this.skipTradeInButtonLabel,
    outstandingBalanceLabel = this.outstandingBalanceLabel,
    currentStepsLabel = this.currentStepsLabel,
    stepsTitleLabel = this.stepsTitleLabel,
    seeFullPricingBreakDownLabel = this.seeFullPricingBreakDownLabel
)
