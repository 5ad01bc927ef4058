package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

/**
 * The device traded in on a cart line and the credit it brings.
 */
data class TradeIn(
    val deviceModel: String?,
    val deviceImei: String?,
    val tradeInType: String,
    val tradeInPrice: Pricing,
    val tradeInEipBalance: Double?,
)
