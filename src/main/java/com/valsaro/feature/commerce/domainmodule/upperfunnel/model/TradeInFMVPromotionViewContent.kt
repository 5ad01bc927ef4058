/*
 * Carries the optional text for a trade-in promotion screen as an immutable, serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Immutable
@Serializable
data class TradeInFMVPromotionViewContent(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageTitleDifferentPromo: String? = null,
    val pageDescription: String? = null,
    val promotionValue: String? = null,
    val promotionValueTitle: String? = null,
    val promotionValueDescription: String? = null,
    val tradeInQuestions: String? = null,
    val tradeInAgreementAndTerms: String? = null,
    val acceptPrimaryButtonLabel: String? = null,
    val skipTradeInButtonLabel: String? = null,
    val currentStepsLabel: String? = null,
    val stepsTitleLabel: String? = null,
    val seeFullPricingBreakDownLabel: String? = null
)
