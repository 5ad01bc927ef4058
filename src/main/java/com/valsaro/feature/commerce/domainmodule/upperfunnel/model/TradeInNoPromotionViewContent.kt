/*
 * Optional text for a trade-in view without a promotion, serializable and marked immutable for
 * Compose.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoded input omit any field.
 */
@Serializable
@Immutable
data class TradeInNoPromotionViewContent(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageTitleDifferentPromo: String? = null,
    val pageDescription: String? = null,
    val acceptPrimaryButtonLabel: String? = null,
)
