/*
 * Holds one trade-in device's product data, answers to questions, verification and promotion
 * state, and optional quote as a serializable value.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import com.valsaro.feature.commerce.domainmodule.promopricing.model.ApplicablePromotion
import kotlinx.serialization.Serializable

/**
 * Fields without defaults must appear in serialized input, while the nullable decision flags stay
 * null until set and eipBalance starts at zero.
 */
@Serializable
data class TradeInDevice(
    val productData: ProductData,
    val questions: List<TradeInQuestion>,
    val verified: Boolean,
    val isTradeInAccepted: Boolean? = null,
    val isTradeInSkipped: Boolean? = null,
    val applicablePromotions: List<ApplicablePromotion>? = null,
    val tradeInQuote: TradeInQuote? = null,
    val eligibleForPromo: Boolean,
    val isUnknown: Boolean = false,
    val eipBalance: Double? = 0.0,
)
