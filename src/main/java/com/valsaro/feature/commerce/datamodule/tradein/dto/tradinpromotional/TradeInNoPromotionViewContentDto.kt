/*
 * Carries the serializable text of the trade-in screen without a promotion; each field defaults to
 * null when absent.
 */
package com.valsaro.feature.commerce.datamodule.tradein.dto.tradinpromotional

import kotlinx.serialization.Serializable

@Serializable
data class TradeInNoPromotionViewContentDto(
    val appBarTitle: String? = null,
    val pageTitle: String? = null,
    val pageDescription: String? = null,
    val acceptPrimaryButtonLabel: String? = null
)
