/*
 * Pairs the cart's monthly price with its pay-now pricing.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

data class Total(
    val monthlyPrice: MonthlyPrice,
    val payNowPrice: Pricing
)
