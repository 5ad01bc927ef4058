/*
 * Carries a fixed set of optional text values for a trade-in promotion view as one data value with
 * no logic of its own, which kotlinx.serialization can encode and decode and Compose can treat as
 * stable.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class TradeInFullPromotionViewContent(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageTitleDifferentPromo: String? = null,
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
