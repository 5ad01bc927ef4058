/*
 * Carries a trade-in promotion view's text and figures as plain nullable strings, so amounts
 * arrive already formatted and no arithmetic happens here. Every field defaults to null, letting a
 * caller fill only the entries it has.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

/**
 * As a data class it compares all 24 fields for equality, and copy() can swap one field while
 * keeping the rest.
 */
data class TradeInPromotionViewContent(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageTitleDifferentPromo: String? = null,
    val pageDescription: String? = null,
    val promotionValue: String? = null,
    val promotionValueTitle: String? = null,
    val promotionValueDescription: String? = null,
    val promotionValueNote: String? = null,
    val tradeInTitle: String? = null,
    val tradeInDescription: String? = null,
    val recurringPromotionTitle: String? = null,
    val recurringPromotionDescription: String? = null,
    val totalSaving: String? = null,
    val tradeInValue: String? = null,
    val recurringPromotionValue: String? = null,
    val totalSavingValue: String? = null,
    val tradeInQuestions: String? = null,
    val tradeInAgreementAndTerms: String? = null,
    val acceptPrimaryButtonLabel: String? = null,
    val skipTradeInButtonLabel: String? = null,
    val outstandingBalanceLabel: String? = null,
    val currentStepsLabel: String? = null,
    val stepsTitleLabel: String? = null,
    val seeFullPricingBreakDownLabel: String? = null
)
